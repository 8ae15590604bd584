/*
 * Binds the three SwitchButton views of a SendTypeActivity layout into its fields and clears them
 * again. Each lookup by id fails at once if the view is missing or has another type.
 */
package com.taltalio.jyt.mine.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.jyt.R;
import com.taltalio.jyt.weight.SwitchButton;

public class SendTypeActivity_ViewBinding implements Unbinder {
  private SendTypeActivity target;

  public SendTypeActivity_ViewBinding(SendTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SendTypeActivity_ViewBinding(SendTypeActivity target, View source) {
    this.target = target;

    target.sbInternal = Utils.findRequiredViewAsType(source, R.id.sb_internal, "field 'sbInternal'", SwitchButton.class);
    target.sbApp = Utils.findRequiredViewAsType(source, R.id.sb_app, "field 'sbApp'", SwitchButton.class);
    target.sbSms = Utils.findRequiredViewAsType(source, R.id.sb_sms, "field 'sbSms'", SwitchButton.class);
  }

  @Override
  public void unbind() {
    SendTypeActivity target = this.target;
    // The target is cleared before the fields are, so a second unbind call throws instead of
    // silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sbInternal = null;
    target.sbApp = null;
    target.sbSms = null;
  }
}
