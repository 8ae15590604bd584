/*
 * Binds the two cost-list entry views as plain Views, since only click listeners are set on them,
 * and nulls them on unbind. The one-argument form searches the window's decor view. A second
 * unbind throws because the target reference is already cleared.
 */
package com.taltalio.jyt.guide.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.jyt.R;

public class ExpanceActivity_ViewBinding implements Unbinder {
    private ExpanceActivity target;

    public ExpanceActivity_ViewBinding(ExpanceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ExpanceActivity_ViewBinding(ExpanceActivity target, View source) {
        this.target = target;

        target.mOutRecord = Utils.findRequiredView(source, R.id.expance_out_record, "field 'mOutRecord'");
        target.mInRecord = Utils.findRequiredView(source, R.id.expance_in_record, "field 'mInRecord'");
    }

    @Override
    public void unbind() {
        ExpanceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mOutRecord = null;
        target.mInRecord = null;
    }
}
