/*
 * Connects HospitalIntroActivity's six view fields to views in its layout and clears them again.
 * The one-argument constructor searches the window's decor view. The two-argument constructor
 * looks up each id under the given source view, and Utils.findRequiredViewAsType throws when a
 * view is missing or of the wrong type. unbind nulls the target reference and every field.
 */
package com.taltalio.jyt.guide.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.jyt.R;

public class HospitalIntroActivity_ViewBinding implements Unbinder {
  private HospitalIntroActivity target;

  public HospitalIntroActivity_ViewBinding(HospitalIntroActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HospitalIntroActivity_ViewBinding(HospitalIntroActivity target, View source) {
    this.target = target;

    target.mIntroImg = Utils.findRequiredViewAsType(source, R.id.hospital_intro_img, "field 'mIntroImg'", ImageView.class);
    target.mIntroName = Utils.findRequiredViewAsType(source, R.id.hospital_intro_name, "field 'mIntroName'", TextView.class);
    target.mIntroGrade = Utils.findRequiredViewAsType(source, R.id.hospital_intro_grade, "field 'mIntroGrade'", TextView.class);
    target.mIntroTel = Utils.findRequiredViewAsType(source, R.id.hospital_intro_tel, "field 'mIntroTel'", TextView.class);
    target.mIntroAddress = Utils.findRequiredViewAsType(source, R.id.hospital_intro_address, "field 'mIntroAddress'", TextView.class);
    target.mIntroIntro = Utils.findRequiredViewAsType(source, R.id.hospital_intro_intro, "field 'mIntroIntro'", TextView.class);
  }

  @Override
  public void unbind() {
    HospitalIntroActivity target = this.target;
    // target is cleared on the first call, so a second unbind on the same instance throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIntroImg = null;
    target.mIntroName = null;
    target.mIntroGrade = null;
    target.mIntroTel = null;
    target.mIntroAddress = null;
    target.mIntroIntro = null;
  }
}
