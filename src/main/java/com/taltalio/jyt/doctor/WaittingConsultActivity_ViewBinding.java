/*
 * Connects the waiting screen's four view fields to views by id, and clears them again. Each
 * findRequiredViewAsType lookup fails at bind time, naming the field, when the id is absent or the
 * view has another type. unbind nulls the fields and the target, and throws if called a second
 * time.
 */
package com.taltalio.jyt.doctor;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.jyt.R;

public class WaittingConsultActivity_ViewBinding implements Unbinder {
  private WaittingConsultActivity target;

  public WaittingConsultActivity_ViewBinding(WaittingConsultActivity target) {
    // The decor view is searched, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public WaittingConsultActivity_ViewBinding(WaittingConsultActivity target, View source) {
    this.target = target;

    target.mDoctorName = Utils.findRequiredViewAsType(source, R.id.tv_waitting_doctor_name, "field 'mDoctorName'", TextView.class);
    target.mOnlineStatus = Utils.findRequiredViewAsType(source, R.id.tb_waitting_online_status, "field 'mOnlineStatus'", ToggleButton.class);
    target.mDoctorInfos = Utils.findRequiredViewAsType(source, R.id.tv_waitting_dept_title_consult, "field 'mDoctorInfos'", TextView.class);
    target.mDoctorSkill = Utils.findRequiredViewAsType(source, R.id.tv_waitting_doctor_special, "field 'mDoctorSkill'", TextView.class);
  }

  @Override
  public void unbind() {
    WaittingConsultActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDoctorName = null;
    target.mOnlineStatus = null;
    target.mDoctorInfos = null;
    target.mDoctorSkill = null;
  }
}
