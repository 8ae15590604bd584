/*
 * View contract for a doctor detail screen. The implementer receives recommended doctors,
 * articles, evaluation tags, the patient's consult info, order result data and whether the doctor
 * is followed. It is also told when the doctor has not entered a consult, and when to open the
 * consult submission panel for a patient id.
 */
package com.taltalio.jyt.doctor.mvp_v;

import com.lorvivan.ehui.ui.mvp.view.BaseView;
import com.taltalio.jyt.doctor.bean.ArticleResponseEntity;
import com.taltalio.jyt.doctor.bean.ConsultDoctorResponse;
import com.taltalio.jyt.doctor.bean.ConsultInfoResponseEntity;
import com.taltalio.jyt.doctor.bean.EvaluateResponseEntity;

import java.util.List;

public interface DoctorDetailView extends BaseView {
    //获取当前医生推荐
    void loadDoctorSummary(List<ConsultDoctorResponse.ResponseResult> list);

    //获取当前推荐文章
    void loadArticle(List<ArticleResponseEntity.ArticleBean> articleSummary);

    //获取当前医生评价标签
    void loadEvaluateSummary(EvaluateResponseEntity.Param data);

    //检查医生是否已进入问诊，以免重复下单
    void consultUnEnter();

    //打开患者问诊信息提交面板
    void openSubmitConsultInfos(String patientId);

    //获取当前患者问诊信息
    void loadConsultInfo(ConsultInfoResponseEntity.ConsultInfoEntity data);

    //根据医生信息下单成功
    void requestOrderSuccess(Object data);

    //检查是否已关注当前医生
    void checkIsFollowDoctorSuccess(Boolean aBoolean);
}
