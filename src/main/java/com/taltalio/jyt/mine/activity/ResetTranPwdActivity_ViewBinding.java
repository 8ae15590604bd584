/*
 * Binds six views from the reset-payment-password layout to the activity's fields and clears them
 * again on unbind. Each lookup is required, so a missing id or a view of the wrong type fails at
 * bind time, and the error names the field.
 */
package com.taltalio.jyt.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.jyt.R;
import com.taltalio.jyt.weight.textview.IdentifyCode;

public class ResetTranPwdActivity_ViewBinding implements Unbinder {
  private ResetTranPwdActivity target;

  /**
   * Binds against the window's decor view, so the activity's content must already be set when this
   * runs.
   */
  public ResetTranPwdActivity_ViewBinding(ResetTranPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A separate root view can be passed in here, so the same fields can be bound from a view other
   * than the window.
   */
  public ResetTranPwdActivity_ViewBinding(ResetTranPwdActivity target, View source) {
    this.target = target;

    target.mIdno = Utils.findRequiredViewAsType(source, R.id.reset_idno, "field 'mIdno'", EditText.class);
    target.mPwd = Utils.findRequiredViewAsType(source, R.id.reset_password, "field 'mPwd'", EditText.class);
    target.mCPwd = Utils.findRequiredViewAsType(source, R.id.reset_password_confirm, "field 'mCPwd'", EditText.class);
    target.mCode = Utils.findRequiredViewAsType(source, R.id.reset_password_code, "field 'mCode'", EditText.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.reset_password_phone, "field 'mPhone'", TextView.class);
    target.mIdentify = Utils.findRequiredViewAsType(source, R.id.reset_password_identify, "field 'mIdentify'", IdentifyCode.class);
  }

  @Override
  public void unbind() {
    ResetTranPwdActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIdno = null;
    target.mPwd = null;
    target.mCPwd = null;
    target.mCode = null;
    target.mPhone = null;
    target.mIdentify = null;
  }
}
