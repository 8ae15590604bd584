/*
 * Binds OutPatientBillActivity.mRecyclerView to its view by id. By default the lookup starts from
 * the window's decor view. unbind clears the field.
 */
package com.taltalio.jyt.guide.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.jyt.R;
import com.taltalio.jyt.weight.scrollview.RecyclerViewWithRefresh;

public class OutPatientBillActivity_ViewBinding implements Unbinder {
  private OutPatientBillActivity target;


  public OutPatientBillActivity_ViewBinding(OutPatientBillActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OutPatientBillActivity_ViewBinding(OutPatientBillActivity target, View source) {
    this.target = target;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.out_patient_patient_bill_list, "field 'mRecyclerView'", RecyclerViewWithRefresh.class);
  }

  @Override
  public void unbind() {
    OutPatientBillActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mRecyclerView = null;
  }
}
