/*
 * Drives a checkout in two steps. requestPayChannel fetches the payment channels, marks the first
 * as checked and gives the list to the view. requestConsultOrder adds the chosen channel to the
 * caller's order map and submits it through ConsultPayModel.doPay, which needs a "serviceId"
 * already in that map. Both streams accept only responses with code "000000" and a non-null param,
 * report other responses with the server's message and stream errors with a fixed text, and pass
 * their subscription to bind2Lifecycle.
 */
package com.taltalio.jyt.doctor.mvp_p;

import com.lorvivan.ehui.http.base.BaseEntity;
import com.lorvivan.ehui.ui.mvp.presenter.BasePresenter;
import com.taltalio.jyt.doctor.bean.ChannelResponseEntity;
import com.taltalio.jyt.doctor.mvp_m.ConsultPayModel;
import com.taltalio.jyt.doctor.mvp_v.CommonCheckOutView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.Map;

public class CommonCheckOutPresenter extends BasePresenter<CommonCheckOutView> {

    public void requestPayChannel(){
        //请求支持的支付通道
        Disposable disposable = new ConsultPayModel().requestPayChannel(null)
                .filter(new Predicate<ChannelResponseEntity>() {
                    @Override
                    public boolean test(ChannelResponseEntity channelResponseEntity) throws Exception {
                        // Rejecting a null param here is what lets the map step below call size()
                        // and get(0) without a null check.
                        if ("000000".equals(channelResponseEntity.getRespCode()) && channelResponseEntity.getParam() != null) {
                            return true;
                        } else {
                            getView().onError(channelResponseEntity.getRespMsg());
                            return false;
                        }
                    }
                })
                .map(new Function<ChannelResponseEntity, ChannelResponseEntity>() {
                    @Override
                    public ChannelResponseEntity apply(ChannelResponseEntity channelResponseEntity) throws Exception {
                        //默认选中第一个支付渠道
                        if (channelResponseEntity.getParam().size() > 0){
                            channelResponseEntity.getParam().get(0).setCheck(true);
                        }
                        return channelResponseEntity;
                    }
                })
                .subscribe(new Consumer<ChannelResponseEntity>() {
                    @Override
                    public void accept(ChannelResponseEntity channelResponseEntity) throws Exception {
                        // The list passed on is the same one changed in the map step, so the view
                        // sees the first channel already checked.
                        getView().loadPayChannel(channelResponseEntity.getParam());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().onError("获取支付渠道失败，请稍后重试");
                    }
                });
        getView().bind2Lifecycle(disposable);
    }

    /**
     * The caller's own map is changed in place: "channel" is put into it, replacing any earlier
     * value. A null map throws NullPointerException here. The same map must also hold a non-empty
     * "serviceId", or doPay throws RuntimeException out of this method before any subscription
     * exists, so the error consumer below never sees it.
     */
    public void requestConsultOrder(String channcel, Map userInfo){
        userInfo.put("channel", channcel);
        //发送下单请求
        Disposable disposable = new ConsultPayModel().doPay(userInfo)
                .filter(new Predicate<BaseEntity>() {
                    @Override
                    public boolean test(BaseEntity baseEntity) throws Exception {
                        // A non-null param is required because requestOrderSuccess is given
                        // getParam() directly.
                        if ("000000".equals(baseEntity.getRespCode()) && baseEntity.getParam() != null) {
                            return true;
                        } else {
                            getView().onError(baseEntity.getRespMsg());
                            return false;
                        }
                    }
                })
                .subscribe(new Consumer<BaseEntity>() {
                    @Override
                    public void accept(BaseEntity baseEntity) throws Exception {
                        getView().requestOrderSuccess(baseEntity.getParam());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // This fixed text covers stream errors only; a response with another code
                        // reports its own respMsg through the filter above.
                        getView().onError("下单失败，请重试");
                    }
                });
        getView().bind2Lifecycle(disposable);
    }
}
