/*
 * Declares what a pay view receives: pay channels, pay info, and the base entity returned after a
 * register payment or a book payment.
 */
package com.module.appointment.mvp_v;

import com.module.appointment.entity.PayChannelEntity;
import com.module.appointment.entity.PayEntity;
import com.lorvivan.ehui.http.base.BaseEntity;
import com.lorvivan.ehui.ui.mvp.view.BaseView;

public interface PayView extends BaseView {

    void loadPayChannel(PayChannelEntity entity);

    void loadPayInfos(PayEntity entity);

    void registerPaySuccess(BaseEntity baseEntity);

    void bookPaySuccess(BaseEntity baseEntity);
}
