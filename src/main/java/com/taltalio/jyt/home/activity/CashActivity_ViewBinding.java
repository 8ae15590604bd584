/*
 * Binds the views of a CashActivity layout into its fields and routes taps on the tip view to
 * showTipDialog. Seven views are bound by checked type and the change-card view as a plain View.
 * Lookups run from a root view, the window's decor view by default, and throw when an id is
 * missing or has the wrong type. unbind runs once, clears every bound field and removes the
 * listener.
 */
package com.taltalio.jyt.home.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltalio.jyt.R;
import com.taltalio.jyt.weight.edittext.CustomInput;

public class CashActivity_ViewBinding implements Unbinder {
    private CashActivity target;

    /**
     * Holds the tip view only so unbind can take its click listener off again.
     */
    private View view7f0901fb;

    public CashActivity_ViewBinding(CashActivity target) {
        // Searching from the decor view requires the activity's content to be set before this
        // binding is created.
        this(target, target.getWindow().getDecorView());
    }

    public CashActivity_ViewBinding(final CashActivity target, View source) {
        this.target = target;

        View view;
        // Checked against the CustomInput widget rather than a platform type, so the layout must
        // use that class at this id.
        target.mCashBalance = Utils.findRequiredViewAsType(source, R.id.cash_balance, "field 'mCashBalance'", CustomInput.class);
        target.mCashName = Utils.findRequiredViewAsType(source, R.id.cash_name, "field 'mCashName'", TextView.class);
        target.mCashDefault = Utils.findRequiredViewAsType(source, R.id.cash_card_default, "field 'mCashDefault'", TextView.class);
        target.mCashId = Utils.findRequiredViewAsType(source, R.id.cash_id, "field 'mCashId'", TextView.class);
        target.mCashCardName = Utils.findRequiredViewAsType(source, R.id.cash_card_name, "field 'mCashCardName'", TextView.class);
        target.mCashPhone = Utils.findRequiredViewAsType(source, R.id.cash_phone, "field 'mCashPhone'", TextView.class);
        target.mCashCard = Utils.findRequiredViewAsType(source, R.id.cash_card, "field 'mCashCard'", TextView.class);
        // No type is checked here, so the field receives whatever view carries this id.
        target.mChangeCard = Utils.findRequiredView(source, R.id.cash_change_card, "field 'mChangeCard'");
        view = Utils.findRequiredView(source, R.id.cash_tip, "method 'showTipDialog'");
        view7f0901fb = view;
        // Rapid repeat taps are debounced, so one burst calls showTipDialog only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showTipDialog();
            }
        });
    }

    @Override
    public void unbind() {
        CashActivity target = this.target;
        // Calling unbind again after target was cleared ends here with an exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCashBalance = null;
        target.mCashName = null;
        target.mCashDefault = null;
        target.mCashId = null;
        target.mCashCardName = null;
        target.mCashPhone = null;
        target.mCashCard = null;
        target.mChangeCard = null;

        view7f0901fb.setOnClickListener(null);
        view7f0901fb = null;
    }
}
