/*
 * Connects a NewsFragment to its inflated layout. The constructor finds each required view by id,
 * stores it in the fragment's fields, and attaches click listeners that call doHepat, doDue and
 * doBmi. unbind reverses this by clearing the fragment's view fields and removing the three
 * listeners, and it can run only once per instance.
 */
package com.taltalio.jyt.news;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltalio.jyt.R;
import com.taltalio.jyt.weight.scrollview.MaxRecyclerView;

public class NewsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private NewsFragment target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View view2131297214;

  private View view2131297213;

  private View view2131297212;

  public NewsFragment_ViewBinding(final NewsFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is missing or the view has the wrong type; the quoted text names
    // the field or method in the error message.
    target.mHeadNews = Utils.findRequiredViewAsType(source, R.id.rc_head_news, "field 'mHeadNews'", MaxRecyclerView.class);
    target.mHeadBaike = Utils.findRequiredViewAsType(source, R.id.rc_head_baike, "field 'mHeadBaike'", MaxRecyclerView.class);
    target.headNewsLoadMore = Utils.findRequiredView(source, R.id.head_news_load_more, "field 'headNewsLoadMore'");
    target.hot1 = Utils.findRequiredViewAsType(source, R.id.news_hot_1, "field 'hot1'", TextView.class);
    target.hot2 = Utils.findRequiredViewAsType(source, R.id.news_hot_2, "field 'hot2'", TextView.class);
    target.hot3 = Utils.findRequiredViewAsType(source, R.id.news_hot_3, "field 'hot3'", TextView.class);
    target.hot4 = Utils.findRequiredViewAsType(source, R.id.news_hot_4, "field 'hot4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.health_test_hepat, "method 'doHepat'");
    this.view2131297214 = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap opens the page only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doHepat();
      }
    });
    view = Utils.findRequiredView(source, R.id.health_test_due, "method 'doDue'");
    this.view2131297213 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doDue();
      }
    });
    view = Utils.findRequiredView(source, R.id.health_test_bmi, "method 'doBmi'");
    this.view2131297212 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doBmi();
      }
    });
  }

  @Override
  public void unbind() {
    NewsFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields stops the fragment from holding views after unbind.
    target.mHeadNews = null;
    target.mHeadBaike = null;
    target.headNewsLoadMore = null;
    target.hot1 = null;
    target.hot2 = null;
    target.hot3 = null;
    target.hot4 = null;

    // Each listener is removed before its view reference is dropped, because the anonymous
    // listeners refer to the fragment.
    view2131297214.setOnClickListener(null);
    view2131297214 = null;
    view2131297213.setOnClickListener(null);
    view2131297213 = null;
    view2131297212.setOnClickListener(null);
    view2131297212 = null;
  }
}
