/*
 * Drives the body-figure screen's two requests and routes each reply to the view. Each method
 * builds a fresh BodyFigureModel and subscribes with a success consumer and an error consumer. It
 * then passes the Disposable to the view through bind2Lifecycle. A success consumer checks
 * respCode. Only "000000" reaches the view's after… callback. Any other code shows respMsg as a
 * toast when it is not empty.
 */
package com.taltalio.smartguidance.mvp_p;

import com.lorvivan.ehui.ui.mvp.presenter.BasePresenter;
import com.taltalio.smartguidance.entity.SymptomEntity;
import com.taltalio.smartguidance.entity.TopBodyPartEntity;
import com.taltalio.smartguidance.mvp_m.BodyFigureModel;
import com.taltalio.smartguidance.mvp_v.BodyFigureView;
import com.taltalio.smartguidance.utils.StringUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Map;

public class BodyFigurePresenter extends BasePresenter<BodyFigureView> {
    /**
     * 获取身体部位列表
     */
    public void queryTopBodyPartList(Map map) {
        // A new model is created per call; the presenter keeps no model field between requests.
        Disposable disposable = new BodyFigureModel()
                .queryTopBodyPartList(map)
                .subscribe(new Consumer<TopBodyPartEntity>() {
                               @Override
                               public void accept(TopBodyPartEntity entity) throws Exception {
                                   // A null body-part reply is dropped silently, with no toast and
                                   // no callback.
                                   if (entity == null) {
                                       return;
                                   }
                                   // The comparison is written constant-first, so a null respCode
                                   // falls to the else branch instead of throwing.
                                   if ("000000".equals(entity.getRespCode())) {
                                       if (getView() != null) {
                                           getView().afterQueryTopBodyPartList(entity.getParam());
                                       }
                                   } else {
                                       // For example, respCode "100001" with an empty respMsg
                                       // leaves the screen unchanged, because no toast and no
                                       // callback are issued.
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
                                // Network and parsing failures arrive here, and the throwable's
                                // own message is shown as the toast text.
                                if (getView() != null) {
                                    getView().showToast(throwable.getMessage());
                                }
                            }
                        });
        // The subscription is handed to the view here; the presenter holds no reference to it.
        getView().bind2Lifecycle(disposable);
    }

    /**
     * 获取症状列表
     */
    public void getSymptomList(Map map) {
        Disposable disposable = new BodyFigureModel()
                .getSymptomList(map)
                .subscribe(new Consumer<SymptomEntity>() {
                               @Override
                               public void accept(SymptomEntity entity) throws Exception {
                                   // The dialog is dismissed before any branch, so it closes on a
                                   // null reply, a failure code or a success alike. This method
                                   // does not open the dialog itself.
                                   getView().dismissDialog();
                                   // Unlike queryTopBodyPartList, a null reply here is reported to
                                   // the user with a fixed failure toast.
                                   if (entity == null) {
                                       getView().showToast("获取症状列表失败");
                                       return;
                                   }
                                   if ("000000".equals(entity.getRespCode())) {
                                       if (getView() != null) {
                                           // Only the result list inside param is passed on, not
                                           // the whole param object.
                                           getView().afterGetSymptomList(entity.getParam().getResultList());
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
                                    // The error path also dismisses the dialog, so a failed
                                    // request does not leave it showing.
                                    getView().dismissDialog();
                                    getView().showToast(throwable.getMessage());
                                }
                            }
                        });
        // Registered after subscribe returns, so the view receives the live Disposable of this
        // request.
        getView().bind2Lifecycle(disposable);
    }
}
