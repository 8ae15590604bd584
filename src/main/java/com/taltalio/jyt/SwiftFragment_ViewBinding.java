/*
 * Assigns SwiftFragment's title, subtitle, image, submit button and line fields from the
 * fragment's view, and clears them on unbind.
 */
package com.taltalio.jyt;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SwiftFragment_ViewBinding implements Unbinder {
  private SwiftFragment target;

  /**
   * source is the root view passed in; every required id must be inside it, or the lookup throws.
   */
  public SwiftFragment_ViewBinding(SwiftFragment target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.swift_title, "field 'mTitle'", TextView.class);
    target.mSubTitle = Utils.findRequiredViewAsType(source, R.id.swift_subtitle, "field 'mSubTitle'", TextView.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.swift_image, "field 'mImage'", ImageView.class);
    target.mSubmit = Utils.findRequiredViewAsType(source, R.id.swift_submit, "field 'mSubmit'", Button.class);
    target.mLine = Utils.findRequiredView(source, R.id.swift_line, "field 'mLine'");
  }

  @Override
  public void unbind() {
    SwiftFragment target = this.target;
    // target doubles as the bound flag: a null target means unbind already ran, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mSubTitle = null;
    target.mImage = null;
    target.mSubmit = null;
    target.mLine = null;
  }
}
