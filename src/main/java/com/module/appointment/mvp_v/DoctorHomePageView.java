/*
 * Declares what a doctor home page view receives: the doctor's info, schedules and source numbers,
 * plus a message when requesting source numbers by type fails.
 */
package com.module.appointment.mvp_v;

import com.module.appointment.entity.DoctorHomePageEntity;
import com.module.appointment.entity.SchedulesEntity;
import com.module.appointment.entity.SourceNumEntity;
import com.lorvivan.ehui.ui.mvp.view.BaseView;

public interface DoctorHomePageView extends BaseView {

    void loadDoctorInfos(DoctorHomePageEntity entity);

    void loadDoctorSchedule(SchedulesEntity entity);

    void loadSourceNum(SourceNumEntity entity);

    void requestSourceNumByTypeError(String msg);
}
