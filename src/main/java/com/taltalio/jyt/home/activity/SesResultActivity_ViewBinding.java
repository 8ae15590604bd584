/*
 * Connects SesResultActivity's text field to its layout view and clears it again. Construct it
 * once to look the view up, then call unbind once when the screen is finished.
 */
package com.taltalio.jyt.home.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.jyt.R;

public class SesResultActivity_ViewBinding implements Unbinder {
  private SesResultActivity target;

  public SesResultActivity_ViewBinding(SesResultActivity target) {
    // With no source given, the lookup searches the activity window's decor view, which holds the
    // whole window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public SesResultActivity_ViewBinding(SesResultActivity target, View source) {
    this.target = target;

    target.mSesContent = Utils.findRequiredViewAsType(source, R.id.ses_result_content, "field 'mSesContent'", TextView.class);
  }

  @Override
  public void unbind() {
    SesResultActivity target = this.target;
    // A second unbind finds target already null and throws rather than silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSesContent = null;
  }
}
