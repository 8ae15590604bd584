/*
 * Fills SwiftActivity's bound fields by looking up their view ids, and sets them back to null on
 * unbind.
 */
package com.taltalio.jyt;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SwiftActivity_ViewBinding implements Unbinder {
  private SwiftActivity target;

  public SwiftActivity_ViewBinding(SwiftActivity target) {
    // With no root view given, the search starts from the window's decor view, which contains the
    // whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  public SwiftActivity_ViewBinding(SwiftActivity target, View source) {
    this.target = target;

    // A required lookup throws an exception that names the field when the id is missing from the
    // layout.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_splash, "field 'mViewPager'", ViewPager.class);
    target.select0 = Utils.findRequiredView(source, R.id.swift_select_0, "field 'select0'");
    target.select1 = Utils.findRequiredView(source, R.id.swift_select_1, "field 'select1'");
    target.select2 = Utils.findRequiredView(source, R.id.swift_select_2, "field 'select2'");
  }

  @Override
  public void unbind() {
    SwiftActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.select0 = null;
    target.select1 = null;
    target.select2 = null;
  }
}
