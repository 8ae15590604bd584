/*
 * Loads a doctor's home-page data (schedules, bookable sources and the doctor's details), each
 * through a new DoctorHomePageModel. The result goes to a DoctorHomePageView load method. Every
 * chain keeps only replies with respCode "000000", sends respMsg to the view and drops the reply
 * otherwise, and routes stream errors to that same view method. requestDoctorScheduleByType is the
 * public entry to the doctor and department schedules, which are private. All three schedule
 * queries deliver to loadDoctorSchedule.
 */
package com.module.appointment.mvp_p;

import android.util.ArrayMap;

import com.module.appointment.constant.AppointmentConstant;
import com.module.appointment.entity.DoctorEntity;
import com.module.appointment.entity.DoctorHomePageEntity;
import com.module.appointment.entity.SchedulesEntity;
import com.module.appointment.entity.SourceNumEntity;
import com.module.appointment.mvp_m.DoctorHomePageModel;
import com.module.appointment.mvp_v.DoctorHomePageView;
import com.lorvivan.ehui.ui.mvp.presenter.BasePresenter;
import com.lorvivan.ehui.utils.StringUtils;
import com.lorvivan.ehui.utils.TimeUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DoctorHomePagePresenter extends BasePresenter<DoctorHomePageView> {

	/**
	 * Created on first use by requestDoctorScheduleReg, with pattern yyyyMMdd and the default
	 * locale, and reused after that.
	 */
	private SimpleDateFormat simpleDateFormat;

	/**
	 * @desc 科室排班
	 */
	private void requestDeptSchedule(String doctorId, String departId, String merchId) {
		// Sends only the merchant, department and doctor ids, with no date range. The argument
		// order doctorId, departId, merchId differs from requestDoctorSchedule.
		Map<String, Object> params = new ArrayMap<>();
		params.put(AppointmentConstant.MERCH_ID, merchId);
		params.put("departId", departId);
		params.put("doctorId", doctorId);

		Disposable subscribe = new DoctorHomePageModel().requestDeptSchedule(params)
				.filter(new Predicate<SchedulesEntity>() {
					@Override
					public boolean test(SchedulesEntity schedulesEntity) throws Exception {
						// Requires code "000000" and a non-null param. Otherwise onError gets
						// respMsg and loadDoctorSchedule is skipped.
						if ("000000".equals(schedulesEntity.getRespCode()) && schedulesEntity.getParam() != null) {
							return true;
						} else {
							getView().onError(schedulesEntity.getRespMsg());
							return false;
						}
					}
				})
				.subscribe(new Consumer<SchedulesEntity>() {
					@Override
					public void accept(SchedulesEntity schedulesEntity) throws Exception {
						getView().loadDoctorSchedule(schedulesEntity);
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) throws Exception {
						getView().onError(throwable.getMessage());
					}
				});
		getView().bind2Lifecycle(subscribe);
	}

	/**
	 * @desc 医生排班
	 */
	public void requestDoctorScheduleReg(String doctorId, String merchId, String departId) {
		Map<String, Object> params = new ArrayMap<>();
		params.put("doctorId", doctorId);
		params.put("departId", departId);

		params.put(AppointmentConstant.MERCH_ID, merchId);

		if (simpleDateFormat == null)
			simpleDateFormat = new SimpleDateFormat("yyyyMMdd");

		// Unlike the other two schedule queries, this one adds a window from the current date to
		// the 7-step value of TimeUtils.getStringByNow, at 86400000 ms per step.
		params.put("startTime", TimeUtils.getNowString(simpleDateFormat));
		params.put("endTime", TimeUtils.getStringByNow(7, simpleDateFormat, 86400000));

		Disposable subscribe = new DoctorHomePageModel()
				.requestDoctorScheduleReg(params)
				.filter(new Predicate<SchedulesEntity>() {
					@Override
					public boolean test(SchedulesEntity doctorScheduleEntity) throws Exception {
						if ("000000".equals(doctorScheduleEntity.getRespCode()) && doctorScheduleEntity.getParam() != null) {
							return true;
						} else {
							getView().onError(doctorScheduleEntity.getRespMsg());
							return false;
						}
					}
				})
				.subscribe(new Consumer<SchedulesEntity>() {
					@Override
					public void accept(SchedulesEntity doctorScheduleEntity) throws Exception {
						getView().loadDoctorSchedule(doctorScheduleEntity);
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) throws Exception {
						getView().onError(throwable.getMessage());
					}
				});
		getView().bind2Lifecycle(subscribe);
	}

	/**
	 * Reached only through requestDoctorScheduleByType with type "1". Its parameters run merchId,
	 * doctorId, departId.
	 */
	private void requestDoctorSchedule(String merchId, String doctorId, String departId) {
		Map<String, Object> params = new ArrayMap<>();
		params.put(AppointmentConstant.MERCH_ID, merchId);
		params.put("doctorId", doctorId);
		params.put("departId", departId);

		Disposable subscribe = new DoctorHomePageModel()
				.requestDoctorSchedule(params)
				.filter(new Predicate<SchedulesEntity>() {
					@Override
					public boolean test(SchedulesEntity doctorScheduleEntity) throws Exception {
						if ("000000".equals(doctorScheduleEntity.getRespCode()) && doctorScheduleEntity.getParam() != null) {
							return true;
						} else {
							getView().onError(doctorScheduleEntity.getRespMsg());
							return false;
						}
					}
				})
				.subscribe(new Consumer<SchedulesEntity>() {
					@Override
					public void accept(SchedulesEntity doctorScheduleEntity) throws Exception {
						getView().loadDoctorSchedule(doctorScheduleEntity);
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) throws Exception {
						getView().onError(throwable.getMessage());
					}
				});
		getView().bind2Lifecycle(subscribe);
	}

	/**
	 * @desc #################################号源查询################################
	 */

	public Disposable requestSourceNumByType(String merchId, String schedId, String treatTime, DoctorEntity.Param param) {
		// The Disposable is both bound to the view and returned, so the caller can also dispose
		// this query on its own.
		Map<String, String> params = new ArrayMap<>();
		params.put(AppointmentConstant.MERCH_ID, merchId);
		params.put("schedId", schedId);
		params.put("treatTime", treatTime);

		// Both ids come from the doctor entry. Its type is passed to the model next to the map.
		params.put("doctorId", param.getId());
		params.put("departId", param.getDepartId());

		Disposable subscribe = new DoctorHomePageModel()
				.requestSourceNumByType(params, param.getType())
				.filter(new Predicate<SourceNumEntity>() {
					@Override
					public boolean test(SourceNumEntity sourceNumEntity) throws Exception {
						if ("000000".equals(sourceNumEntity.getRespCode()) && sourceNumEntity.getParam() != null) {
							//过滤掉状态不为0的号源

							if (sourceNumEntity.getParam().size() > 0) {
								// Removes in place only sources with a status that is non-empty
								// and not "0". A status StringUtils.isEmpty treats as empty is
								// kept, so "0" and "" survive while "1" is dropped.
								Iterator<SourceNumEntity.Param> iterator1 = sourceNumEntity.getParam().iterator();
								while (iterator1.hasNext()) {
									SourceNumEntity.Param param1 = iterator1.next();
									// 如果号源返回的无此状态，暂时先放过
									if (!StringUtils.isEmpty(param1.getStatus()) && !"0".equals(param1.getStatus()))
										iterator1.remove();
								}
							}

							return true;
						} else {
							// A failed code goes to requestSourceNumByTypeError rather than
							// onError, and stream errors below take the same route.
							getView().requestSourceNumByTypeError(sourceNumEntity.getRespMsg());
							return false;
						}
					}
				})
				.map(new Function<SourceNumEntity, SourceNumEntity>() {
					@Override
					public SourceNumEntity apply(SourceNumEntity sourceNumEntity) throws Exception {
						// Runs only after the filter has accepted a non-null list. Each remaining
						// source gets the doctor's totalFee as its price, replacing any price from
						// the reply.
						List<SourceNumEntity.Param> sources = sourceNumEntity.getParam();
						for (SourceNumEntity.Param item : sources) {
							item.setPrice(param.getTotalFee());
						}
						return sourceNumEntity;
					}
				})
				.subscribe(new Consumer<SourceNumEntity>() {
					@Override
					public void accept(SourceNumEntity sourceNumEntity) throws Exception {
						getView().loadSourceNum(sourceNumEntity);
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) throws Exception {
						getView().requestSourceNumByTypeError(throwable.getMessage());
					}
				});
		getView().bind2Lifecycle(subscribe);

		return subscribe;
	}

	public void requestDoctorScheduleByType(String departId, String merchId, String doctorId,
	                                        String type) {
		// Type "1" loads the doctor's schedule and "2" the department's. Any other value, null
		// included, sends no request, so the view gets no callback.
		if ("1".equals(type)) {
			requestDoctorSchedule(merchId, doctorId, departId);
		} else if ("2".equals(type)) {
			requestDeptSchedule(doctorId, departId, merchId);
		}
	}

	/**
	 * 根据医生信息查询医生详细信息
	 */
	public void requestDoctorInfos(String doctorId, String merchId) {

		// The doctor id is sent under the key "id", not "doctorId".
		Map<String, String> params = new ArrayMap<>();
		params.put("id", doctorId);
		params.put(AppointmentConstant.MERCH_ID, merchId);

		Disposable subscribe = new DoctorHomePageModel()
				.requestDoctorInfos(params)
				.filter(new Predicate<DoctorHomePageEntity>() {
					@Override
					public boolean test(DoctorHomePageEntity doctorEntity) throws Exception {
						// A non-success code is reported through onError, so
						// loadDoctorInfos is skipped. The payload is not
						// checked for null.
						if (!"000000".equals(doctorEntity.getRespCode())) {
							getView().onError(doctorEntity.getRespMsg());
							return false;
						}
						return true;
					}
				})
				.subscribe(new Consumer<DoctorHomePageEntity>() {
					@Override
					public void accept(DoctorHomePageEntity doctorEntity) throws Exception {
						getView().loadDoctorInfos(doctorEntity);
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
