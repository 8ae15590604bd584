/*
 * Queries possible diseases for the self-check result screen. It opens a loading dialog and
 * subscribes to SelfCheckResultModel, and both callbacks dismiss that dialog. A "000000" respCode
 * passes param to afterQueryDiseasePossibleList. A null reply, any other code or a thrown error
 * calls afterQueryDiseasePossibleListError, so the view always learns whether the request failed.
 */
package com.taltalio.smartguidance.mvp_p;

import com.lorvivan.ehui.ui.mvp.presenter.BasePresenter;
import com.taltalio.smartguidance.entity.DiseaseEntity;
import com.taltalio.smartguidance.mvp_m.SelfCheckResultModel;
import com.taltalio.smartguidance.mvp_v.SelfCheckResultView;
import com.taltalio.smartguidance.utils.StringUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Map;

/**
 * 自查结果p
 */

public class SelfCheckResultPresenter extends BasePresenter<SelfCheckResultView> {

    public void queryDiseasePossibleList(Map requestMap) {
        // Shown before the request and dismissed first in each callback, so every outcome closes
        // it.
        getView().showDialog();
        Disposable disposable = new SelfCheckResultModel()
                .queryDiseasePossibleList(requestMap)
                .subscribe(new Consumer<DiseaseEntity>() {
                               @Override
                               public void accept(DiseaseEntity entity) throws Exception {
                                   getView().dismissDialog();
                                   if (entity == null) {
                                       getView().showToast("获取疾病和科室失败");
                                       // A null reply gets a fixed toast and the error callback,
                                       // so the screen can switch to its failure state.
                                       getView().afterQueryDiseasePossibleListError();
                                       return;
                                   }
                                   if ("000000".equals(entity.getRespCode())) {
                                       if (getView() != null) {
                                           getView().afterQueryDiseasePossibleList(entity.getParam());
                                       }
                                   } else {
                                       // The error callback fires even when respMsg is empty. For
                                       // example, code "100001" with no message still calls
                                       // afterQueryDiseasePossibleListError but shows no toast.
                                       getView().afterQueryDiseasePossibleListError();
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
                                getView().dismissDialog();
                                // Network and parsing failures take the same error callback as a
                                // bad response code, before the throwable's message is toasted.
                                getView().afterQueryDiseasePossibleListError();
                                if (getView() != null) {
                                    getView().showToast(throwable.getMessage());
                                }
                            }
                        });
        // Registered after subscribe so the view holds this request's Disposable.
        getView().bind2Lifecycle(disposable);
    }
}
