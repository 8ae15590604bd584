package com.taltalio.jyt.doctor.mvp_v;

import com.lorvivan.ehui.ui.mvp.view.BaseView;
import com.taltalio.jyt.doctor.bean.ConsultDoctorResponse;
import com.taltalio.jyt.doctor.bean.DeptResponseEntity;
import com.taltalio.jyt.doctor.bean.HospitalResponseEntity;

import java.util.List;

/**
 * @description: 搜索医生或科室视图
 */
public interface SearchDoctorOrDeptView extends BaseView {

    //加载问诊原始科室列表
    void loadRawConsultDepartSummary(List<DeptResponseEntity.DeptEntity> list);

    //加载问诊原始医院列表
    void loadRawConsultHospitalSummary(List<HospitalResponseEntity.HospitalEntity> list);

    //加载问诊科室列表
    void loadFilterConsultDepartSummary(List<DeptResponseEntity.DeptEntity> list);

    //加载问诊医院列表
    void loadFilterConsultHospitalSummary(List<HospitalResponseEntity.HospitalEntity> list);

    //加载问诊医生列表
    void loadDoctorSummary(List<ConsultDoctorResponse.ResponseResult> list);
}
