/*
 * Wires the four view fields of RenewPrescriptionActivity to their views by layout id and clears
 * them again on unbind. The one-argument constructor searches the activity's decor view.
 * findRequiredViewAsType fails when an id is missing from that view tree or names a view of
 * another type.
 */
package com.taltalio.jyt.home.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.taltalio.jyt.R;

public class RenewPrescriptionActivity_ViewBinding implements Unbinder {
  private RenewPrescriptionActivity target;

  public RenewPrescriptionActivity_ViewBinding(RenewPrescriptionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RenewPrescriptionActivity_ViewBinding(RenewPrescriptionActivity target, View source) {
    this.target = target;

    target.mRenewTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout_renew, "field 'mRenewTabLayout'", TabLayout.class);
    target.renewTreatmentName = Utils.findRequiredViewAsType(source, R.id.tv_renew_treatment_name, "field 'renewTreatmentName'", TextView.class);
    target.mRenewSummary = Utils.findRequiredViewAsType(source, R.id.rv_renew_summary, "field 'mRenewSummary'", RecyclerView.class);
    target.mUserTip = Utils.findRequiredViewAsType(source, R.id.tv_renew_treatment_name_tip, "field 'mUserTip'", TextView.class);
  }

  @Override
  public void unbind() {
    RenewPrescriptionActivity target = this.target;
    // A second unbind throws, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRenewTabLayout = null;
    target.renewTreatmentName = null;
    target.mRenewSummary = null;
    target.mUserTip = null;
  }
}
