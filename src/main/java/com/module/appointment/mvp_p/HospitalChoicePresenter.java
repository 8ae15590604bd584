/*
 * Fetches hospital information by passing the caller's parameter map unchanged to a new
 * HospitalChoiceModel. The reply goes to loadMedicalGuideInfos when its respCode is "000000". Any
 * other code, or a stream error, reaches the view's onError instead.
 */
package com.module.appointment.mvp_p;

import com.module.appointment.entity.MedicalGuideEntity;
import com.module.appointment.mvp_m.HospitalChoiceModel;
import com.module.appointment.mvp_v.HospitalChoiceView;
import com.lorvivan.ehui.ui.mvp.presenter.BasePresenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.Map;

public class HospitalChoicePresenter extends BasePresenter<HospitalChoiceView> {

	/**
	 * 就诊医院信息查询
	 */
	public void requestHospitalInfos(Map<String,Object> params) {

		Disposable subscribe = new HospitalChoiceModel()
				.requestHospitalInfos(params)
				.filter(new Predicate<MedicalGuideEntity>() {
					@Override
					public boolean test(MedicalGuideEntity medicalGuideEntity) throws Exception {
						// Only the response code is checked; nothing in the payload is inspected
						// before loadMedicalGuideInfos.
						if (!"000000".equals(medicalGuideEntity.getRespCode())) {
							getView().onError(medicalGuideEntity.getRespMsg());
							return false;
						}
						return true;
					}
				})
				.subscribe(new Consumer<MedicalGuideEntity>() {
					@Override
					public void accept(MedicalGuideEntity medicalGuideEntities) throws Exception {
						getView().loadMedicalGuideInfos(medicalGuideEntities);
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) throws Exception {
						getView().onError(throwable.getMessage());
					}
				});
		getView().bind2Lifecycle(subscribe);
	}
}
