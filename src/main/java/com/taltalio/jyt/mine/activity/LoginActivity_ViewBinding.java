/*
 * Binds LoginActivity's layout views to its fields and routes clicks on five views to the
 * activity, following Butter Knife's binder pattern. The constructor looks up each id under a root
 * view, casts it to the field's type and stores it on the target. Four click targets all call
 * target.onViewClicked with the clicked view, so that handler must tell them apart by id. The
 * ivTestSwitch view calls switchTestUrl instead. Each clickable view is also kept in a private
 * field so that unbind, which may run once per binder, can detach its listener.
 */
package com.taltalio.jyt.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltalio.jyt.R;
import com.taltalio.jyt.weight.edittext.DropEditText;
import com.taltalio.jyt.weight.edittext.SafeInput;
import com.taltalio.jyt.weight.textview.IdentifyCode;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which is how a second unbind call is detected.
   */
  private LoginActivity target;

  /**
   * Clickable views kept only so unbind can clear their listeners; ivTestSwitchView has no
   * matching field on the activity.
   */
  private View btnSubmitView;
  private View loginByVerifyCodeView;
  private View loginByPswView;
  private View forgetPasswordView;
  private View ivTestSwitchView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an IllegalStateException naming the quoted field when the id is
    // missing from source or the view has another type, so every id here must exist in the layout.
    target.loginUsername = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'loginUsername'", DropEditText.class);
    target.loginPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'loginPassword'", SafeInput.class);
    // Fetched once as a plain View and then cast, because the same view both fills the field and
    // receives the click listener.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    // The debouncing wrapper drops further clicks until the main thread resets its flag, so a fast
    // double tap on submit reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRegister = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tvRegister'", TextView.class);
    target.mShowPwdTb = Utils.findRequiredViewAsType(source, R.id.login_show_pwd_tb, "field 'mShowPwdTb'", ToggleButton.class);
    target.mIdentifyCode = Utils.findRequiredViewAsType(source, R.id.find_card_identify, "field 'mIdentifyCode'", IdentifyCode.class);
    view = Utils.findRequiredView(source, R.id.tv_login_by_verify_code, "field 'loginByVerifyCode' and method 'onViewClicked'");
    target.loginByVerifyCode = Utils.castView(view, R.id.tv_login_by_verify_code, "field 'loginByVerifyCode'", TextView.class);
    loginByVerifyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_by_psw, "field 'loginByPsw' and method 'onViewClicked'");
    target.loginByPsw = Utils.castView(view, R.id.tv_login_by_psw, "field 'loginByPsw'", TextView.class);
    loginByPswView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "field 'forgetPassword' and method 'onViewClicked'");
    target.forgetPassword = Utils.castView(view, R.id.tv_forget_password, "field 'forgetPassword'", TextView.class);
    forgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
    target.cbProtocol = Utils.findRequiredViewAsType(source, R.id.cb_protocol, "field 'cbProtocol'", AppCompatCheckBox.class);
    target.ivCaptcha = Utils.findRequiredViewAsType(source, R.id.iv_captcha, "field 'ivCaptcha'", ImageView.class);
    target.etPicCode = Utils.findRequiredViewAsType(source, R.id.et_pic_code, "field 'etPicCode'", SafeInput.class);
    target.llCaptcha = Utils.findRequiredViewAsType(source, R.id.ll_captcha, "field 'llCaptcha'", LinearLayout.class);
    // Bound as a plain View with no cast, so a view of any type with this id fits.
    target.vDividerCaptcha = Utils.findRequiredView(source, R.id.v_divider_captcha, "field 'vDividerCaptcha'");
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    // Bound only for its click; no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.ivTestSwitch, "method 'switchTestUrl'");
    ivTestSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchTestUrl();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying and then nulling the field first makes a repeated unbind throw instead of working on
    // views that are already cleared.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginUsername = null;
    target.loginPassword = null;
    target.btnSubmit = null;
    target.tvRegister = null;
    target.mShowPwdTb = null;
    target.mIdentifyCode = null;
    target.loginByVerifyCode = null;
    target.loginByPsw = null;
    target.forgetPassword = null;
    target.tvProtocol = null;
    target.cbProtocol = null;
    target.ivCaptcha = null;
    target.etPicCode = null;
    target.llCaptcha = null;
    target.vDividerCaptcha = null;
    target.ivIcon = null;

    // Removing the listeners drops each anonymous listener's captured reference to the activity.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    loginByVerifyCodeView.setOnClickListener(null);
    loginByVerifyCodeView = null;
    loginByPswView.setOnClickListener(null);
    loginByPswView = null;
    forgetPasswordView.setOnClickListener(null);
    forgetPasswordView = null;
    ivTestSwitchView.setOnClickListener(null);
    ivTestSwitchView = null;
  }
}
