/*
 * Health record button that calls back into its P2PDoctorMessageActivity to open the record,
 * holding that activity only weakly.
 */
package com.taltalio.inquiry.uikit.business.session.actions;

import com.taltalio.inquiry.R;
import com.taltalio.inquiry.uikit.business.session.activity.P2PDoctorMessageActivity;

import java.lang.ref.WeakReference;

public class HealthRecordAction extends BaseAction {
    /**
     * Weak reference so this action does not keep a closed activity in memory.
     */
    private WeakReference<P2PDoctorMessageActivity> activityWeakReference;

    public HealthRecordAction(P2PDoctorMessageActivity from) {
        super(R.drawable.inquiry_health_record_label, "健康档案");
        this.activityWeakReference = new WeakReference<>(from);
    }

    @Override
    public void onClick() {
        P2PDoctorMessageActivity from = activityWeakReference.get();
        // Skips the call when the activity has been collected or is finishing.
        if (from != null && !from.isFinishing()) {
            from.openHealthRecord();
        }
    }
}
