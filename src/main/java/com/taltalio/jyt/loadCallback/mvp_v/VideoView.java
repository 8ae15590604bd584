/*
 * Declares the view callback a presenter calls after the patient has ended a call.
 */
package com.taltalio.jyt.loadCallback.mvp_v;

import com.lorvivan.ehui.ui.mvp.view.BaseView;

public interface VideoView extends BaseView {
    /**
     * 患者结束通话
     */
    void patientFinishCallSuccess();

}
