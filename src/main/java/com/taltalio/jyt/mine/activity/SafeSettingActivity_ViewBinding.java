/*
 * Binds the safe-settings layout to its activity: six views go into fields, and seven views get
 * debounced click listeners that call the matching annotated methods. The reset-payment-password
 * view is both a field and a click target. Unbind nulls the fields and detaches every listener,
 * and a second unbind throws.
 */
package com.taltalio.jyt.mine.activity;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltalio.jyt.R;

public class SafeSettingActivity_ViewBinding implements Unbinder {
  private SafeSettingActivity target;

  /**
   * Each clicked view is kept here only so unbind can remove its listener; the field name is taken
   * from the view's resource id.
   */
  private View view7f0908b3;

  private View view7f0908af;

  private View view7f0908b2;

  private View view7f0908ae;

  private View view7f0908b1;

  private View view7f0905c3;

  private View view7f0908b0;

  public SafeSettingActivity_ViewBinding(SafeSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups are required, so a missing id fails here with a message naming the field or method it
   * was needed for.
   */
  public SafeSettingActivity_ViewBinding(final SafeSettingActivity target, View source) {
    this.target = target;

    View view;
    target.toggle = Utils.findRequiredViewAsType(source, R.id.safe_haslock, "field 'toggle'", ToggleButton.class);
    target.sinaHandle = Utils.findRequiredViewAsType(source, R.id.safe_sina_handle, "field 'sinaHandle'", ToggleButton.class);
    target.mTransPwdLine = Utils.findRequiredView(source, R.id.safe_set_reset_transpwd_line, "field 'mTransPwdLine'");
    // One lookup serves both the mTransPwd field and the resetTranspwd click handler.
    view = Utils.findRequiredView(source, R.id.safe_set_reset_transpwd, "field 'mTransPwd' and method 'resetTranspwd'");
    target.mTransPwd = view;
    view7f0908b3 = view;
    // Butter Knife's debouncing listener drops repeated clicks that arrive before the first one
    // has been handled, then calls the activity method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetTranspwd();
      }
    });
    target.mTranPwd = Utils.findRequiredViewAsType(source, R.id.change_tran_pwd, "field 'mTranPwd'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    // Views bound only for a click get no activity field, just the private reference used by
    // unbind.
    view = Utils.findRequiredView(source, R.id.safe_set_change_transpwd, "method 'changeTranspwd'");
    view7f0908af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeTranspwd();
      }
    });
    view = Utils.findRequiredView(source, R.id.safe_set_message_management, "method 'gotoMessageManagement'");
    view7f0908b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoMessageManagement();
      }
    });
    view = Utils.findRequiredView(source, R.id.safe_set_change_loginpwd, "method 'resetLoginpwd'");
    view7f0908ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetLoginpwd();
      }
    });
    view = Utils.findRequiredView(source, R.id.safe_set_loss, "method 'setLoss'");
    view7f0908b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setLoss();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_log_off, "method 'logOff'");
    view7f0905c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logOff();
      }
    });
    view = Utils.findRequiredView(source, R.id.safe_set_disloss, "method 'setDisLoss'");
    view7f0908b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setDisLoss();
      }
    });
  }

  @Override
  public void unbind() {
    SafeSettingActivity target = this.target;
    // Nulling target before the views are released means a repeated unbind fails fast instead of
    // reaching views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toggle = null;
    target.sinaHandle = null;
    target.mTransPwdLine = null;
    target.mTransPwd = null;
    target.mTranPwd = null;
    target.mTvPhone = null;

    // Removing the listeners drops their reference to the activity through the captured target.
    view7f0908b3.setOnClickListener(null);
    view7f0908b3 = null;
    view7f0908af.setOnClickListener(null);
    view7f0908af = null;
    view7f0908b2.setOnClickListener(null);
    view7f0908b2 = null;
    view7f0908ae.setOnClickListener(null);
    view7f0908ae = null;
    view7f0908b1.setOnClickListener(null);
    view7f0908b1 = null;
    view7f0905c3.setOnClickListener(null);
    view7f0905c3 = null;
    view7f0908b0.setOnClickListener(null);
    view7f0908b0 = null;
  }
}
