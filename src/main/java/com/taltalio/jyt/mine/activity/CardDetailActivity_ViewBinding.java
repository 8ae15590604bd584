/*
 * Fills the view fields of CardDetailActivity from its layout by id, and clears them again. The
 * one-argument constructor searches the window's decor view, and the two-argument form searches a
 * given root. Each lookup throws if the id is missing or the view has another type, and the error
 * message names the field. unbind can run once; it nulls every bound field.
 */
package com.taltalio.jyt.mine.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.jyt.R;

public class CardDetailActivity_ViewBinding implements Unbinder {
  private CardDetailActivity target;

  public CardDetailActivity_ViewBinding(CardDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CardDetailActivity_ViewBinding(CardDetailActivity target, View source) {
    this.target = target;

    target.mCardLayout = Utils.findRequiredViewAsType(source, R.id.card_detail_cardlayout, "field 'mCardLayout'", FrameLayout.class);
    target.mCardIcon = Utils.findRequiredViewAsType(source, R.id.card_detail_icon, "field 'mCardIcon'", ImageView.class);
    target.mCardNo = Utils.findRequiredViewAsType(source, R.id.card_detail_cardno, "field 'mCardNo'", TextView.class);
    target.mCardTitle = Utils.findRequiredViewAsType(source, R.id.card_detail_title, "field 'mCardTitle'", TextView.class);
    target.mCardName = Utils.findRequiredViewAsType(source, R.id.card_detail_name, "field 'mCardName'", TextView.class);
    target.mCardCall = Utils.findRequiredViewAsType(source, R.id.card_detail_call, "field 'mCardCall'", LinearLayout.class);
    target.mCardNavigation = Utils.findRequiredViewAsType(source, R.id.card_detail_navigation, "field 'mCardNavigation'", LinearLayout.class);
    target.mCardQuota = Utils.findRequiredViewAsType(source, R.id.card_detail_quota, "field 'mCardQuota'", TextView.class);
  }

  @Override
  public void unbind() {
    CardDetailActivity target = this.target;
    // The target field also serves as the bound flag: null means unbind already ran, so a second
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardLayout = null;
    target.mCardIcon = null;
    target.mCardNo = null;
    target.mCardTitle = null;
    target.mCardName = null;
    target.mCardCall = null;
    target.mCardNavigation = null;
    target.mCardQuota = null;
  }
}
