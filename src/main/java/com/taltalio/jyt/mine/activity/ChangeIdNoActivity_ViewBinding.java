/*
 * Fills the two view fields of ChangeIdNoActivity by id, searching either the window's decor view
 * or a given root. A lookup throws, naming the field, if a view is missing or of another type.
 * unbind nulls both fields and clears target, so a second call throws IllegalStateException.
 */
package com.taltalio.jyt.mine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.jyt.R;
import com.taltalio.jyt.weight.edittext.CustomInput;

public class ChangeIdNoActivity_ViewBinding implements Unbinder {
  private ChangeIdNoActivity target;

  public ChangeIdNoActivity_ViewBinding(ChangeIdNoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangeIdNoActivity_ViewBinding(ChangeIdNoActivity target, View source) {
    this.target = target;

    target.mIdNoInput = Utils.findRequiredViewAsType(source, R.id.et_id_no, "field 'mIdNoInput'", CustomInput.class);
    target.mOldIdNo = Utils.findRequiredViewAsType(source, R.id.tv_old_id_no, "field 'mOldIdNo'", TextView.class);
  }

  @Override
  public void unbind() {
    ChangeIdNoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIdNoInput = null;
    target.mOldIdNo = null;
  }
}
