package com.taltalio.jyt.doctor.mvp_v;

import com.lorvivan.ehui.ui.mvp.view.BaseView;
import com.taltalio.jyt.doctor.bean.EvaluateResponseEntity;

/**
 * 获取患者对医生评价
 */
public interface EvaluateSummaryView extends BaseView {
    //获取医生评价简要信息
    void loadEvaluateSummary(EvaluateResponseEntity.Param evaluateSummary);
}
