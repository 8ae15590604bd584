/*
 * Binds InPatientBillActivity's single RecyclerViewWithRefresh field to the
 * in_patient_patient_bill_list view and clears it again. The one-argument constructor looks the
 * view up under the window's decor view. unbind nulls both the field and target, and it throws if
 * called a second time.
 */
package com.taltalio.jyt.guide.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.jyt.R;
import com.taltalio.jyt.weight.scrollview.RecyclerViewWithRefresh;

public class InPatientBillActivity_ViewBinding implements Unbinder {
  private InPatientBillActivity target;

  public InPatientBillActivity_ViewBinding(InPatientBillActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InPatientBillActivity_ViewBinding(InPatientBillActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.in_patient_patient_bill_list, "field 'mRecyclerView'", RecyclerViewWithRefresh.class);
  }

  @Override
  public void unbind() {
    InPatientBillActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
