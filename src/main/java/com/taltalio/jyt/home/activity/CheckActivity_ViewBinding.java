/*
 * Binds CheckActivity's three annotated view fields from a root view and clears them again on
 * unbind. The one-argument constructor uses the window's decor view as that root, and each lookup
 * fails if the id is missing or the view has another type.
 */
package com.taltalio.jyt.home.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.jyt.R;
import com.taltalio.jyt.weight.scrollview.RecyclerViewWithRefresh;

public class CheckActivity_ViewBinding implements Unbinder {
  private CheckActivity target;

  public CheckActivity_ViewBinding(CheckActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CheckActivity_ViewBinding(CheckActivity target, View source) {
    this.target = target;

    target.mBillRecycler = Utils.findRequiredViewAsType(source, R.id.bill_recycler, "field 'mBillRecycler'", RecyclerViewWithRefresh.class);
    target.mChangeHosp = Utils.findRequiredViewAsType(source, R.id.change_hospital, "field 'mChangeHosp'", TextView.class);
    target.mChangeType = Utils.findRequiredViewAsType(source, R.id.change_type, "field 'mChangeType'", TextView.class);
  }

  @Override
  public void unbind() {
    CheckActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBillRecycler = null;
    target.mChangeHosp = null;
    target.mChangeType = null;
  }
}
