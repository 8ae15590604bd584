/*
 * Binds PayCodeActivity's four views and attaches its two click handlers, goSesClick and
 * refreshCode. The clickable views are kept in view7f09071c and view7f09071b so that unbind can
 * remove their listeners. unbind clears fields and listeners once; a second call throws
 * IllegalStateException.
 */
package com.taltalio.jyt.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltalio.jyt.R;

public class PayCodeActivity_ViewBinding implements Unbinder {
  private PayCodeActivity target;

  private View view7f09071c;

  private View view7f09071b;

  public PayCodeActivity_ViewBinding(PayCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayCodeActivity_ViewBinding(final PayCodeActivity target, View source) {
    this.target = target;

    View view;
    target.mBarCode = Utils.findRequiredViewAsType(source, R.id.pay_code_barcode, "field 'mBarCode'", ImageView.class);
    target.mCode = Utils.findRequiredViewAsType(source, R.id.pay_code_code, "field 'mCode'", TextView.class);
    target.mQrCode = Utils.findRequiredViewAsType(source, R.id.pay_code_qrcode, "field 'mQrCode'", ImageView.class);
    target.mPayCodeIncome = Utils.findRequiredViewAsType(source, R.id.pay_code_income, "field 'mPayCodeIncome'", TextView.class);
    // The description names the method, so a layout without pay_code_ses_layout fails binding with
    // goSesClick in the message.
    view = Utils.findRequiredView(source, R.id.pay_code_ses_layout, "method 'goSesClick'");
    view7f09071c = view;
    // DebouncingOnClickListener ignores a repeat click that comes before the main thread
    // re-enables clicks, so a quick double tap runs goSesClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSesClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_code_refresh, "method 'refreshCode'");
    view7f09071b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refreshCode();
      }
    });
  }

  @Override
  public void unbind() {
    PayCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarCode = null;
    target.mCode = null;
    target.mQrCode = null;
    target.mPayCodeIncome = null;

    // Removing the listeners drops their hold on the activity, which the anonymous classes reach
    // through the final target parameter.
    view7f09071c.setOnClickListener(null);
    view7f09071c = null;
    view7f09071b.setOnClickListener(null);
    view7f09071b = null;
  }
}
