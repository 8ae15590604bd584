/*
 * ButterKnife binding for MsgFragment. It assigns the pager and its indicator and sends clicks on
 * the management text to gotoMessageManagement. unbind clears the fields and the listener, and can
 * only run once.
 */
package com.taltalio.jyt.home.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltalio.inquiry.weight.ViewPagerIndex;
import com.taltalio.jyt.R;

public class MsgFragment_ViewBinding implements Unbinder {
  private MsgFragment target;

  private View tvMessageManagementView;

  public MsgFragment_ViewBinding(final MsgFragment target, View source) {
    this.target = target;

    target.mVpiIndex = Utils.findRequiredViewAsType(source, R.id.vpi_index, "field 'mVpiIndex'", ViewPagerIndex.class);
    target.mVpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'mVpPager'", ViewPager.class);
    // The clicked view is kept so unbind can remove its listener later.
    View view = Utils.findRequiredView(source, R.id.tv_message_management, "method 'gotoMessageManagement'");
    tvMessageManagementView = view;
    // DebouncingOnClickListener drops repeat clicks that come in quick succession, so a double tap
    // starts only one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoMessageManagement();
      }
    });
  }

  @Override
  public void unbind() {
    MsgFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpiIndex = null;
    target.mVpPager = null;

    // Removing the listener stops it from holding the fragment after unbind.
    tvMessageManagementView.setOnClickListener(null);
    tvMessageManagementView = null;
  }
}
