/*
 * Loads one renewal application's details and cancels an application, both keyed by applyId
 * through ApplyDetailModel. Each call filters out responses whose respCode is not "000000", shows
 * respMsg through onError and forwards a success to ApplyDetailView. Both calls hand their
 * Disposable to bind2Lifecycle. Thrown errors are shown as fixed messages rather than the
 * throwable's own text.
 */
package com.taltalio.jyt.home.mvp_p;

import android.util.ArrayMap;

import com.lorvivan.ehui.http.base.BaseEntity;
import com.lorvivan.ehui.ui.mvp.presenter.BasePresenter;
import com.taltalio.jyt.home.bean.ApplyDetailResponseEntity;
import com.taltalio.jyt.home.mvp_m.ApplyDetailModel;
import com.taltalio.jyt.home.mvp_v.ApplyDetailView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.Map;

/**
 * @Description: 续方详情
 */

public class ApplyDetailPresenter extends BasePresenter<ApplyDetailView> {

    /**
     * 查询申请详情
     */
    public void requestApplyDetail(String applyId) {
        // Only applyId is sent. A null applyId still goes in as a null value, because ArrayMap
        // accepts nulls.
        Map<String, String> map = new ArrayMap<>();
        map.put("applyId", applyId);
        Disposable disposable = new ApplyDetailModel().requestApplyDetail(map)
                .filter(new Predicate<ApplyDetailResponseEntity>() {
                    @Override
                    public boolean test(ApplyDetailResponseEntity responseEntity) throws Exception {
                        // A success code with a null param also counts as failure, so
                        // loadApplyDetail never receives null. In that case onError gets whatever
                        // respMsg the successful response carried.
                        if (!"000000".equals(responseEntity.getRespCode()) || responseEntity.getParam() == null) {
                            getView().onError(responseEntity.getRespMsg());
                            return false;
                        }
                        return true;
                    }
                })
                .subscribe(new Consumer<ApplyDetailResponseEntity>() {
                               @Override
                               public void accept(ApplyDetailResponseEntity responseEntity) throws Exception {
                                   getView().loadApplyDetail(responseEntity.getParam());
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Network and parsing failures, and exceptions raised inside
                                // loadApplyDetail, all show this one fixed message. The throwable
                                // itself is discarded.
                                getView().onError("获取续方详情失败");
                            }
                        });
        getView().bind2Lifecycle(disposable);
    }

    /**
     * 取消申请
     */
    public void requestCancelApply(String applyId) {
        Map<String, String> map = new ArrayMap<>();
        map.put("applyId", applyId);
        Disposable disposable = new ApplyDetailModel().requestCancelApply(map)
                .filter(new Predicate<BaseEntity>() {
                    @Override
                    public boolean test(BaseEntity baseEntity) throws Exception {
                        // Cancellation checks only respCode. Nothing else in the response is read,
                        // and cancelApplySuccess takes no data.
                        if (!"000000".equals(baseEntity.getRespCode())) {
                            getView().onError(baseEntity.getRespMsg());
                            return false;
                        }
                        return true;
                    }
                })
                .subscribe(new Consumer<BaseEntity>() {
                               @Override
                               public void accept(BaseEntity baseEntity) throws Exception {
                                   getView().cancelApplySuccess();
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // A fixed cancellation-failure text is shown for any thrown
                                // error during cancellation.
                                getView().onError("取消申请失败");
                            }
                        });
        getView().bind2Lifecycle(disposable);
    }

}
