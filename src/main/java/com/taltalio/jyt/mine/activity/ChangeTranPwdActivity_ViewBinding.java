/*
 * Binds ChangeTranPwdActivity's four annotated fields to views found by id under a source view,
 * and clears them again on unbind. The one-argument constructor uses the activity window's decor
 * view as the source.
 */
package com.taltalio.jyt.mine.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.jyt.R;
import com.taltalio.jyt.weight.edittext.CustomInput;

public class ChangeTranPwdActivity_ViewBinding implements Unbinder {
  private ChangeTranPwdActivity target;

  public ChangeTranPwdActivity_ViewBinding(ChangeTranPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangeTranPwdActivity_ViewBinding(ChangeTranPwdActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of a different type fails at bind time
    // rather than leaving a null field.
    target.mOPwdLayout = Utils.findRequiredViewAsType(source, R.id.change_tran_pwd_old_layout, "field 'mOPwdLayout'", LinearLayout.class);
    target.mOPwd = Utils.findRequiredViewAsType(source, R.id.change_tran_pwd_old, "field 'mOPwd'", CustomInput.class);
    target.mNPwd = Utils.findRequiredViewAsType(source, R.id.change_tran_pwd_new, "field 'mNPwd'", CustomInput.class);
    target.mCPwd = Utils.findRequiredViewAsType(source, R.id.change_tran_pwd_confirm, "field 'mCPwd'", CustomInput.class);
  }

  @Override
  public void unbind() {
    ChangeTranPwdActivity target = this.target;
    // unbind works only once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOPwdLayout = null;
    target.mOPwd = null;
    target.mNPwd = null;
    target.mCPwd = null;
  }
}
