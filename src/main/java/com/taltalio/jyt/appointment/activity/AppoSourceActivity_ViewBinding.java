/*
 * Wires the source-selection activity's fields to views in its layout and releases them again. The
 * one-argument constructor passes the window's decor view as the root, so the activity's content
 * must already be set. The two-argument constructor looks up each id under the given root and
 * assigns the typed view to the matching field. unbind nulls every assigned field and the target
 * reference, so each binding is constructed once and unbound once.
 */
package com.taltalio.jyt.appointment.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.jyt.R;
import com.taltalio.jyt.weight.layout.PageStateView;
import com.taltalio.jyt.weight.viewpager.XViewPager;

public class AppoSourceActivity_ViewBinding implements Unbinder {
  private AppoSourceActivity target;

  public AppoSourceActivity_ViewBinding(AppoSourceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AppoSourceActivity_ViewBinding(AppoSourceActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent under source or the
    // view is not the expected class, so layout ids and field types must change together.
    target.mCheckDoctor = Utils.findRequiredViewAsType(source, R.id.appo_source_check_doctor, "field 'mCheckDoctor'", LinearLayout.class);
    target.mSourceIcon = Utils.findRequiredViewAsType(source, R.id.appo_source_icon, "field 'mSourceIcon'", ImageView.class);
    target.mSourceName = Utils.findRequiredViewAsType(source, R.id.appo_source_name, "field 'mSourceName'", TextView.class);
    target.mSourceGrade = Utils.findRequiredViewAsType(source, R.id.appo_source_grade, "field 'mSourceGrade'", TextView.class);
    target.mSourceSkill = Utils.findRequiredViewAsType(source, R.id.appo_source_skill, "field 'mSourceSkill'", TextView.class);
    target.mScheduleList = Utils.findRequiredViewAsType(source, R.id.rv_heads, "field 'mScheduleList'", RecyclerView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.appo_source_pager, "field 'mViewPager'", XViewPager.class);
    target.mSourceMsg = Utils.findRequiredViewAsType(source, R.id.appo_source_msg, "field 'mSourceMsg'", TextView.class);
    target.mSourceSubmit = Utils.findRequiredViewAsType(source, R.id.appo_source_submit, "field 'mSourceSubmit'", TextView.class);
    target.mPagestate = Utils.findRequiredViewAsType(source, R.id.page_state, "field 'mPagestate'", PageStateView.class);
  }

  @Override
  public void unbind() {
    AppoSourceActivity target = this.target;
    // Because target is cleared first, a second unbind throws here instead of nulling the fields
    // of a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCheckDoctor = null;
    target.mSourceIcon = null;
    target.mSourceName = null;
    target.mSourceGrade = null;
    target.mSourceSkill = null;
    target.mScheduleList = null;
    target.mViewPager = null;
    target.mSourceMsg = null;
    target.mSourceSubmit = null;
    target.mPagestate = null;
  }
}
