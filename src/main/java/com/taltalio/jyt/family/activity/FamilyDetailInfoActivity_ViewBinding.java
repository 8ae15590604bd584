/*
 * Binds the seven view fields of FamilyDetailInfoActivity to views looked up by id in its layout,
 * and clears them again on unbind. Utils.findRequiredViewAsType finds each id and casts it to the
 * field's type, naming the field in its error message.
 */
package com.taltalio.jyt.family.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.jyt.R;
import com.taltalio.jyt.weight.scrollview.RecyclerViewWithRefresh;

public class FamilyDetailInfoActivity_ViewBinding implements Unbinder {

    private FamilyDetailInfoActivity target;

    public FamilyDetailInfoActivity_ViewBinding(FamilyDetailInfoActivity target) {
        // With no root view given, the window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    public FamilyDetailInfoActivity_ViewBinding(FamilyDetailInfoActivity target, View source) {
        this.target = target;

        target.mUserName = Utils.findRequiredViewAsType(source, R.id.item_name_tv, "field 'mUserName'", TextView.class);
        target.mIDNo = Utils.findRequiredViewAsType(source, R.id.item_idno_tv, "field 'mIDNo'", TextView.class);
        target.mEdit = Utils.findRequiredViewAsType(source, R.id.bt_edit, "field 'mEdit'", ImageView.class);
        target.mSwitchAccount = Utils.findRequiredViewAsType(source, R.id.cb_switch_account, "field 'mSwitchAccount'", CheckBox.class);
        target.mRecharge = Utils.findRequiredViewAsType(source, R.id.bt_recharge, "field 'mRecharge'", Button.class);
        target.mTranfer = Utils.findRequiredViewAsType(source, R.id.bt_tranfer, "field 'mTranfer'", Button.class);
        target.mRecyclerViewWithRefresh = Utils.findRequiredViewAsType(source, R.id.rc_tran_record, "field 'mRecyclerViewWithRefresh'", RecyclerViewWithRefresh.class);
    }

    @Override
    public void unbind() {
        FamilyDetailInfoActivity target = this.target;
        // unbind may run only once; a second call throws, because target has already been set to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mUserName = null;
        target.mIDNo = null;
        target.mEdit = null;
        target.mSwitchAccount = null;
        target.mRecharge = null;
        target.mTranfer = null;
        target.mRecyclerViewWithRefresh = null;
    }
}
