/*
 * Receives the list of revisit doctors and the user's info, which arrives as a plain String rather
 * than as a structured entity.
 */
package com.taltalio.jyt.home.mvp_v;

import com.lorvivan.ehui.ui.mvp.view.BaseView;
import com.taltalio.jyt.doctor.bean.ConsultDoctorResponse;

import java.util.List;

public interface RevisitDoctorView extends BaseView {
    /**
     * 加载复诊医生列表
     */
    void loadRevisitDoctorSummary(List<ConsultDoctorResponse.ResponseResult> prescriptionEntities);
    /**
     * 加载用户信息成功
     */
    void loadUserInfoSuccess(String mPatientInfo);


}
