/*
 * Assigns ReportListFragment's two view fields from the inflated layout and nulls them again on
 * unbind.
 */
package com.taltalio.jyt.guide.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.jyt.R;
import com.taltalio.jyt.weight.layout.PageStateView;
import com.taltalio.jyt.weight.scrollview.RecyclerViewWithRefresh;

public class ReportListFragment_ViewBinding implements Unbinder {
  private ReportListFragment target;

  public ReportListFragment_ViewBinding(ReportListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is missing or has
    // the wrong view type.
    target.mRecyclerViewWithRefresh = Utils.findRequiredViewAsType(source, R.id.report_list, "field 'mRecyclerViewWithRefresh'", RecyclerViewWithRefresh.class);
    target.mPageState = Utils.findRequiredViewAsType(source, R.id.page_state, "field 'mPageState'", PageStateView.class);
  }

  @Override
  public void unbind() {
    ReportListFragment target = this.target;
    // Because target is nulled below, a second unbind call throws instead of running silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewWithRefresh = null;
    target.mPageState = null;
  }
}
