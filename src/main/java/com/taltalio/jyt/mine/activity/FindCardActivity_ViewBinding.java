/*
 * Connects FindCardActivity's view fields to views found by id under a root view, and clears them
 * again in unbind. Each lookup uses ButterKnife's required-view helpers, which throw when the id
 * is missing or the view has a different type.
 */
package com.taltalio.jyt.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.jyt.R;
import com.taltalio.jyt.weight.textview.IdentifyCode;

public class FindCardActivity_ViewBinding implements Unbinder {
    private FindCardActivity target;

    /**
     * Uses the window's decor view as the root, so the activity's content view must already be
     * set.
     */
    public FindCardActivity_ViewBinding(FindCardActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FindCardActivity_ViewBinding(FindCardActivity target, View source) {
        this.target = target;

        target.mName = Utils.findRequiredViewAsType(source, R.id.find_card_name, "field 'mName'", EditText.class);
        target.mIdno = Utils.findRequiredViewAsType(source, R.id.find_card_idno, "field 'mIdno'", EditText.class);
        target.mCard = Utils.findRequiredViewAsType(source, R.id.find_card_card, "field 'mCard'", EditText.class);
        target.mBankNo = Utils.findRequiredViewAsType(source, R.id.find_card_bankno, "field 'mBankNo'", EditText.class);
        target.mBankIcon = Utils.findRequiredViewAsType(source, R.id.find_card_bankicon, "field 'mBankIcon'", ImageView.class);
        target.mBankName = Utils.findRequiredViewAsType(source, R.id.find_card_bankname, "field 'mBankName'", TextView.class);
        target.mPhone = Utils.findRequiredViewAsType(source, R.id.find_card_phone, "field 'mPhone'", EditText.class);
        target.mCode = Utils.findRequiredViewAsType(source, R.id.find_card_code, "field 'mCode'", EditText.class);
        target.mIdentify = Utils.findRequiredViewAsType(source, R.id.find_card_identify, "field 'mIdentify'", IdentifyCode.class);
        target.mProtocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'mProtocol'", TextView.class);
        target.mCardAddLayout = Utils.findRequiredViewAsType(source, R.id.find_card_layout, "field 'mCardAddLayout'", LinearLayout.class);
        // mCardAddLine is typed as a plain View, so no cast is checked for it.
        target.mCardAddLine = Utils.findRequiredView(source, R.id.find_card_line, "field 'mCardAddLine'");
    }

    @Override
    public void unbind() {
        FindCardActivity target = this.target;
        // A second call to unbind throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target reference is cleared before the fields, which is how a later call to unbind
        // detects that the bindings are already gone.
        this.target = null;

        target.mName = null;
        target.mIdno = null;
        target.mCard = null;
        target.mBankNo = null;
        target.mBankIcon = null;
        target.mBankName = null;
        target.mPhone = null;
        target.mCode = null;
        target.mIdentify = null;
        target.mProtocol = null;
        target.mCardAddLayout = null;
        target.mCardAddLine = null;
    }
}
