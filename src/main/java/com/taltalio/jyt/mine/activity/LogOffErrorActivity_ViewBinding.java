/*
 * Wires LogOffErrorActivity's three text views. Each lookup throws if its id is missing, and
 * unbind nulls the fields once and throws on a repeat.
 */
package com.taltalio.jyt.mine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.jyt.R;

/**
 * Binds LogOffErrorActivity's three text fields.
 */
public class LogOffErrorActivity_ViewBinding implements Unbinder {
    private LogOffErrorActivity target;

    /**
     * Uses the decor view, so it must run after setContentView.
     */
    public LogOffErrorActivity_ViewBinding(LogOffErrorActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LogOffErrorActivity_ViewBinding(final LogOffErrorActivity target, View source) {
        this.target = target;

        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
        target.tvSubReason = Utils.findRequiredViewAsType(source, R.id.tv_sub_reason, "field 'tvSubReason'", TextView.class);
    }

    @Override
    public void unbind() {
        LogOffErrorActivity target = this.target;
        // The target is nulled after this check, so a second unbind lands here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTip = null;
        target.tvReason = null;
        target.tvSubReason = null;
    }
}
