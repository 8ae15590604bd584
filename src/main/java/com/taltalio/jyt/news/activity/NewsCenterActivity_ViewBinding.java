/*
 * Binds NewsCenterActivity's three @BindView fields to views found by ID under a root view, and
 * sets them back to null on unbind.
 */
package com.taltalio.jyt.news.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.taltalio.jyt.R;

public class NewsCenterActivity_ViewBinding implements Unbinder {
  private NewsCenterActivity target;

  public NewsCenterActivity_ViewBinding(NewsCenterActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public NewsCenterActivity_ViewBinding(NewsCenterActivity target, View source) {
    this.target = target;

    // Each lookup throws if the ID is missing or the view has another type; the string names the
    // field in that message.
    target.mNewsTab = Utils.findRequiredViewAsType(source, R.id.tab_news, "field 'mNewsTab'", TabLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.mNewsSummary = Utils.findRequiredViewAsType(source, R.id.rv_news_summary, "field 'mNewsSummary'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NewsCenterActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNewsTab = null;
    target.smartRefreshLayout = null;
    target.mNewsSummary = null;
  }
}
