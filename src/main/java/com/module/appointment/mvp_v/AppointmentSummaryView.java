/*
 * Declares how a view receives the appointment summary entity.
 */
package com.module.appointment.mvp_v;

import com.module.appointment.entity.AppointmentSummaryEntity;
import com.lorvivan.ehui.ui.mvp.view.BaseView;

public interface AppointmentSummaryView extends BaseView {
    void loadAppointmentDetail(AppointmentSummaryEntity entity);
}
