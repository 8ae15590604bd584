/*
 * Binds the sources fragment's page-state view and grid list from a root view the caller passes,
 * usually the fragment's inflated view, and clears both fields on unbind. Since the target is
 * dropped after the first unbind, a second call throws.
 */
package com.taltalio.jyt.appointment.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.jyt.R;
import com.taltalio.jyt.weight.layout.PageStateView;

public class AppoSourcesFragment_ViewBinding implements Unbinder {
  private AppoSourcesFragment target;

  public AppoSourcesFragment_ViewBinding(AppoSourcesFragment target, View source) {
    this.target = target;

    target.pageStateView = Utils.findRequiredViewAsType(source, R.id.page_state, "field 'pageStateView'", PageStateView.class);
    target.rcAppoInfos = Utils.findRequiredViewAsType(source, R.id.rc_appo_infos, "field 'rcAppoInfos'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AppoSourcesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pageStateView = null;
    target.rcAppoInfos = null;
  }
}
