/*
 * Binds the six views of LossSetActivity's layout into its fields and releases them again. The
 * one-argument constructor searches under the activity window's decor view, while the two-argument
 * one accepts any root view. Each lookup is required, so a missing id or a view of the wrong class
 * fails at binding time with the field name in the message. unbind may run only once, because a
 * second call finds target already cleared and throws.
 */
package com.taltalio.jyt.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.jyt.R;

public class LossSetActivity_ViewBinding implements Unbinder {
    private LossSetActivity target;

    /**
     * Searches from the window's decor view, so the activity's content view must already be set
     * when this constructor runs.
     */
    public LossSetActivity_ViewBinding(LossSetActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LossSetActivity_ViewBinding(LossSetActivity target, View source) {
        this.target = target;

        target.loss_iv = Utils.findRequiredViewAsType(source, R.id.loss_iv, "field 'loss_iv'", ImageView.class);
        target.loss_blue_tv = Utils.findRequiredViewAsType(source, R.id.loss_blue_tv, "field 'loss_blue_tv'", TextView.class);
        target.loss_gray_tv = Utils.findRequiredViewAsType(source, R.id.loss_gray_tv, "field 'loss_gray_tv'", TextView.class);
        target.loss_gray_light_tv = Utils.findRequiredViewAsType(source, R.id.loss_gray_light_tv, "field 'loss_gray_light_tv'", TextView.class);
        target.loss_tip_tv = Utils.findRequiredViewAsType(source, R.id.loss_tip_tv, "field 'loss_tip_tv'", TextView.class);
        target.loss_bt = Utils.findRequiredViewAsType(source, R.id.loss_bt, "field 'loss_bt'", Button.class);
    }

    @Override
    public void unbind() {
        LossSetActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before nulling the fields is what makes a repeated unbind throw instead
        // of running twice.
        this.target = null;

        target.loss_iv = null;
        target.loss_blue_tv = null;
        target.loss_gray_tv = null;
        target.loss_gray_light_tv = null;
        target.loss_tip_tv = null;
        target.loss_bt = null;
    }
}
