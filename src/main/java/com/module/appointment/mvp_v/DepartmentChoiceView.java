/*
 * Declares what a department choice view receives: medical guide info, department info together
 * with a from string passed alongside it, and a list of department category entities.
 */
package com.module.appointment.mvp_v;

import com.module.appointment.entity.DepartmentEntity;
import com.module.appointment.entity.DeptCategoryResponseEntity;
import com.module.appointment.entity.MedicalGuideEntity;
import com.lorvivan.ehui.ui.mvp.view.BaseView;

import java.util.List;

public interface DepartmentChoiceView extends BaseView {

    void loadMedicalGuideInfos(MedicalGuideEntity entity);

    void loadDepartmentInfos(DepartmentEntity entity, String from);

    void loadDeptCategory(List<DeptCategoryResponseEntity.DeptCategoryEntity> deptCategoryEntities);
}
