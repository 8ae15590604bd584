/*
 * Binds GuideFragment's list and search icon from the inflated layout and clears them on unbind.
 * findRequiredViewAsType fails if either id is missing or has a different view type.
 */
package com.taltalio.jyt.guide.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.jyt.R;
import com.taltalio.jyt.weight.scrollview.RecyclerViewWithRefresh;

public class GuideFragment_ViewBinding implements Unbinder {
  private GuideFragment target;

  public GuideFragment_ViewBinding(GuideFragment target, View source) {
    this.target = target;

    target.mHospList = Utils.findRequiredViewAsType(source, R.id.guide_list, "field 'mHospList'", RecyclerViewWithRefresh.class);
    target.searchHospital = Utils.findRequiredViewAsType(source, R.id.iv_search_hospital, "field 'searchHospital'", ImageView.class);
  }

  @Override
  public void unbind() {
    GuideFragment target = this.target;
    // A second unbind call throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHospList = null;
    target.searchHospital = null;
  }
}
