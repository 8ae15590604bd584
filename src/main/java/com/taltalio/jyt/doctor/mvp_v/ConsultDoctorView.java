package com.taltalio.jyt.doctor.mvp_v;

import com.lorvivan.ehui.ui.mvp.view.BaseView;
import com.taltalio.jyt.doctor.bean.ConsultDoctorResponse;
import com.taltalio.jyt.doctor.bean.ConsultInfoResponseEntity;
import com.taltalio.jyt.doctor.bean.DeptResponseEntity;

import java.util.List;

/**
 * @description: 问诊首页视图
 */
public interface ConsultDoctorView extends BaseView {
    //加载问诊科室列表
    void loadConsultDepartSummary(List<DeptResponseEntity.DeptEntity> list);

    //加载问诊医生列表
    void loadDoctorSummary(List<ConsultDoctorResponse.ResponseResult> list);

    //检查医生是否已进入问诊，以免重复下单
    void consultUnEnter();

    //打开患者问诊信息提交面板
    void openSubmitConsultInfos(String patientId);

    //获取当前患者问诊信息
    void loadConsultInfo(ConsultInfoResponseEntity.ConsultInfoEntity data);

    //根据医生信息下单成功
    void requestOrderSuccess(Object data);
}
