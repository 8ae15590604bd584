/*
 * Assigns AppoListActivity's two bound fields from views found by id under the source view; the
 * one-argument constructor uses the window's decor view. findRequiredViewAsType fails when a view
 * is missing or of the wrong type. unbind nulls both fields.
 */
package com.taltalio.jyt.appointment.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.jyt.R;
import com.taltalio.jyt.weight.layout.PageStateView;

public class AppoListActivity_ViewBinding implements Unbinder {
  private AppoListActivity target;

  public AppoListActivity_ViewBinding(AppoListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AppoListActivity_ViewBinding(AppoListActivity target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.appo_list, "field 'mListView'", ListView.class);
    target.pageStateView = Utils.findRequiredViewAsType(source, R.id.page_state, "field 'pageStateView'", PageStateView.class);
  }

  @Override
  public void unbind() {
    AppoListActivity target = this.target;
    // unbind works only once, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.pageStateView = null;
  }
}
