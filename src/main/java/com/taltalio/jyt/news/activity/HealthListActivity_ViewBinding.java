/*
 * Binds the RecyclerViewWithRefresh of HealthListActivity by id into its field and releases it on
 * unbind.
 */
package com.taltalio.jyt.news.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.jyt.R;
import com.taltalio.jyt.weight.scrollview.RecyclerViewWithRefresh;

public class HealthListActivity_ViewBinding implements Unbinder {
  private HealthListActivity target;

  public HealthListActivity_ViewBinding(HealthListActivity target) {
    // When no root view is passed, the lookup searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public HealthListActivity_ViewBinding(HealthListActivity target, View source) {
    this.target = target;

    target.mRecyclerViewWithRefresh = Utils.findRequiredViewAsType(source, R.id.rc_with_refresh, "field 'mRecyclerViewWithRefresh'", RecyclerViewWithRefresh.class);
  }

  @Override
  public void unbind() {
    HealthListActivity target = this.target;
    // Guards against unbinding twice by throwing once the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewWithRefresh = null;
  }
}
