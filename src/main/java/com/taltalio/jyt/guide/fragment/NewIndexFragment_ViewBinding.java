/*
 * Connects NewIndexFragment's view fields to an inflated layout. The constructor looks up each id
 * in source and stores the view, typed, in the matching field, and unbind clears those same fields
 * so the fragment stops holding the views. The target is kept only between these two calls.
 */
package com.taltalio.jyt.guide.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.taltalio.jyt.R;
import com.taltalio.jyt.weight.scrollview.ScrollListenerScrollView;

public class NewIndexFragment_ViewBinding implements Unbinder {
  private NewIndexFragment target;

  public NewIndexFragment_ViewBinding(NewIndexFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name when the id is missing from source
    // or the view has the wrong type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.index_recycler, "field 'mRecycler'", RecyclerView.class);
    target.mCommonRecycler = Utils.findRequiredViewAsType(source, R.id.index_common_menus, "field 'mCommonRecycler'", RecyclerView.class);
    target.hospitalCover = Utils.findRequiredViewAsType(source, R.id.iv_hospital_cover, "field 'hospitalCover'", ImageView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollListenerScrollView.class);
    target.llytTitleBar = Utils.findRequiredViewAsType(source, R.id.llyt_title_bar, "field 'llytTitleBar'", LinearLayout.class);
    // viewSpace is declared as a plain View, so no type argument is needed.
    target.viewSpace = Utils.findRequiredView(source, R.id.v_space, "field 'viewSpace'");
    target.guideContentView = Utils.findRequiredViewAsType(source, R.id.fl_new_guide, "field 'guideContentView'", FrameLayout.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.index_pager, "field 'mPager'", ViewPager.class);
    target.mGrade = Utils.findRequiredViewAsType(source, R.id.guide_hospital_grade, "field 'mGrade'", TextView.class);
    target.mHospName = Utils.findRequiredViewAsType(source, R.id.guide_hospital_name, "field 'mHospName'", TextView.class);
    target.mHospAddress = Utils.findRequiredViewAsType(source, R.id.guide_hospital_address, "field 'mHospAddress'", TextView.class);
    target.hospIntro = Utils.findRequiredViewAsType(source, R.id.iv_hosp_intro, "field 'hospIntro'", ImageView.class);
  }

  @Override
  public void unbind() {
    NewIndexFragment target = this.target;
    // Clearing target before the fields makes unbind a one-time call; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each of the thirteen fields that the constructor assigned.
    target.tabLayout = null;
    target.mRecycler = null;
    target.mCommonRecycler = null;
    target.hospitalCover = null;
    target.mScrollView = null;
    target.llytTitleBar = null;
    target.viewSpace = null;
    target.guideContentView = null;
    target.mPager = null;
    target.mGrade = null;
    target.mHospName = null;
    target.mHospAddress = null;
    target.hospIntro = null;
  }
}
