/*
 * Connects AccountInfoActivity's annotated fields to views found under a root view and attaches
 * click listeners that forward to its onClick, then undoes all of this in unbind. The one-argument
 * constructor uses the activity window's decor view as that root. Lookups go through
 * Utils.findRequired* calls, and each field name and method name is passed in as text describing
 * the binding. Each view that gets a listener is also kept in a field of this class so unbind can
 * detach it later.
 */
package com.taltalio.jyt.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltalio.jyt.R;

public class AccountInfoActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind, and that null is the guard against unbinding twice.
     */
    private AccountInfoActivity target;

    /**
     * Each of these six fields holds one clickable view so unbind can remove its listener.
     */
    private View view2131296338;
    private View view2131296330;
    private View view2131297764;
    private View view2131297806;
    private View view2131296334;
    private View view2131297682;

    public AccountInfoActivity_ViewBinding(AccountInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AccountInfoActivity_ViewBinding(AccountInfoActivity target, View source) {
        this.target = target;

        target.mAccountPhoto = Utils.findRequiredViewAsType(source, R.id.account_info_photo, "field 'mAccountPhoto'", ImageView.class);
        target.mAccountName = Utils.findRequiredViewAsType(source, R.id.account_info_name, "field 'mAccountName'", TextView.class);
        target.mAccountSex = Utils.findRequiredViewAsType(source, R.id.account_info_sex, "field 'mAccountSex'", TextView.class);
        target.mAccountBirthday = Utils.findRequiredViewAsType(source, R.id.account_info_birthday, "field 'mAccountBirthday'", TextView.class);
        target.mAccountPhone = Utils.findRequiredViewAsType(source, R.id.account_info_phone, "field 'mAccountPhone'", TextView.class);
        // A view that is both a field and a click target is looked up once, cast to LinearLayout
        // for the field, and reused for the listener.
        View view = Utils.findRequiredView(source, R.id.account_info_sbcard_layout, "field 'mAccountSbCardLayout' and method 'onClick'");
        target.mAccountSbCardLayout = Utils.castView(view, R.id.account_info_sbcard_layout, "field 'mAccountSbCardLayout'", LinearLayout.class);
        view2131296338 = view;
        // DebouncingOnClickListener calls doClick instead of onClick, and this body forwards to
        // the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passing the clicked view lets the activity's onClick switch on its id.
                target.onClick(p0);
            }
        });
        target.mIdNoLayout = Utils.findRequiredViewAsType(source, R.id.ll_id_no, "field 'mIdNoLayout'", LinearLayout.class);
        target.mAccountIdno = Utils.findRequiredViewAsType(source, R.id.account_info_idno, "field 'mAccountIdno'", TextView.class);
        target.mIdTypeName = Utils.findRequiredViewAsType(source, R.id.tv_id_type_name, "field 'mIdTypeName'", TextView.class);
        target.mAccountSbcard = Utils.findRequiredViewAsType(source, R.id.account_info_sbcard, "field 'mAccountSbcard'", TextView.class);
        target.mUserLevelImg = Utils.findRequiredViewAsType(source, R.id.user_level_img, "field 'mUserLevelImg'", ImageView.class);
        target.mUserLevel = Utils.findRequiredViewAsType(source, R.id.user_level, "field 'mUserLevel'", TextView.class);
        view = Utils.findRequiredView(source, R.id.account_info_identify, "field 'mIdentifyLayout' and method 'onClick'");
        target.mIdentifyLayout = Utils.castView(view, R.id.account_info_identify, "field 'mIdentifyLayout'", LinearLayout.class);
        view2131296330 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mSiCardNo = Utils.findRequiredViewAsType(source, R.id.tv_account_info_si_card, "field 'mSiCardNo'", TextView.class);
        target.mLevelMoreView = Utils.findRequiredViewAsType(source, R.id.iv_account_detail_level_more, "field 'mLevelMoreView'", ImageView.class);
        // Rows bound only for clicks get no field in the activity; the reference saved here exists
        // only for unbind.
        view = Utils.findRequiredView(source, R.id.ll_sync_account, "method 'onClick'");
        view2131297764 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_out, "method 'onClick'");
        view2131297806 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.account_info_phone_layout, "method 'onClick'");
        view2131296334 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_account_info_si_card, "method 'onClick'");
        view2131297682 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AccountInfoActivity target = this.target;
        // A second call finds target already null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the rest of the teardown, so the guard above holds from here on.
        this.target = null;

        // Nulling the fields removes the activity's references to these views after unbinding.
        target.mAccountPhoto = null;
        target.mAccountName = null;
        target.mAccountSex = null;
        target.mAccountBirthday = null;
        target.mAccountPhone = null;
        target.mAccountSbCardLayout = null;
        target.mIdNoLayout = null;
        target.mAccountIdno = null;
        target.mIdTypeName = null;
        target.mAccountSbcard = null;
        target.mUserLevelImg = null;
        target.mUserLevel = null;
        target.mIdentifyLayout = null;
        target.mSiCardNo = null;
        target.mLevelMoreView = null;

        // Removing each listener needs the saved view. The anonymous listeners reach the activity
        // through this binding's target field, and clearing them means the views no longer lead to
        // that binding.
        view2131296338.setOnClickListener(null);
        view2131296338 = null;
        view2131296330.setOnClickListener(null);
        view2131296330 = null;
        view2131297764.setOnClickListener(null);
        view2131297764 = null;
        view2131297806.setOnClickListener(null);
        view2131297806 = null;
        view2131296334.setOnClickListener(null);
        view2131296334 = null;
        view2131297682.setOnClickListener(null);
        view2131297682 = null;


    }
}
