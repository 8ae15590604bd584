/*
 * ButterKnife binding for IndexWebviewFragment. The constructor finds each required view in source
 * and assigns it to the fragment's fields, and fails if a view is missing or has the wrong type.
 * unbind sets those fields back to null and can only run once.
 */
package com.taltalio.jyt.home.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.jyt.R;
import com.taltalio.jyt.customView.CustomX5WebView;

public class IndexWebviewFragment_ViewBinding implements Unbinder {
  private IndexWebviewFragment target;

  public IndexWebviewFragment_ViewBinding(IndexWebviewFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.index_webview, "field 'webView'", CustomX5WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.share_webview_progress, "field 'mProgressBar'", ProgressBar.class);
    target.titleContentView = Utils.findRequiredViewAsType(source, R.id.rl_common_title_bar, "field 'titleContentView'", RelativeLayout.class);
    target.homeIndexTitle = Utils.findRequiredViewAsType(source, R.id.home_index_title, "field 'homeIndexTitle'", TextView.class);
    // The head space is bound as a plain View, so no type check is made.
    target.mHeadSpace = Utils.findRequiredView(source, R.id.v_head_space, "field 'mHeadSpace'");
  }

  @Override
  public void unbind() {
    IndexWebviewFragment target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.mProgressBar = null;
    target.titleContentView = null;
    target.homeIndexTitle = null;
    target.mHeadSpace = null;
  }
}
