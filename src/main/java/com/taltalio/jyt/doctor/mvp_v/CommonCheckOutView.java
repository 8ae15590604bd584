/*
 * Checkout view callbacks: one receives the placed order's result data, the other the payment
 * channel list.
 */
package com.taltalio.jyt.doctor.mvp_v;

import com.lorvivan.ehui.ui.mvp.view.BaseView;
import com.taltalio.jyt.doctor.bean.Channel;

import java.util.List;

public interface CommonCheckOutView  extends BaseView{
    /**
     * 下单成功
     */
    void requestOrderSuccess(Object data);

    void loadPayChannel(List<Channel> channels);
}
