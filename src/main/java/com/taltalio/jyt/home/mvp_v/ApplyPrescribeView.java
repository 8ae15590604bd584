/*
 * Result callbacks for applying for and for saving a prescription; both hand back the same
 * PrescriptionApplyEntity type.
 */
package com.taltalio.jyt.home.mvp_v;

import com.lorvivan.ehui.ui.mvp.view.BaseView;
import com.taltalio.jyt.home.bean.PrescriptionApplyResponseEntity;

public interface ApplyPrescribeView extends BaseView {
    /**
     * 申请处方成功
     * */
    void applyPrescriptionSuccess(PrescriptionApplyResponseEntity.PrescriptionApplyEntity applyDetailEntity);

    /**
     * 保存处方成功
     * */
    void onSavePrescriptionSuccess(PrescriptionApplyResponseEntity.PrescriptionApplyEntity applyDetailEntity);


}
