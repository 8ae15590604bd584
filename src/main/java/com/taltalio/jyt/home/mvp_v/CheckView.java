/*
 * Receives two separate lists from its presenter: bill records as BaseCheck items and hospital
 * introductions as MedicalGuideDTO items.
 */
package com.taltalio.jyt.home.mvp_v;

import com.lorvivan.ehui.ui.mvp.view.BaseView;
import com.taltalio.jyt.guide.bean.MedicalGuideDTO;
import com.taltalio.jyt.home.bean.BaseCheck;

import java.util.List;

public interface CheckView extends BaseView {
    /**
     * 加载账单记录
     */
    void loadBillSummary(List<BaseCheck> list);

    /**
     * 加载医院介绍
     */
    void loadHospitalSummary(List<MedicalGuideDTO> list);
}
