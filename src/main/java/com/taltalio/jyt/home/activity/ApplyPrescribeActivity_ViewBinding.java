/*
 * Binds the views of an ApplyPrescribeActivity layout into the activity's fields and connects its
 * confirm button to the activity's onClick. unbind undoes all of this. Lookups start from a root
 * view, either the one given or the window's decor view. Each lookup throws when a required id is
 * missing or its view has the wrong type. unbind may run only once per binding; it nulls the
 * activity fields and detaches the click listener.
 */
package com.taltalio.jyt.home.activity;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltalio.jyt.R;

public class ApplyPrescribeActivity_ViewBinding implements Unbinder {
    private ApplyPrescribeActivity target;

    /**
     * Kept only so unbind can remove the listener set on the confirm button.
     */
    private View view7f09016c;

    public ApplyPrescribeActivity_ViewBinding(ApplyPrescribeActivity target) {
        // Searching from the whole window means the activity's layout must already be set when
        // this binding is created.
        this(target, target.getWindow().getDecorView());
    }

    public ApplyPrescribeActivity_ViewBinding(final ApplyPrescribeActivity target, View source) {
        this.target = target;

        target.mPrescribeType = Utils.findRequiredViewAsType(source, R.id.tv_prescribe_type, "field 'mPrescribeType'", TextView.class);
        target.prescribeCauseLayout = Utils.findRequiredViewAsType(source, R.id.rg_prescribe_cause_layout, "field 'prescribeCauseLayout'", RadioGroup.class);
        target.mVisiterName = Utils.findRequiredViewAsType(source, R.id.tv_prescribe_visiter_name, "field 'mVisiterName'", TextView.class);
        target.mCardNo = Utils.findRequiredViewAsType(source, R.id.tv_describe_card_no, "field 'mCardNo'", TextView.class);
        target.mDoctorName = Utils.findRequiredViewAsType(source, R.id.tv_describe_doctor_name, "field 'mDoctorName'", TextView.class);
        target.mHospName = Utils.findRequiredViewAsType(source, R.id.tv_describe_hosp_name, "field 'mHospName'", TextView.class);
        target.mPrescribeDetailSummary = Utils.findRequiredViewAsType(source, R.id.rv_prescribe_summary, "field 'mPrescribeDetailSummary'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.bt_prescribe_confirm, "method 'onClick'");
        view7f09016c = view;
        // The debouncing listener drops rapid repeat taps, so a quick burst of clicks does not run
        // onClick several times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        ApplyPrescribeActivity target = this.target;
        // A second unbind ends here, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPrescribeType = null;
        target.prescribeCauseLayout = null;
        target.mVisiterName = null;
        target.mCardNo = null;
        target.mDoctorName = null;
        target.mHospName = null;
        target.mPrescribeDetailSummary = null;

        // Detaching the listener stops the anonymous class from keeping the activity reachable
        // after unbind.
        view7f09016c.setOnClickListener(null);
        view7f09016c = null;
    }
}
