/*
 * ButterKnife view binder for ShowWebImageActivity that assigns the indicator text view and the
 * HackyViewPager, found by id under the given root or by default under the window's decor view.
 * findRequiredViewAsType throws if a view is missing or has the wrong type. unbind nulls both
 * fields.
 */
package com.taltalio.jyt.base.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.jyt.R;
import com.taltalio.jyt.weight.viewpager.HackyViewPager;

public class ShowWebImageActivity_ViewBinding implements Unbinder {
  private ShowWebImageActivity target;

  @UiThread
  public ShowWebImageActivity_ViewBinding(ShowWebImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowWebImageActivity_ViewBinding(ShowWebImageActivity target, View source) {
    this.target = target;

    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.show_web_image_indicator, "field 'mIndicator'", TextView.class);
    target.hackyViewPager = Utils.findRequiredViewAsType(source, R.id.show_web_image_pager, "field 'hackyViewPager'", HackyViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowWebImageActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndicator = null;
    target.hackyViewPager = null;
  }
}
