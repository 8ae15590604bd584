/*
 * Binds seven view fields of RealNameVerifyActivity to views by id and can clear them again. The
 * one-argument constructor searches the activity's window decor view; the two-argument form takes
 * any root view. unbind nulls every field and the stored target, so a second call throws
 * IllegalStateException.
 */
package com.taltalio.jyt.home.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.jyt.R;

public class RealNameVerifyActivity_ViewBinding implements Unbinder {
    private RealNameVerifyActivity target;

    public RealNameVerifyActivity_ViewBinding(RealNameVerifyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RealNameVerifyActivity_ViewBinding(RealNameVerifyActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is not found under the source view or the view is
        // not of the given class; the quoted field name is used in that error message.
        target.mLevelImg = Utils.findRequiredViewAsType(source, R.id.iv_permission_level, "field 'mLevelImg'", ImageView.class);
        target.ivHalo = Utils.findRequiredViewAsType(source, R.id.iv_halo, "field 'ivHalo'", ImageView.class);
        target.realNameTip = Utils.findRequiredViewAsType(source, R.id.tv_real_name_verify_tip, "field 'realNameTip'", TextView.class);
        target.ocrVerifyFinish = Utils.findRequiredViewAsType(source, R.id.iv_ocr_verify_finish, "field 'ocrVerifyFinish'", ImageView.class);
        target.mVerifyOcr = Utils.findRequiredViewAsType(source, R.id.btn_verify_face, "field 'mVerifyOcr'", Button.class);
        target.bankVerifyFinish = Utils.findRequiredViewAsType(source, R.id.iv_bank_verify_finish, "field 'bankVerifyFinish'", ImageView.class);
        target.mVerifyBank = Utils.findRequiredViewAsType(source, R.id.btn_verify_bank, "field 'mVerifyBank'", Button.class);
    }

    @Override
    public void unbind() {
        RealNameVerifyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first marks the binding as used, so a repeated unbind reaches the
        // exception above instead of clearing fields again.
        this.target = null;

        target.mLevelImg = null;
        target.ivHalo = null;
        target.realNameTip = null;
        target.ocrVerifyFinish = null;
        target.mVerifyOcr = null;
        target.bankVerifyFinish = null;
        target.mVerifyBank = null;
    }
}
