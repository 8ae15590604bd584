/*
 * ButterKnife binding for SigninSiCardFragment. The constructor finds seven views by id in source,
 * checks their types and assigns them to the fragment's fields. unbind sets the same fields to
 * null and drops the fragment reference. Each required lookup throws when its id is absent from
 * the inflated layout, so every id here has to exist in that fragment's layout.
 */
package com.taltalio.jyt.mine.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.jyt.R;

public class SigninSiCardFragment_ViewBinding implements Unbinder {
  private SigninSiCardFragment target;

  public SigninSiCardFragment_ViewBinding(SigninSiCardFragment target, View source) {
    this.target = target;

    target.mSiCardIcon = Utils.findRequiredViewAsType(source, R.id.iv_si_card_icon, "field 'mSiCardIcon'", ImageView.class);
    target.mInputSiCard = Utils.findRequiredViewAsType(source, R.id.et_input_si_card, "field 'mInputSiCard'", EditText.class);
    // Looked up without a type check, so any View is accepted for this field.
    target.mSiCardSplite = Utils.findRequiredView(source, R.id.si_card_splite, "field 'mSiCardSplite'");
    target.mSiCardView = Utils.findRequiredViewAsType(source, R.id.ll_si_card_list, "field 'mSiCardView'", LinearLayout.class);
    target.mLv = Utils.findRequiredViewAsType(source, R.id.lv_si_card_list, "field 'mLv'", ListView.class);
    target.mFinish = Utils.findRequiredViewAsType(source, R.id.bt_finish, "field 'mFinish'", Button.class);
    target.siCardTip = Utils.findRequiredViewAsType(source, R.id.iv_input_si_card_tip, "field 'siCardTip'", ImageView.class);
  }

  @Override
  public void unbind() {
    SigninSiCardFragment target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSiCardIcon = null;
    target.mInputSiCard = null;
    target.mSiCardSplite = null;
    target.mSiCardView = null;
    target.mLv = null;
    target.mFinish = null;
    target.siCardTip = null;
  }
}
