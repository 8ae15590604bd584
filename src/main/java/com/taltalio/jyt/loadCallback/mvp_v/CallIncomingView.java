/*
 * Declares the view callback a presenter calls once a patient's call to a doctor succeeds.
 */
package com.taltalio.jyt.loadCallback.mvp_v;

import com.lorvivan.ehui.ui.mvp.view.BaseView;

public interface CallIncomingView  extends BaseView {
    /**
     * 患者呼叫医生成功回调
     */
    void patientCallDoctorSuccess();
}
