/*
 * Binds IdentifyPwdActivity's confirm button and password input to their layout ids and clears
 * both fields again on unbind.
 */
package com.taltalio.jyt.mine.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.jyt.R;
import com.taltalio.jyt.weight.edittext.CustomInput;

public class IdentifyPwdActivity_ViewBinding implements Unbinder {
    private IdentifyPwdActivity target;

    public IdentifyPwdActivity_ViewBinding(IdentifyPwdActivity target) {
        // Uses the window's decor view as the root, so both ids must exist somewhere in the
        // activity's content.
        this(target, target.getWindow().getDecorView());
    }

    public IdentifyPwdActivity_ViewBinding(IdentifyPwdActivity target, View source) {
        this.target = target;

        target.mConfirmPsw = Utils.findRequiredViewAsType(source, R.id.bt_confirm_psw, "field 'mConfirmPsw'", Button.class);
        target.mPsw = Utils.findRequiredViewAsType(source, R.id.et_psw, "field 'mPsw'", CustomInput.class);
    }

    @Override
    public void unbind() {
        IdentifyPwdActivity target = this.target;
        // Unbinding twice throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mConfirmPsw = null;
        target.mPsw = null;
    }
}
