/*
 * Binds CheckDetailActivity's nine annotated text views from a root view and clears them again on
 * unbind. The binding keeps a reference to the activity until unbind so it can null each field.
 */
package com.taltalio.jyt.home.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.jyt.R;

public class CheckDetailActivity_ViewBinding implements Unbinder {
  private CheckDetailActivity target;

  public CheckDetailActivity_ViewBinding(CheckDetailActivity target) {
    // With no explicit root, the activity window's decor view is searched, so the layout must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public CheckDetailActivity_ViewBinding(CheckDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent or the view is not a TextView, rather than
    // leaving a field null.
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.check_detail_money, "field 'mMoney'", TextView.class);
    target.mState = Utils.findRequiredViewAsType(source, R.id.check_detail_status, "field 'mState'", TextView.class);
    target.mType = Utils.findRequiredViewAsType(source, R.id.check_detail_type, "field 'mType'", TextView.class);
    target.mFlow = Utils.findRequiredViewAsType(source, R.id.check_detail_id, "field 'mFlow'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.check_detail_time, "field 'mTime'", TextView.class);
    target.mPlatform = Utils.findRequiredViewAsType(source, R.id.check_detail_platform, "field 'mPlatform'", TextView.class);
    target.mAccount = Utils.findRequiredViewAsType(source, R.id.check_detail_account, "field 'mAccount'", TextView.class);
    target.mOrderType = Utils.findRequiredViewAsType(source, R.id.tv_check_detail_order_type, "field 'mOrderType'", TextView.class);
    target.mPayChannel = Utils.findRequiredViewAsType(source, R.id.tv_check_detail_pay_channel, "field 'mPayChannel'", TextView.class);
  }

  @Override
  public void unbind() {
    CheckDetailActivity target = this.target;
    // target is cleared on the first unbind, so calling it a second time throws instead of
    // clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMoney = null;
    target.mState = null;
    target.mType = null;
    target.mFlow = null;
    target.mTime = null;
    target.mPlatform = null;
    target.mAccount = null;
    target.mOrderType = null;
    target.mPayChannel = null;
  }
}
