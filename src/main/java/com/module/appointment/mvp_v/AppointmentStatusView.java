/*
 * Declares how a view receives the order info entity that is nested in an order info response.
 */
package com.module.appointment.mvp_v;

import com.module.appointment.entity.OrderInfoResponseEntity;
import com.lorvivan.ehui.ui.mvp.view.BaseView;

public interface AppointmentStatusView extends BaseView {
    void loadOrderInfo(OrderInfoResponseEntity.OrderInfoEntity entity);
}
