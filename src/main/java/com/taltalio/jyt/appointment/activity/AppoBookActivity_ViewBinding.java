/*
 * Binds AppoBookActivity's view fields by id and releases them. The one-argument constructor
 * searches the window's decor view, and the two-argument one searches the given view. Each lookup
 * must find a view of the stated type. unbind nulls all ten fields and the target, so calling it
 * twice throws IllegalStateException.
 */
package com.taltalio.jyt.appointment.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.jyt.R;

public class AppoBookActivity_ViewBinding implements Unbinder {
  private AppoBookActivity target;

  public AppoBookActivity_ViewBinding(AppoBookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AppoBookActivity_ViewBinding(AppoBookActivity target, View source) {
    this.target = target;

    // Each lookup passes a field description that is used in the error if the id is missing or the
    // view has another type.
    target.mDoctorIcon = Utils.findRequiredViewAsType(source, R.id.appo_book_doctor_icon, "field 'mDoctorIcon'", ImageView.class);
    target.mDoctorName = Utils.findRequiredViewAsType(source, R.id.appo_book_doctor_name, "field 'mDoctorName'", TextView.class);
    target.mDoctorGrade = Utils.findRequiredViewAsType(source, R.id.appo_book_doctor_grade, "field 'mDoctorGrade'", TextView.class);
    target.mHospital = Utils.findRequiredViewAsType(source, R.id.appo_book_hospital, "field 'mHospital'", TextView.class);
    target.mDepart = Utils.findRequiredViewAsType(source, R.id.appo_book_depart, "field 'mDepart'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.appo_book_time, "field 'mTime'", TextView.class);
    target.mSequence = Utils.findRequiredViewAsType(source, R.id.appo_book_sequence, "field 'mSequence'", TextView.class);
    target.mPerson = Utils.findRequiredViewAsType(source, R.id.appo_book_person, "field 'mPerson'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.appo_book_phone, "field 'mPhone'", EditText.class);
    target.mSubmit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'mSubmit'", Button.class);
  }

  @Override
  public void unbind() {
    AppoBookActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what makes a second unbind fail at the check above.
    this.target = null;

    target.mDoctorIcon = null;
    target.mDoctorName = null;
    target.mDoctorGrade = null;
    target.mHospital = null;
    target.mDepart = null;
    target.mTime = null;
    target.mSequence = null;
    target.mPerson = null;
    target.mPhone = null;
    target.mSubmit = null;
  }
}
