/*
 * Binds a home-page fragment to its layout. The constructor looks up each required view under the
 * given source view, stores eleven of them in the fragment's fields, and attaches click handlers
 * to seven more that forward to the fragment's handler methods. The seven clickable views are also
 * kept in this object's own fields because unbind needs them to detach the listeners. The
 * constructor runs on the UI thread after the layout is inflated. unbind clears everything in one
 * pass, and a second call throws.
 */
package com.taltalio.jyt.home.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.viewpagerindicator.RecyclerPageIndicator;
import com.taltalio.jyt.R;
import com.taltalio.jyt.weight.indicator.CircleTipIndicator;
import com.taltalio.jyt.weight.scrollview.MaxRecyclerView;
import com.taltalio.jyt.weight.textview.ADTextView;
import com.taltalio.jyt.weight.viewpager.banner.Banner;

public class NewHomePageFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind. A null here is how unbind detects a repeated
   * call.
   */
  private NewHomePageFragment target;

  /**
   * Kept only so unbind can remove the listener, and the same holds for the six view fields below.
   */
  private View viewLinHomeSearch;

  private View viewHomeNotice;

  private View viewTvFragmentHomeKpMore;

  private View viewHomeSes;

  private View viewHealthTestHepat;

  private View viewHealthTestDue;

  private View viewHealthTestBmi;

  @UiThread
  public NewHomePageFragment_ViewBinding(final NewHomePageFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field when the id is absent. The typed
    // variants also fail when the view has a different class, so a layout change surfaces here at
    // bind time rather than later as a null field.
    target.mNoticeTip = Utils.findRequiredView(source, R.id.v_notice_tip, "field 'mNoticeTip'");
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mBannerBottom = Utils.findRequiredViewAsType(source, R.id.banner_bottom, "field 'mBannerBottom'", Banner.class);
    target.mBannerIndicator = Utils.findRequiredViewAsType(source, R.id.banner_indicator, "field 'mBannerIndicator'", CircleTipIndicator.class);
    target.mBannerIndicatorBottom = Utils.findRequiredViewAsType(source, R.id.banner_indicator_bottom, "field 'mBannerIndicatorBottom'", CircleTipIndicator.class);
    target.mInternetHospMenus = Utils.findRequiredViewAsType(source, R.id.rv_internet_hosp_menus, "field 'mInternetHospMenus'", RecyclerView.class);
    target.mDoorHomeKp = Utils.findRequiredViewAsType(source, R.id.rv_home_kp, "field 'mDoorHomeKp'", RecyclerView.class);
    target.mDoorHomeMenus = Utils.findRequiredViewAsType(source, R.id.rv_home_menus, "field 'mDoorHomeMenus'", RecyclerView.class);
    target.mPageIndicator = Utils.findRequiredViewAsType(source, R.id.door_menus_indicator, "field 'mPageIndicator'", RecyclerPageIndicator.class);
    target.mHomeADTip = Utils.findRequiredViewAsType(source, R.id.ad_tv_home_tip, "field 'mHomeADTip'", ADTextView.class);
    target.mHeadBaike = Utils.findRequiredViewAsType(source, R.id.rc_head_baike, "field 'mHeadBaike'", MaxRecyclerView.class);
    // The local is reused for each clickable view: look it up, remember it for unbind, then attach
    // a listener.
    view = Utils.findRequiredView(source, R.id.lin_home_search, "method 'onHomeSearchClick'");
    viewLinHomeSearch = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap calls the
    // fragment's handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHomeSearchClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_notice, "method 'onHomeNoticeClick'");
    viewHomeNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHomeNoticeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fragment_home_kp_more, "method 'onHomeKpMoreClick'");
    viewTvFragmentHomeKpMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHomeKpMoreClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_ses, "method 'onSesClick'");
    viewHomeSes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSesClick();
      }
    });
    // The three health-test entries follow the same pattern, and each view calls a different
    // no-argument method on the fragment.
    view = Utils.findRequiredView(source, R.id.health_test_hepat, "method 'doHepat'");
    viewHealthTestHepat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doHepat();
      }
    });
    view = Utils.findRequiredView(source, R.id.health_test_due, "method 'doDue'");
    viewHealthTestDue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doDue();
      }
    });
    view = Utils.findRequiredView(source, R.id.health_test_bmi, "method 'doBmi'");
    viewHealthTestBmi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doBmi();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewHomePageFragment target = this.target;
    // Checked before anything is cleared, so a second unbind fails fast instead of dereferencing
    // the already-nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's view fields drops its references to the old view tree.
    target.mNoticeTip = null;
    target.mBanner = null;
    target.mBannerBottom = null;
    target.mBannerIndicator = null;
    target.mBannerIndicatorBottom = null;
    target.mInternetHospMenus = null;
    target.mDoorHomeKp = null;
    target.mDoorHomeMenus = null;
    target.mPageIndicator = null;
    target.mHomeADTip = null;
    target.mHeadBaike = null;

    // Listeners are detached before the references drop, because each anonymous listener holds the
    // fragment and would otherwise keep it reachable from the view.
    viewLinHomeSearch.setOnClickListener(null);
    viewLinHomeSearch = null;
    viewHomeNotice.setOnClickListener(null);
    viewHomeNotice = null;
    viewTvFragmentHomeKpMore.setOnClickListener(null);
    viewTvFragmentHomeKpMore = null;
    viewHomeSes.setOnClickListener(null);
    viewHomeSes = null;
    viewHealthTestHepat.setOnClickListener(null);
    viewHealthTestHepat = null;
    viewHealthTestDue.setOnClickListener(null);
    viewHealthTestDue = null;
    viewHealthTestBmi.setOnClickListener(null);
    viewHealthTestBmi = null;
  }
}
