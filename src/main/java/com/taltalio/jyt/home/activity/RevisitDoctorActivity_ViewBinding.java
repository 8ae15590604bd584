/*
 * Wires the tip banner, its close icon and the doctor list of RevisitDoctorActivity to their views
 * by layout id, and nulls them again on unbind. The one-argument constructor looks them up in the
 * activity's decor view, and a missing or mistyped id makes the lookup fail.
 */
package com.taltalio.jyt.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.jyt.R;

public class RevisitDoctorActivity_ViewBinding implements Unbinder {
  private RevisitDoctorActivity target;

  public RevisitDoctorActivity_ViewBinding(RevisitDoctorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RevisitDoctorActivity_ViewBinding(RevisitDoctorActivity target, View source) {
    this.target = target;

    target.mRevisitDoctorTip = Utils.findRequiredViewAsType(source, R.id.rl_revisit_doctor_tip, "field 'mRevisitDoctorTip'", RelativeLayout.class);
    target.mRevisitDoctorCloseView = Utils.findRequiredViewAsType(source, R.id.iv_revisit_doctor_tip_close, "field 'mRevisitDoctorCloseView'", ImageView.class);
    target.mRevisitDoctorSummary = Utils.findRequiredViewAsType(source, R.id.rv_revisit_doctor_summary, "field 'mRevisitDoctorSummary'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RevisitDoctorActivity target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRevisitDoctorTip = null;
    target.mRevisitDoctorCloseView = null;
    target.mRevisitDoctorSummary = null;
  }
}
