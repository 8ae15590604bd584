/*
 * Binds RechargeActivity's view fields to views looked up by id under a source view, and wires one
 * debounced click to the activity's changeUser method. The constructor looks every view up at
 * once, so the activity's content must already be in place; a missing id or a view of the wrong
 * type fails right away. unbind reverses the work by nulling each field and detaching the click
 * listener, and it may run only once per binding.
 */
package com.taltalio.jyt.home;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltalio.jyt.R;
import com.taltalio.jyt.weight.edittext.CustomInput;
import com.taltalio.jyt.weight.scrollview.MaxRecyclerView;

public class RechargeActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets this to null, which is how a second unbind is detected.
   */
  private RechargeActivity target;

  /**
   * Keeps the view that carries the changeUser listener so that unbind can detach it later.
   */
  private View view7f0903f8;

  /**
   * Searches from the window's decor view, so the activity's layout must already be inflated.
   */
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent under source or the view is not of the given
    // class. The quoted string names the field in that error.
    target.mBankIcon = Utils.findRequiredViewAsType(source, R.id.recharge_bank_icon, "field 'mBankIcon'", ImageView.class);
    target.mBankName = Utils.findRequiredViewAsType(source, R.id.recharge_bank_name, "field 'mBankName'", TextView.class);
    target.mBankCode = Utils.findRequiredViewAsType(source, R.id.recharge_bank_code, "field 'mBankCode'", TextView.class);
    target.mAmount = Utils.findRequiredViewAsType(source, R.id.recharge_amount, "field 'mAmount'", CustomInput.class);
    target.mFastMoney = Utils.findRequiredViewAsType(source, R.id.recharge_fast_money, "field 'mFastMoney'", GridView.class);
    target.mSubmit = Utils.findRequiredViewAsType(source, R.id.recharge_submit, "field 'mSubmit'", Button.class);
    target.mService = Utils.findRequiredViewAsType(source, R.id.recharge_service, "field 'mService'", TextView.class);
    target.mBankLayout = Utils.findRequiredViewAsType(source, R.id.recharge_bank, "field 'mBankLayout'", LinearLayout.class);
    target.mBankCheck = Utils.findRequiredViewAsType(source, R.id.recharge_check_bank, "field 'mBankCheck'", ImageView.class);
    target.mBankSelect = Utils.findRequiredViewAsType(source, R.id.recharge_bank_select, "field 'mBankSelect'", FrameLayout.class);
    target.mBankAdd = Utils.findRequiredViewAsType(source, R.id.recharge_bank_add, "field 'mBankAdd'", TextView.class);
    target.mBankChange = Utils.findRequiredViewAsType(source, R.id.recharge_bank_change, "field 'mBankChange'", LinearLayout.class);
    target.mUsername = Utils.findRequiredViewAsType(source, R.id.in_patient_record_user_name, "field 'mUsername'", TextView.class);
    target.mBalance = Utils.findRequiredViewAsType(source, R.id.recharge_balance, "field 'mBalance'", TextView.class);
    target.mHospital = Utils.findRequiredViewAsType(source, R.id.recharge_hospital, "field 'mHospital'", TextView.class);
    target.mChannels = Utils.findRequiredViewAsType(source, R.id.channel_list, "field 'mChannels'", MaxRecyclerView.class);
    // A plain lookup is enough here because only a click listener is attached and no typed field
    // is stored.
    view = Utils.findRequiredView(source, R.id.in_patient_record_user, "method 'changeUser'");
    view7f0903f8 = view;
    // The debouncing listener filters rapid repeat clicks before it calls changeUser.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeUser();
      }
    });
  }

  @Override
  public void unbind() {
    RechargeActivity target = this.target;
    // Guards against a second unbind after this.target has already been cleared.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mBankIcon = null;
    target.mBankName = null;
    target.mBankCode = null;
    target.mAmount = null;
    target.mFastMoney = null;
    target.mSubmit = null;
    target.mService = null;
    target.mBankLayout = null;
    target.mBankCheck = null;
    target.mBankSelect = null;
    target.mBankAdd = null;
    target.mBankChange = null;
    target.mUsername = null;
    target.mBalance = null;
    target.mHospital = null;
    target.mChannels = null;

    // Detaches the listener so the clicked view no longer holds a reference back to the activity.
    view7f0903f8.setOnClickListener(null);
    view7f0903f8 = null;
  }
}
