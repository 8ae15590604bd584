/*
 * Loads one disease's details for the detail screen. getDiseaseById opens a loading dialog and
 * subscribes to DiseaseDetailModel. On a reply it closes the dialog and either passes param to
 * afterGetDiseaseById when respCode is "000000" or toasts a non-empty respMsg. A thrown error
 * closes the dialog and toasts the throwable's message.
 */
package com.taltalio.smartguidance.mvp_p;

import com.lorvivan.ehui.ui.mvp.presenter.BasePresenter;
import com.taltalio.smartguidance.entity.DiseaseDetailEntity;
import com.taltalio.smartguidance.mvp_m.DiseaseDetailModel;
import com.taltalio.smartguidance.mvp_v.DiseaseDetailView;
import com.taltalio.smartguidance.utils.StringUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Map;

public class DiseaseDetailPresenter extends BasePresenter<DiseaseDetailView> {

    /**
     * 通过id获取疾病信息
     */
    public void getDiseaseById(Map map) {
        // The dialog is shown before the subscription starts. Each callback below dismisses it as
        // its first step, so every outcome closes it.
        getView().showDialog();
        Disposable disposable = new DiseaseDetailModel()
                .getDiseaseById(map)
                .subscribe(new Consumer<DiseaseDetailEntity>() {
                               @Override
                               public void accept(DiseaseDetailEntity entity) throws Exception {
                                   getView().dismissDialog();
                                   if (entity == null) {
                                       // An empty reply gets a fixed failure toast and no
                                       // callback.
                                       getView().showToast("获取疾病信息失败");
                                       return;
                                   }
                                   // A null or any other code skips the callback. If respMsg is
                                   // also empty, the user sees only the dialog closing.
                                   if ("000000".equals(entity.getRespCode())) {
                                       if (getView() != null) {
                                           getView().afterGetDiseaseById(entity.getParam());
                                       }
                                   } else {
                                       if (!StringUtil.isEmpty(entity.getRespMsg())) {
                                           if (getView() != null) {
                                               getView().showToast(entity.getRespMsg());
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
                                    // Closing the dialog on failure keeps the screen usable after
                                    // a network error.
                                    getView().dismissDialog();
                                    getView().showToast(throwable.getMessage());
                                }
                            }
                        });
        // The view receives the Disposable so the request is tied to it rather than to the
        // presenter.
        getView().bind2Lifecycle(disposable);
    }
}
