/*
 * Butter Knife binder for ReportListActivity: the constructor looks up the radio group, pager and
 * time label by id in the given view and stores them in the activity's fields, and unbind sets
 * those fields back to null. The one-argument form searches the window's decor view; a missing
 * view or a wrong type throws with the quoted field name.
 */
package com.taltalio.jyt.guide.activity;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.jyt.R;

public class ReportListActivity_ViewBinding implements Unbinder {
    private ReportListActivity target;

    public ReportListActivity_ViewBinding(ReportListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ReportListActivity_ViewBinding(ReportListActivity target, View source) {
        this.target = target;

        target.mGroup = Utils.findRequiredViewAsType(source, R.id.rg_report_group, "field 'mGroup'", RadioGroup.class);
        target.mPager = Utils.findRequiredViewAsType(source, R.id.report_pager, "field 'mPager'", ViewPager.class);
        target.mSelectTime = Utils.findRequiredViewAsType(source, R.id.report_select_time, "field 'mSelectTime'", TextView.class);

    }

    @Override
    public void unbind() {
        ReportListActivity target = this.target;
        // Works only once: target is cleared on the first call, so a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGroup = null;
        target.mPager = null;
        target.mSelectTime = null;

    }
}
