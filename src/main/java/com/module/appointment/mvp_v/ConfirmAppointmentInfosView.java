/*
 * Declares what an appointment confirmation view receives: family data, then the booking outcome
 * as a book entity on success or a message on error.
 */
package com.module.appointment.mvp_v;

import com.module.appointment.entity.AppointmentFamily;
import com.module.appointment.entity.BookEntity;
import com.lorvivan.ehui.ui.mvp.view.BaseView;

public interface ConfirmAppointmentInfosView extends BaseView {

    void loadFamily(AppointmentFamily entity);

    void onBookSuccess(BookEntity bookEntity);

    void onBookError(String msg);
}
