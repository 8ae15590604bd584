/*
 * Connects the views of the login-password change screen to the fields of a
 * ChangeLoginPwdActivity, and disconnects them again. The one-argument constructor searches the
 * window's decor view. The two-argument constructor looks up five required views by id and casts
 * each one to its field's type. If a view is missing or has the wrong type, the lookup throws.
 * unbind sets the same five fields to null and may run only once.
 */
package com.taltalio.jyt.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.jyt.R;
import com.taltalio.jyt.weight.edittext.CustomInput;
import com.taltalio.jyt.weight.textview.IdentifyCode;

public class ChangeLoginPwdActivity_ViewBinding implements Unbinder {
  private ChangeLoginPwdActivity target;

  public ChangeLoginPwdActivity_ViewBinding(ChangeLoginPwdActivity target) {
    // This uses the decor view, so the activity's content view must already be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public ChangeLoginPwdActivity_ViewBinding(ChangeLoginPwdActivity target, View source) {
    this.target = target;

    target.mVerifyCodeTip = Utils.findRequiredViewAsType(source, R.id.tv_verify_code_tip, "field 'mVerifyCodeTip'", TextView.class);
    target.mIdentifyCode = Utils.findRequiredViewAsType(source, R.id.tv_identify_code, "field 'mIdentifyCode'", IdentifyCode.class);
    target.mVerifyCodeInput = Utils.findRequiredViewAsType(source, R.id.et_verify_code_input, "field 'mVerifyCodeInput'", CustomInput.class);
    target.mNewPswInput = Utils.findRequiredViewAsType(source, R.id.et_new_psw_input, "field 'mNewPswInput'", CustomInput.class);
    target.mConfirm = Utils.findRequiredViewAsType(source, R.id.bt_modify_psw_confirm, "field 'mConfirm'", Button.class);
  }

  @Override
  public void unbind() {
    ChangeLoginPwdActivity target = this.target;
    // target was cleared by the first unbind, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVerifyCodeTip = null;
    target.mIdentifyCode = null;
    target.mVerifyCodeInput = null;
    target.mNewPswInput = null;
    target.mConfirm = null;
  }
}
