/*
 * Binds the twelve views of OutpatientCheckDetailActivity by layout id and clears them again on
 * unbind. Every lookup is required, so a layout that lacks any listed id fails binding, and the
 * error names the field from its description string. The one-argument constructor searches the
 * window decor view, which needs the activity's content to be set already. unbind may run only
 * once; after it the fields are null and a repeat call throws.
 */
package com.taltalio.jyt.home.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.jyt.R;

public class OutpatientCheckDetailActivity_ViewBinding implements Unbinder {
  private OutpatientCheckDetailActivity target;

  public OutpatientCheckDetailActivity_ViewBinding(OutpatientCheckDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OutpatientCheckDetailActivity_ViewBinding(OutpatientCheckDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup also checks the view's class, so an id that points at another widget type fails
    // here instead of later, when the field is used.
    target.mCheckStatus = Utils.findRequiredViewAsType(source, R.id.tv_check_status, "field 'mCheckStatus'", TextView.class);
    target.mPatientName = Utils.findRequiredViewAsType(source, R.id.tv_patient_name, "field 'mPatientName'", TextView.class);
    target.mCardNo = Utils.findRequiredViewAsType(source, R.id.tv_card_no, "field 'mCardNo'", TextView.class);
    target.mHospName = Utils.findRequiredViewAsType(source, R.id.tv_hospital_name, "field 'mHospName'", TextView.class);
    target.mDepartName = Utils.findRequiredViewAsType(source, R.id.tv_department_name, "field 'mDepartName'", TextView.class);
    target.mMedicineWindow = Utils.findRequiredViewAsType(source, R.id.tv_medicine_window, "field 'mMedicineWindow'", TextView.class);
    target.mBusinessTime = Utils.findRequiredViewAsType(source, R.id.tv_business_time, "field 'mBusinessTime'", TextView.class);
    target.mRegisterId = Utils.findRequiredViewAsType(source, R.id.tv_register_id, "field 'mRegisterId'", TextView.class);
    target.mTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTotalAmount'", TextView.class);
    target.mSelfAmount = Utils.findRequiredViewAsType(source, R.id.tv_self_amount, "field 'mSelfAmount'", TextView.class);
    // Bound as a LinearLayout so the activity can show or hide the whole pickup window row at
    // once.
    target.mMedicineWindowLayout = Utils.findRequiredViewAsType(source, R.id.ll_medicine_window, "field 'mMedicineWindowLayout'", LinearLayout.class);
    target.mFeeDetailRv = Utils.findRequiredViewAsType(source, R.id.rv_check_fee_detail_summary, "field 'mFeeDetailRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OutpatientCheckDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated unbind fails fast on the null check above.
    this.target = null;

    target.mCheckStatus = null;
    target.mPatientName = null;
    target.mCardNo = null;
    target.mHospName = null;
    target.mDepartName = null;
    target.mMedicineWindow = null;
    target.mBusinessTime = null;
    target.mRegisterId = null;
    target.mTotalAmount = null;
    target.mSelfAmount = null;
    target.mMedicineWindowLayout = null;
    target.mFeeDetailRv = null;
  }
}
