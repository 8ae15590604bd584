/*
 * Looks up the cancellation screen's nine views by id, stores them in the activity's fields, and
 * releases them in unbind. Binding with only the activity uses its window decor view as the search
 * root, so the content view must already be set. A missing id or a view of the wrong class throws
 * during construction, and the exception names the field.
 */
package com.taltalio.jyt.appointment.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.jyt.R;

public class AppoUnBookActivity_ViewBinding implements Unbinder {
  private AppoUnBookActivity target;

  public AppoUnBookActivity_ViewBinding(AppoUnBookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AppoUnBookActivity_ViewBinding(AppoUnBookActivity target, View source) {
    this.target = target;

    target.mDoctorIcon = Utils.findRequiredViewAsType(source, R.id.appo_unbook_doctor_icon, "field 'mDoctorIcon'", ImageView.class);
    target.mDoctorName = Utils.findRequiredViewAsType(source, R.id.appo_unbook_doctor_name, "field 'mDoctorName'", TextView.class);
    target.mDoctorGrade = Utils.findRequiredViewAsType(source, R.id.appo_unbook_doctor_grade, "field 'mDoctorGrade'", TextView.class);
    target.mHospital = Utils.findRequiredViewAsType(source, R.id.appo_unbook_hospital, "field 'mHospital'", TextView.class);
    target.mDepart = Utils.findRequiredViewAsType(source, R.id.appo_unbook_depart, "field 'mDepart'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.appo_unbook_time, "field 'mTime'", TextView.class);
    target.mSequence = Utils.findRequiredViewAsType(source, R.id.appo_unbook_sequence, "field 'mSequence'", TextView.class);
    target.mPerson = Utils.findRequiredViewAsType(source, R.id.appo_unbook_person, "field 'mPerson'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.appo_unbook_phone, "field 'mPhone'", TextView.class);
  }

  @Override
  public void unbind() {
    AppoUnBookActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is dropped before the fields are nulled, a repeated unbind throws the
    // exception above instead of acting on a released activity. After unbind every bound field is
    // null, so activity code that runs later must not use them.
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
  }
}
