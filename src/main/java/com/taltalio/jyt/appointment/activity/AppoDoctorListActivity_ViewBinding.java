/*
 * Binds the list view of AppoDoctorListActivity. The one-argument constructor uses the activity's
 * window decor view as the lookup root, and the view with id appo_doctor_list is looked up and
 * typed as RecyclerViewWithRefresh. unbind clears that field, and a second unbind throws
 * IllegalStateException because target is already null.
 */
package com.taltalio.jyt.appointment.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.jyt.R;
import com.taltalio.jyt.weight.scrollview.RecyclerViewWithRefresh;

public class AppoDoctorListActivity_ViewBinding implements Unbinder {
  private AppoDoctorListActivity target;

  public AppoDoctorListActivity_ViewBinding(AppoDoctorListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AppoDoctorListActivity_ViewBinding(AppoDoctorListActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.appo_doctor_list, "field 'mRecyclerView'", RecyclerViewWithRefresh.class);
  }

  @Override
  public void unbind() {
    AppoDoctorListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
