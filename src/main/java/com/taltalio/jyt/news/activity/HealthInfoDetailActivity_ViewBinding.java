/*
 * Looks up the two TextViews of HealthInfoDetailActivity by id, stores them in its fields, and
 * clears them again on unbind.
 */
package com.taltalio.jyt.news.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.jyt.R;

public class HealthInfoDetailActivity_ViewBinding implements Unbinder {
  private HealthInfoDetailActivity target;

  public HealthInfoDetailActivity_ViewBinding(HealthInfoDetailActivity target) {
    // When no root is given, the lookup searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public HealthInfoDetailActivity_ViewBinding(HealthInfoDetailActivity target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.health_info_detail_title, "field 'mTitle'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.health_info_detail_content, "field 'mContent'", TextView.class);
  }

  @Override
  public void unbind() {
    HealthInfoDetailActivity target = this.target;
    // A second unbind finds target already null and throws, instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mContent = null;
  }
}
