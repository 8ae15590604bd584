/*
 * ButterKnife binding for SigninAccountListFragment. The constructor looks up the add button, the
 * list and the finish button in source and stores them in the fragment's fields, and unbind clears
 * them. Each lookup throws if the id is missing or the view has another type.
 */
package com.taltalio.jyt.mine.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.jyt.R;

public class SigninAccountListFragment_ViewBinding implements Unbinder {
  private SigninAccountListFragment target;

  public SigninAccountListFragment_ViewBinding(SigninAccountListFragment target, View source) {
    this.target = target;

    target.mAddAccount = Utils.findRequiredViewAsType(source, R.id.bt_add_account, "field 'mAddAccount'", Button.class);
    target.mLv = Utils.findRequiredViewAsType(source, R.id.lv_account_list, "field 'mLv'", ListView.class);
    target.mFinish = Utils.findRequiredViewAsType(source, R.id.bt_finish, "field 'mFinish'", Button.class);
  }

  @Override
  public void unbind() {
    SigninAccountListFragment target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAddAccount = null;
    target.mLv = null;
    target.mFinish = null;
  }
}
