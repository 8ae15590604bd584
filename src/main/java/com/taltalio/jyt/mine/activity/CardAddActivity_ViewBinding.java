/*
 * Assigns each bound view field of CardAddActivity by looking up its layout id under a root view,
 * and clears them again on unbind. Butter Knife's Utils fails if a required view is missing or has
 * the wrong type. After unbind clears target, the binding is spent.
 */
package com.taltalio.jyt.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.jyt.R;
import com.taltalio.jyt.weight.edittext.CustomInput;
import com.taltalio.jyt.weight.textview.IdentifyCode;

public class CardAddActivity_ViewBinding implements Unbinder {
    private CardAddActivity target;

    /**
     * With no root given, views are searched under the activity window's decor view, so the
     * activity's layout must already be set.
     */
    public CardAddActivity_ViewBinding(CardAddActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CardAddActivity_ViewBinding(CardAddActivity target, View source) {
        this.target = target;

        target.mCardNo = Utils.findRequiredViewAsType(source, R.id.activity_card_add_no, "field 'mCardNo'", CustomInput.class);
        target.mLogo = Utils.findRequiredViewAsType(source, R.id.activity_card_add_logo, "field 'mLogo'", ImageView.class);
        target.mCardType = Utils.findRequiredViewAsType(source, R.id.activity_card_add_type, "field 'mCardType'", TextView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.activity_card_add_name, "field 'mName'", TextView.class);
        target.mIdNo = Utils.findRequiredViewAsType(source, R.id.activity_card_add_id, "field 'mIdNo'", TextView.class);
        target.mPhone = Utils.findRequiredViewAsType(source, R.id.activity_card_add_phone, "field 'mPhone'", CustomInput.class);
        target.mCode = Utils.findRequiredViewAsType(source, R.id.card_add_code, "field 'mCode'", CustomInput.class);
        target.mCardAddLayout = Utils.findRequiredViewAsType(source, R.id.activity_card_add_layout, "field 'mCardAddLayout'", LinearLayout.class);
        // This one is kept as a plain View, so no type cast is checked.
        target.mCardAddLine = Utils.findRequiredView(source, R.id.card_add_type_line, "field 'mCardAddLine'");
        target.mIdentify = Utils.findRequiredViewAsType(source, R.id.card_add_identify, "field 'mIdentify'", IdentifyCode.class);
    }

    @Override
    public void unbind() {
        CardAddActivity target = this.target;
        // A second unbind throws, because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCardNo = null;
        target.mLogo = null;
        target.mCardType = null;
        target.mName = null;
        target.mIdNo = null;
        target.mPhone = null;
        target.mCode = null;
        target.mCardAddLayout = null;
        target.mCardAddLine = null;
        target.mIdentify = null;
    }
}
