/*
 * Assigns the activity's annotated view fields from views found by id, in the form ButterKnife
 * generates, and unbind later clears them.
 */
package com.taltalio.jyt.doctor;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.jyt.R;

public class CommonCheckoutActivity_ViewBinding implements Unbinder {
  private CommonCheckoutActivity target;

  public CommonCheckoutActivity_ViewBinding(CommonCheckoutActivity target) {
    // The window's decor view is used as the root, so any view in the content layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public CommonCheckoutActivity_ViewBinding(CommonCheckoutActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class; the string
    // names the field in that error.
    target.consultPayTimeoutTip = Utils.findRequiredViewAsType(source, R.id.rl_consult_pay_timeout_tip, "field 'consultPayTimeoutTip'", RelativeLayout.class);
    target.mPayChannel = Utils.findRequiredViewAsType(source, R.id.rv_consult_pay_channel, "field 'mPayChannel'", RecyclerView.class);
    target.mSubmit = Utils.findRequiredViewAsType(source, R.id.bt_consult_pay_confirm, "field 'mSubmit'", Button.class);
    target.mTotalFeel = Utils.findRequiredViewAsType(source, R.id.tv_consult_pay_total_feel, "field 'mTotalFeel'", TextView.class);
    target.mConsultType = Utils.findRequiredViewAsType(source, R.id.tv_consult_pay_type, "field 'mConsultType'", TextView.class);
  }

  @Override
  public void unbind() {
    CommonCheckoutActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.consultPayTimeoutTip = null;
    target.mPayChannel = null;
    target.mSubmit = null;
    target.mTotalFeel = null;
    target.mConsultType = null;
  }
}
