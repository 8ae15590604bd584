/*
 * Assigns PrescribeDetailActivity's nine bound view fields by required id lookups under a source
 * view, and routes apply-button clicks to onClick with the clicked view. unbind nulls all nine
 * fields and detaches the listener. It may run once; a repeat call throws IllegalStateException
 * because target has already been cleared.
 */
package com.taltalio.jyt.home.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltalio.jyt.R;

public class PrescribeDetailActivity_ViewBinding implements Unbinder {
    private PrescribeDetailActivity target;

    /**
     * Keeps the apply button so unbind can remove its listener later.
     */
    private View view7f09016b;

    public PrescribeDetailActivity_ViewBinding(PrescribeDetailActivity target) {
        // Looks up views under the window's decor view, so the activity's layout must already be
        // set; a missing required id fails the lookup.
        this(target, target.getWindow().getDecorView());
    }

    public PrescribeDetailActivity_ViewBinding(final PrescribeDetailActivity target, View source) {
        this.target = target;

        target.mPrescribeType = Utils.findRequiredViewAsType(source, R.id.tv_prescribe_type, "field 'mPrescribeType'", TextView.class);
        target.mVisiterName = Utils.findRequiredViewAsType(source, R.id.tv_prescribe_visiter_name, "field 'mVisiterName'", TextView.class);
        target.mVisiterAge = Utils.findRequiredViewAsType(source, R.id.tv_prescribe_visiter_age, "field 'mVisiterAge'", TextView.class);
        target.mVisiterSex = Utils.findRequiredViewAsType(source, R.id.tv_prescribe_visiter_sex, "field 'mVisiterSex'", TextView.class);
        target.mHospName = Utils.findRequiredViewAsType(source, R.id.tv_prescribe_hosp, "field 'mHospName'", TextView.class);
        target.mDepartName = Utils.findRequiredViewAsType(source, R.id.tv_prescrive_depart, "field 'mDepartName'", TextView.class);
        target.mPrescriveNo = Utils.findRequiredViewAsType(source, R.id.tv_prescrive_no, "field 'mPrescriveNo'", TextView.class);
        target.mPrescriveDate = Utils.findRequiredViewAsType(source, R.id.tv_prescrive_date, "field 'mPrescriveDate'", TextView.class);
        target.mPrescribeSummary = Utils.findRequiredViewAsType(source, R.id.rv_prescribe_summary, "field 'mPrescribeSummary'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.bt_prescribe_apply, "method 'onClick'");
        view7f09016b = view;
        // The debouncing listener ignores taps that come before the previous one has been handled,
        // so quick double taps open one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the apply button itself as onClick's view argument.
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PrescribeDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means a second unbind hits the null check and throws instead of
        // nulling the fields again.
        this.target = null;

        target.mPrescribeType = null;
        target.mVisiterName = null;
        target.mVisiterAge = null;
        target.mVisiterSex = null;
        target.mHospName = null;
        target.mDepartName = null;
        target.mPrescriveNo = null;
        target.mPrescriveDate = null;
        target.mPrescribeSummary = null;

        // Detaching the listener drops its reference to target, so the activity is no longer
        // reachable through the button.
        view7f09016b.setOnClickListener(null);
        view7f09016b = null;
    }
}
