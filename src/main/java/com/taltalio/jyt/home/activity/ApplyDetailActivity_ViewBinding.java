/*
 * Binds ApplyDetailActivity's fourteen view fields to views found by id under a source view, and
 * clears them again in unbind. Construction looks every view up at once and fails on the first
 * missing id or wrong type, so the layout must already be in place. No click listeners are wired
 * here, so unbind only nulls the fields, and it may run just once.
 */
package com.taltalio.jyt.home.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.jyt.R;

public class ApplyDetailActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind. A null value marks the binding as already cleared.
   */
  private ApplyDetailActivity target;

  public ApplyDetailActivity_ViewBinding(ApplyDetailActivity target) {
    // Searches from the window's decor view, which contains the content the activity has set.
    this(target, target.getWindow().getDecorView());
  }

  public ApplyDetailActivity_ViewBinding(ApplyDetailActivity target, View source) {
    this.target = target;

    target.mApplyDetailStatus = Utils.findRequiredViewAsType(source, R.id.tv_apply_detail_status, "field 'mApplyDetailStatus'", TextView.class);
    // Plain View lookup, because this field needs no particular subclass.
    target.applyDetailBg = Utils.findRequiredView(source, R.id.v_apply_detail_bg, "field 'applyDetailBg'");
    target.mRenewType = Utils.findRequiredViewAsType(source, R.id.tv_renew_type, "field 'mRenewType'", TextView.class);
    target.mCause = Utils.findRequiredViewAsType(source, R.id.apply_detail_cause, "field 'mCause'", TextView.class);
    target.mVisiterName = Utils.findRequiredViewAsType(source, R.id.tv_apply_visiter_name, "field 'mVisiterName'", TextView.class);
    target.mCardNo = Utils.findRequiredViewAsType(source, R.id.tv_apply_card_no, "field 'mCardNo'", TextView.class);
    target.mDoctorName = Utils.findRequiredViewAsType(source, R.id.tv_apply_doctor_name, "field 'mDoctorName'", TextView.class);
    target.mHospName = Utils.findRequiredViewAsType(source, R.id.tv_apply_doctor_organization, "field 'mHospName'", TextView.class);
    target.mPrescriptionDetailSummary = Utils.findRequiredViewAsType(source, R.id.rv_prescription_detail_summary, "field 'mPrescriptionDetailSummary'", RecyclerView.class);
    target.mApplyUnapprove = Utils.findRequiredViewAsType(source, R.id.tv_apply_unapprove, "field 'mApplyUnapprove'", TextView.class);
    target.prescriptionDetailLayout = Utils.findRequiredViewAsType(source, R.id.ll_prescription_detail_layout, "field 'prescriptionDetailLayout'", LinearLayout.class);
    target.mApplyWarm = Utils.findRequiredViewAsType(source, R.id.ll_apply_warm, "field 'mApplyWarm'", LinearLayout.class);
    target.mApplyCancel = Utils.findRequiredViewAsType(source, R.id.bt_apply_cancel, "field 'mApplyCancel'", Button.class);
    target.mApplyPassWarm = Utils.findRequiredViewAsType(source, R.id.ll_apply_pass_warm, "field 'mApplyPassWarm'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ApplyDetailActivity target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mApplyDetailStatus = null;
    target.applyDetailBg = null;
    target.mRenewType = null;
    target.mCause = null;
    target.mVisiterName = null;
    target.mCardNo = null;
    target.mDoctorName = null;
    target.mHospName = null;
    target.mPrescriptionDetailSummary = null;
    target.mApplyUnapprove = null;
    target.prescriptionDetailLayout = null;
    target.mApplyWarm = null;
    target.mApplyCancel = null;
    target.mApplyPassWarm = null;
  }
}
