/*
 * Connects ChangeSbcardActivity's new-card input and current-card label to its fields by id, and
 * disconnects both on unbind. The one-argument constructor searches the window's decor view. Both
 * lookups are required, so a missing id or a view of the wrong type throws. unbind may run only
 * once.
 */
package com.taltalio.jyt.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.jyt.R;

public class ChangeSbcardActivity_ViewBinding implements Unbinder {
  private ChangeSbcardActivity target;

  public ChangeSbcardActivity_ViewBinding(ChangeSbcardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangeSbcardActivity_ViewBinding(ChangeSbcardActivity target, View source) {
    this.target = target;

    target.mAfcard = Utils.findRequiredViewAsType(source, R.id.change_sbcard_afcard, "field 'mAfcard'", EditText.class);
    target.mBfcard = Utils.findRequiredViewAsType(source, R.id.change_sbcard_bfcard, "field 'mBfcard'", TextView.class);
  }

  @Override
  public void unbind() {
    ChangeSbcardActivity target = this.target;
    // The first unbind cleared target, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAfcard = null;
    target.mBfcard = null;
  }
}
