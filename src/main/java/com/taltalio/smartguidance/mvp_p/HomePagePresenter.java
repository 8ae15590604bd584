/*
 * Fetches the age-range list for the home page. queryAgeRangeList subscribes to HomePageModel and
 * forwards param to afterQueryAgeRangeList when respCode is "000000". Otherwise it toasts a
 * non-empty respMsg. Failures toast the throwable's message, and the Disposable is handed to the
 * view via bind2Lifecycle.
 */
package com.taltalio.smartguidance.mvp_p;

import com.lorvivan.ehui.ui.mvp.presenter.BasePresenter;
import com.taltalio.smartguidance.entity.AgeRangeEntity;
import com.taltalio.smartguidance.mvp_m.HomePageModel;
import com.taltalio.smartguidance.mvp_v.HomePageView;
import com.taltalio.smartguidance.utils.StringUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Map;

public class HomePagePresenter extends BasePresenter<HomePageView> {

    /**
     * 年龄列表
     */
    public void queryAgeRangeList(Map map) {
        // No loading dialog is shown or dismissed anywhere in this request.
        Disposable disposable = new HomePageModel()
                .queryAgeRangeList(map)
                .subscribe(new Consumer<AgeRangeEntity>() {
                               @Override
                               public void accept(AgeRangeEntity entity) throws Exception {
                                   // A null reply ends the callback without telling the user.
                                   if (entity == null) {
                                       return;
                                   }
                                   // Constant-first equals means a null respCode is treated as a
                                   // failure, not an exception.
                                   if ("000000".equals(entity.getRespCode())) {
                                       if (getView() != null) {
                                           getView().afterQueryAgeRangeList(entity.getParam());
                                       }
                                   } else {
                                       // A failure code whose message is empty produces no visible
                                       // reaction.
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
                                    // Whatever message the throwable carries is passed to the
                                    // toast unchanged.
                                    getView().showToast(throwable.getMessage());
                                }
                            }
                        });
        // The subscription's lifetime is delegated to the view.
        getView().bind2Lifecycle(disposable);
    }
}
