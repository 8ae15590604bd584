/*
 * Connects FaqActivity's three view fields and six click handlers to views looked up by id in a
 * root view, and detaches them again. Views are looked up with required lookups, which fail with
 * an exception naming the field or method when an id is missing. Each clickable view is kept in a
 * field so unbind can remove its listener.
 */
package com.taltalio.jyt.mine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.taltalio.jyt.R;

public class FaqActivity_ViewBinding implements Unbinder {
  private FaqActivity target;

  /**
   * References held only so unbind can clear each listener.
   */
  private View modifyPhoneView;
  private View modifyPayPswView;
  private View realNameVerifyView;
  private View myBillView;
  private View faqOnlineView;
  private View faqServiceView;

  public FaqActivity_ViewBinding(FaqActivity target) {
    // Defaults the lookup root to the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public FaqActivity_ViewBinding(final FaqActivity target, View source) {
    this.target = target;

    // Fails if the view is missing or not a TabLayout, and the error message names the field.
    target.mFaqTab = Utils.findRequiredViewAsType(source, R.id.tl_faq_table, "field 'mFaqTab'", TabLayout.class);
    target.mSummaryRv = Utils.findRequiredViewAsType(source, R.id.rv_faq_summary, "field 'mSummaryRv'", RecyclerView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.tv_faq_name, "field 'mUserName'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_faq_modify_phone, "method 'modifyPhone'");
    modifyPhoneView = view;
    // Debouncing listeners filter repeated rapid taps before the activity's handler runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modifyPhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_faq_modify_psw, "method 'modifyPayPsw'");
    modifyPayPswView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modifyPayPsw();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_faq_real_name, "method 'realNameVerify'");
    realNameVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.realNameVerify();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_faq_my_bill, "method 'myBill'");
    myBillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myBill();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_faq_online, "method 'faqOnline'");
    faqOnlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.faqOnline();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_faq_service, "method 'faqService'");
    faqServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.faqService();
      }
    });
  }

  @Override
  public void unbind() {
    FaqActivity target = this.target;
    // A second unbind call fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields and the listeners drops references between the views and the
    // activity.
    target.mFaqTab = null;
    target.mSummaryRv = null;
    target.mUserName = null;

    modifyPhoneView.setOnClickListener(null);
    modifyPhoneView = null;
    modifyPayPswView.setOnClickListener(null);
    modifyPayPswView = null;
    realNameVerifyView.setOnClickListener(null);
    realNameVerifyView = null;
    myBillView.setOnClickListener(null);
    myBillView = null;
    faqOnlineView.setOnClickListener(null);
    faqOnlineView = null;
    faqServiceView.setOnClickListener(null);
    faqServiceView = null;
  }
}
