/*
 * Looks up the image, title and intro views of MedicalDoctorDetailActivity by id into its fields,
 * and nulls all three on unbind. The one-argument constructor searches the window decor view.
 */
package com.taltalio.jyt.guide.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.jyt.R;

public class MedicalDoctorDetailActivity_ViewBinding implements Unbinder {
  private MedicalDoctorDetailActivity target;

  public MedicalDoctorDetailActivity_ViewBinding(MedicalDoctorDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MedicalDoctorDetailActivity_ViewBinding(MedicalDoctorDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the view is missing or of another type,
    // so layout ids and view types must match these three lookups.
    target.mDoctorImage = Utils.findRequiredViewAsType(source, R.id.medical_doctor_image, "field 'mDoctorImage'", ImageView.class);
    target.mDoctorTitle = Utils.findRequiredViewAsType(source, R.id.medical_doctor_title, "field 'mDoctorTitle'", TextView.class);
    target.mDoctorIntro = Utils.findRequiredViewAsType(source, R.id.medical_doctor_intro, "field 'mDoctorIntro'", TextView.class);
  }

  @Override
  public void unbind() {
    MedicalDoctorDetailActivity target = this.target;
    // Calling unbind twice throws, since target is cleared on the first call and the fields cannot
    // be released again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDoctorImage = null;
    target.mDoctorTitle = null;
    target.mDoctorIntro = null;
  }
}
