/*
 * Binds the RecyclerView of NCPSummaryActivity by id into mNCPSummary and releases it on unbind.
 */
package com.taltalio.jyt.news.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.jyt.R;

public class NCPSummaryActivity_ViewBinding implements Unbinder {
  private NCPSummaryActivity target;

  public NCPSummaryActivity_ViewBinding(NCPSummaryActivity target) {
    // Uses the activity window's decor view as the root for the lookup.
    this(target, target.getWindow().getDecorView());
  }

  public NCPSummaryActivity_ViewBinding(NCPSummaryActivity target, View source) {
    this.target = target;

    target.mNCPSummary = Utils.findRequiredViewAsType(source, R.id.rv_ncp_summary, "field 'mNCPSummary'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NCPSummaryActivity target = this.target;
    // Throws on a second unbind, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNCPSummary = null;
  }
}
