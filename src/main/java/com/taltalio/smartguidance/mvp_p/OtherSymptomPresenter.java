/*
 * Fetches the extra-symptom list and reports it to the other-symptom view. getOtherSymptomList
 * shows a loading dialog, subscribes to OtherSymptomModel and closes the dialog in both callbacks.
 * Only respCode "000000" passes the list on to afterGetOtherSymptomList. Other codes toast a
 * non-empty respMsg, a null reply toasts a fixed message, and a thrown error toasts its own
 * message.
 */
package com.taltalio.smartguidance.mvp_p;

import com.lorvivan.ehui.http.base.BaseEntity;
import com.lorvivan.ehui.ui.mvp.presenter.BasePresenter;
import com.taltalio.smartguidance.entity.SymptomEntity;
import com.taltalio.smartguidance.mvp_m.OtherSymptomModel;
import com.taltalio.smartguidance.mvp_v.OtherSymptomView;
import com.taltalio.smartguidance.utils.StringUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

/**
 * 其他症状p
 */

public class OtherSymptomPresenter extends BasePresenter<OtherSymptomView> {

    /**
     * 获取其他症状列表信息
     */
    public void getOtherSymptomList(Map map) {
        // Opened before subscribing; each callback dismisses it first, so it cannot stay up after
        // any reply or error.
        getView().showDialog();
        Disposable disposable = new OtherSymptomModel()
                .getOtherSymptomList(map)
                .subscribe(new Consumer<BaseEntity<List<SymptomEntity.Symptom>>>() {
                               @Override
                               public void accept(BaseEntity<List<SymptomEntity.Symptom>> symptomEntityBaseEntity) throws Exception {
                                   getView().dismissDialog();
                                   // A null wrapper gets the fixed failure toast and no callback.
                                   if (symptomEntityBaseEntity == null) {
                                       getView().showToast("获取其他症状失败");
                                       return;
                                   }
                                   if ("000000".equals(symptomEntityBaseEntity.getRespCode())) {
                                       if (getView() != null) {
                                           // Because the model returns BaseEntity of a list, param
                                           // is already the symptom list and needs no further
                                           // unwrapping.
                                           getView().afterGetOtherSymptomList(symptomEntityBaseEntity.getParam());
                                       }
                                   } else {
                                       // A failure code with an empty respMsg shows nothing, so
                                       // the view keeps its previous content.
                                       if (!StringUtil.isEmpty(symptomEntityBaseEntity.getRespMsg())) {
                                           if (getView() != null) {
                                               getView().showToast(symptomEntityBaseEntity.getRespMsg());
                                           }
                                       }
                                   }
                               }
                           },
                        // 错误响应处理
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                if (getView() != null) {
                                    // The dialog is dismissed on failure too, matching the success
                                    // path.
                                    getView().dismissDialog();
                                    getView().showToast(throwable.getMessage());
                                }
                            }
                        });
        // The Disposable goes to the view; the presenter keeps no copy.
        getView().bind2Lifecycle(disposable);
    }
}
