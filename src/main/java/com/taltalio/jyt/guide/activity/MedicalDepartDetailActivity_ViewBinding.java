/*
 * Looks up the introduction and title text views of MedicalDepartDetailActivity by id, assigns
 * them to its fields, and nulls both on unbind. The one-argument constructor uses the window decor
 * view as the search root.
 */
package com.taltalio.jyt.guide.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.jyt.R;

public class MedicalDepartDetailActivity_ViewBinding implements Unbinder {
  private MedicalDepartDetailActivity target;

  public MedicalDepartDetailActivity_ViewBinding(MedicalDepartDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MedicalDepartDetailActivity_ViewBinding(MedicalDepartDetailActivity target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the view is missing or is
    // not a TextView, so the layout ids and view types must match these lookups.
    target.mDepartIntro = Utils.findRequiredViewAsType(source, R.id.medical_depart_intro, "field 'mDepartIntro'", TextView.class);
    target.mDepartTitle = Utils.findRequiredViewAsType(source, R.id.medical_depart_title, "field 'mDepartTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    MedicalDepartDetailActivity target = this.target;
    // Unbinding twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDepartIntro = null;
    target.mDepartTitle = null;
  }
}
