/*
 * Finds the ToggleButton, TextView and Button with ids tb_impower_result, tv_impower_tip and
 * bt_impower_submit in the source view and stores them in ImpowerResultActivity's fields; a
 * missing view throws. The one-argument constructor uses the window's decor view. unbind nulls all
 * three fields and works only once.
 */
package com.taltalio.jyt.home.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.jyt.R;

public class ImpowerResultActivity_ViewBinding implements Unbinder {
  private ImpowerResultActivity target;

  public ImpowerResultActivity_ViewBinding(ImpowerResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ImpowerResultActivity_ViewBinding(ImpowerResultActivity target, View source) {
    this.target = target;

    target.mImpowerResult = Utils.findRequiredViewAsType(source, R.id.tb_impower_result, "field 'mImpowerResult'", ToggleButton.class);
    target.mImpowerTip = Utils.findRequiredViewAsType(source, R.id.tv_impower_tip, "field 'mImpowerTip'", TextView.class);
    target.mImpowerSubmit = Utils.findRequiredViewAsType(source, R.id.bt_impower_submit, "field 'mImpowerSubmit'", Button.class);
  }

  @Override
  public void unbind() {
    ImpowerResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind hit the check above instead of touching the
    // fields again.
    this.target = null;

    target.mImpowerResult = null;
    target.mImpowerTip = null;
    target.mImpowerSubmit = null;
  }
}
