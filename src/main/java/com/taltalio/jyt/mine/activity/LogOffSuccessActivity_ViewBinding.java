/*
 * Connects btn_back in LogOffSuccessActivity's layout to its next() method through a debouncing
 * click listener, and unbind removes that listener again. It is laid out the same way as
 * LogOffActivity_ViewBinding, with one view and one method bound.
 */
package com.taltalio.jyt.mine.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltalio.jyt.R;

public class LogOffSuccessActivity_ViewBinding implements Unbinder {
  private LogOffSuccessActivity target;

  private View btnBack;

  public LogOffSuccessActivity_ViewBinding(LogOffSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LogOffSuccessActivity_ViewBinding(LogOffSuccessActivity target, View source) {
    this.target = target;

    View view;
    // Throws if btn_back is missing from the layout; the text names the bound method in that
    // error.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'next'");
    btnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, and target is cleared before the listener so the binding cannot be
    // used again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btnBack.setOnClickListener(null);
    btnBack = null;
  }
}
