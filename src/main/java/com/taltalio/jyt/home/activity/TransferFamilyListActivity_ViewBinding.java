/*
 * Connects the RecyclerViewWithRefresh with id transfer_family_list to the activity's
 * mRecyclerView field, and sets the field back to null on unbind.
 */
package com.taltalio.jyt.home.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.jyt.R;
import com.taltalio.jyt.weight.scrollview.RecyclerViewWithRefresh;

public class TransferFamilyListActivity_ViewBinding implements Unbinder {
  private TransferFamilyListActivity target;

  public TransferFamilyListActivity_ViewBinding(TransferFamilyListActivity target) {
    // With no root view given, the lookup searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public TransferFamilyListActivity_ViewBinding(TransferFamilyListActivity target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if the id is missing from the layout or the
    // view is a different type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.transfer_family_list, "field 'mRecyclerView'", RecyclerViewWithRefresh.class);
  }

  @Override
  public void unbind() {
    TransferFamilyListActivity target = this.target;
    // target is set to null on the first unbind, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
