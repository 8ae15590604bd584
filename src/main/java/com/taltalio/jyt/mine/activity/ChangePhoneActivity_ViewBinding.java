/*
 * Connects ChangePhoneActivity's phone field, code field and code-sending view to its fields by
 * id, and disconnects them on unbind. The one-argument constructor searches the window's decor
 * view. Each lookup is required, so a layout missing any of the three ids, or holding a view of
 * another type, throws. unbind sets the three fields to null and may run only once.
 */
package com.taltalio.jyt.mine.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.jyt.R;
import com.taltalio.jyt.weight.textview.IdentifyCode;

public class ChangePhoneActivity_ViewBinding implements Unbinder {
  private ChangePhoneActivity target;

  public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target, View source) {
    this.target = target;

    target.mPhone = Utils.findRequiredViewAsType(source, R.id.change_phone_phone, "field 'mPhone'", EditText.class);
    target.mCode = Utils.findRequiredViewAsType(source, R.id.change_phone_code, "field 'mCode'", EditText.class);
    target.mIdentify = Utils.findRequiredViewAsType(source, R.id.change_phone_identify, "field 'mIdentify'", IdentifyCode.class);
  }

  @Override
  public void unbind() {
    ChangePhoneActivity target = this.target;
    // The first unbind cleared target, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhone = null;
    target.mCode = null;
    target.mIdentify = null;
  }
}
