/*
 * Binds six views from a TransferPersonActivity layout to the activity's fields by id, and clears
 * those fields again on unbind. The constructor must run before any of those fields are read, and
 * unbind may be called only once.
 */
package com.taltalio.jyt.home.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.jyt.R;

public class TransferPersonActivity_ViewBinding implements Unbinder {
    private TransferPersonActivity target;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set when this runs.
     */
    public TransferPersonActivity_ViewBinding(TransferPersonActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TransferPersonActivity_ViewBinding(TransferPersonActivity target, View source) {
        this.target = target;

        // Each lookup throws when the id is absent or its view is not of the given class; the
        // quoted string names the field in that error.
        target.mPersonAccount = Utils.findRequiredViewAsType(source, R.id.transfer_person_account, "field 'mPersonAccount'", EditText.class);
        target.mPersonRemark = Utils.findRequiredViewAsType(source, R.id.transfer_person_remark, "field 'mPersonRemark'", EditText.class);
        target.mFastMoney = Utils.findRequiredViewAsType(source, R.id.transfer_person_fast_money, "field 'mFastMoney'", GridView.class);
        target.mPersonAmount = Utils.findRequiredViewAsType(source, R.id.transfer_person_amount, "field 'mPersonAmount'", EditText.class);
        target.mPersonBalance = Utils.findRequiredViewAsType(source, R.id.transfer_person_balance, "field 'mPersonBalance'", TextView.class);
        target.mPersonName = Utils.findRequiredViewAsType(source, R.id.transfer_person_name, "field 'mPersonName'", TextView.class);
    }

    @Override
    public void unbind() {
        TransferPersonActivity target = this.target;
        // A second call finds target already null and throws, so each binding can be cleared at
        // most once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPersonAccount = null;
        target.mPersonRemark = null;
        target.mFastMoney = null;
        target.mPersonAmount = null;
        target.mPersonBalance = null;
        target.mPersonName = null;
    }
}
