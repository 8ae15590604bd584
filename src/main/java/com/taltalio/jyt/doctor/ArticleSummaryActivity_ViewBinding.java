/*
 * Binds the single RecyclerViewWithRefresh field of ArticleSummaryActivity by id and clears it on
 * unbind. The lookup fails with a message naming the field if the view is missing or has another
 * type, and a second unbind throws IllegalStateException.
 */
package com.taltalio.jyt.doctor;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.jyt.R;
import com.taltalio.jyt.weight.scrollview.RecyclerViewWithRefresh;

public class ArticleSummaryActivity_ViewBinding implements Unbinder {
  private ArticleSummaryActivity target;

  public ArticleSummaryActivity_ViewBinding(ArticleSummaryActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ArticleSummaryActivity_ViewBinding(ArticleSummaryActivity target, View source) {
    this.target = target;

    target.mArticleSummary = Utils.findRequiredViewAsType(source, R.id.rv_article_summary, "field 'mArticleSummary'", RecyclerViewWithRefresh.class);
  }

  @Override
  public void unbind() {
    ArticleSummaryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mArticleSummary = null;
  }
}
