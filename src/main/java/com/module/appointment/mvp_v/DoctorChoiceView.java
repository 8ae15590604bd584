/*
 * Declares what a doctor choice view receives: doctor params for booking, a schedule summary,
 * department source numbers and a doctor list from register responses, and source number data.
 */
package com.module.appointment.mvp_v;

import com.module.appointment.entity.DeptByRegisterEntity;
import com.module.appointment.entity.DoctorEntity;
import com.module.appointment.entity.DoctorsByRegisterResponseEntity;
import com.module.appointment.entity.ScheduleEntity;
import com.module.appointment.entity.SourceNumEntity;
import com.lorvivan.ehui.ui.mvp.view.BaseView;

import java.util.List;

public interface DoctorChoiceView extends BaseView {

    void loadDoctorInfosByBook(List<DoctorEntity.Param> params);

    void loadScheduleSummary(ScheduleEntity scheduleEntity);

    void loadDeptByRegisterSourceNum(DeptByRegisterEntity deptByRegisterEntity);

    void loadDoctorInfosByRegister(List<DoctorsByRegisterResponseEntity.DoctorsByRegister> doctorsByRegisters);

    void loadSourceNum(SourceNumEntity sourceNumEntity);
}
