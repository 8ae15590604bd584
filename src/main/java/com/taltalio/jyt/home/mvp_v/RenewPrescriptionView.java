/*
 * Receives two lists from its presenter: renewal prescription records and prescription application
 * records. Each arrives through its own callback, and the application list uses the same entity
 * type as ApplyPrescribeView.
 */
package com.taltalio.jyt.home.mvp_v;

import com.lorvivan.ehui.ui.mvp.view.BaseView;
import com.taltalio.jyt.home.bean.PrescriptionApplyResponseEntity;
import com.taltalio.jyt.home.bean.PrescriptionResponseEntity;

import java.util.List;

public interface RenewPrescriptionView extends BaseView {
    /**
     * 加载续方记录
     */
    void loadPrescriptionSummary(List<PrescriptionResponseEntity.PrescriptionEntity> prescriptionEntities);
    /**
     * 加载申请处方记录
     */
    void loadPrescriptionApplySummary(List<PrescriptionApplyResponseEntity.PrescriptionApplyEntity> prescriptionApplyEntityList);

}
