/*
 * Connects the four entry views of the transfer menu layout to TransferListActivity's fields by
 * id, and sets them back to null on unbind.
 */
package com.taltalio.jyt.home.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.jyt.R;

public class TransferListActivity_ViewBinding implements Unbinder {
  private TransferListActivity target;

  public TransferListActivity_ViewBinding(TransferListActivity target) {
    // The single-argument form searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public TransferListActivity_ViewBinding(TransferListActivity target, View source) {
    this.target = target;

    // findRequiredView throws if an id is missing from the layout. Because of this, all four
    // fields are non-null once the constructor returns.
    target.mTransfer = Utils.findRequiredView(source, R.id.transfer_list_transfer, "field 'mTransfer'");
    target.mFamily = Utils.findRequiredView(source, R.id.transfer_list_family, "field 'mFamily'");
    target.mBankUp = Utils.findRequiredView(source, R.id.transfer_list_bankup, "field 'mBankUp'");
    target.mIncome = Utils.findRequiredView(source, R.id.transfer_list_income, "field 'mIncome'");
  }

  @Override
  public void unbind() {
    TransferListActivity target = this.target;
    // A second unbind throws, because target was already cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind all four fields are null, so the activity must not touch them afterwards.
    target.mTransfer = null;
    target.mFamily = null;
    target.mBankUp = null;
    target.mIncome = null;
  }
}
