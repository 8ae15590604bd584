/*
 * Binds ConfirmationInfoActivity's two TextViews and two Buttons to views found by id under a
 * source view, and nulls them on unbind. The single-argument constructor searches the activity
 * window's decor view.
 */
package com.taltalio.jyt.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.jyt.R;

public class ConfirmationInfoActivity_ViewBinding implements Unbinder {
  private ConfirmationInfoActivity target;

  public ConfirmationInfoActivity_ViewBinding(ConfirmationInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConfirmationInfoActivity_ViewBinding(ConfirmationInfoActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of a different type fails during binding.
    target.mInfoChannel = Utils.findRequiredViewAsType(source, R.id.tv_info_channel, "field 'mInfoChannel'", TextView.class);
    target.mInfoNum = Utils.findRequiredViewAsType(source, R.id.tv_info_num, "field 'mInfoNum'", TextView.class);
    target.mDoModify = Utils.findRequiredViewAsType(source, R.id.bt_do_modify, "field 'mDoModify'", Button.class);
    target.mUnBindCard = Utils.findRequiredViewAsType(source, R.id.bt_unbind_si_card, "field 'mUnBindCard'", Button.class);
  }

  @Override
  public void unbind() {
    ConfirmationInfoActivity target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInfoChannel = null;
    target.mInfoNum = null;
    target.mDoModify = null;
    target.mUnBindCard = null;
  }
}
