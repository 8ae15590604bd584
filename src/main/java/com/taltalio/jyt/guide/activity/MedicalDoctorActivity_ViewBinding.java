/*
 * Looks up the doctor list view of MedicalDoctorActivity by id, stores it in mListView, and clears
 * it on unbind. The one-argument constructor searches the window decor view.
 */
package com.taltalio.jyt.guide.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.jyt.R;
import com.taltalio.jyt.weight.scrollview.RecyclerViewWithRefresh;

public class MedicalDoctorActivity_ViewBinding implements Unbinder {
  private MedicalDoctorActivity target;

  public MedicalDoctorActivity_ViewBinding(MedicalDoctorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MedicalDoctorActivity_ViewBinding(MedicalDoctorActivity target, View source) {
    this.target = target;

    // The string names the field in the error raised if the view is missing or is not a
    // RecyclerViewWithRefresh.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.medical_doctor_list, "field 'mListView'", RecyclerViewWithRefresh.class);
  }

  @Override
  public void unbind() {
    MedicalDoctorActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
