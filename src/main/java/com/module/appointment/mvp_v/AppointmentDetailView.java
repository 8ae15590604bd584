/*
 * Declares the methods a view implements to receive appointment detail data and to be told that a
 * cancellation succeeded.
 */
package com.module.appointment.mvp_v;

import com.module.appointment.entity.AppointmentDetailEntity;
import com.lorvivan.ehui.ui.mvp.view.BaseView;

public interface AppointmentDetailView extends BaseView {

    void loadHospitalInfos(AppointmentDetailEntity entity);

    void cancelSuccess();
}
