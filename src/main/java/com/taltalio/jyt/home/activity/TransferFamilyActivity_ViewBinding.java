/*
 * Connects the activity's six view fields to the views in its layout and later releases them. The
 * one-argument constructor searches the window's decor view; the two-argument one fills each field
 * by id with a type check. unbind clears the fields and may run only once.
 */
package com.taltalio.jyt.home.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.jyt.R;
import com.taltalio.jyt.weight.edittext.CustomInput;

public class TransferFamilyActivity_ViewBinding implements Unbinder {
  private TransferFamilyActivity target;

  public TransferFamilyActivity_ViewBinding(TransferFamilyActivity target) {
    // Uses the whole window as the search root, so every id must exist somewhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public TransferFamilyActivity_ViewBinding(TransferFamilyActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field when the id is missing or the view has
    // another type.
    target.mFamilyIcon = Utils.findRequiredViewAsType(source, R.id.transfer_family_icon, "field 'mFamilyIcon'", ImageView.class);
    target.mFamilyAccount = Utils.findRequiredViewAsType(source, R.id.transfer_family_account, "field 'mFamilyAccount'", TextView.class);
    target.mFamilyRemark = Utils.findRequiredViewAsType(source, R.id.transfer_family_remark, "field 'mFamilyRemark'", EditText.class);
    target.mFastMoney = Utils.findRequiredViewAsType(source, R.id.transfer_family_fast_money, "field 'mFastMoney'", GridView.class);
    target.mFamilyAmount = Utils.findRequiredViewAsType(source, R.id.transfer_family_amount, "field 'mFamilyAmount'", CustomInput.class);
    target.mFamilyBalance = Utils.findRequiredViewAsType(source, R.id.transfer_family_balance, "field 'mFamilyBalance'", TextView.class);
  }

  @Override
  public void unbind() {
    TransferFamilyActivity target = this.target;
    // The first call nulls target, so a second unbind throws here instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFamilyIcon = null;
    target.mFamilyAccount = null;
    target.mFamilyRemark = null;
    target.mFastMoney = null;
    target.mFamilyAmount = null;
    target.mFamilyBalance = null;
  }
}
