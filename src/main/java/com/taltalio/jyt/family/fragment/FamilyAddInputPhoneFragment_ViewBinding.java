/*
 * Binds a phone-input fragment's views to its fields with ButterKnife and wires one click handler.
 * The constructor looks up each required view under the given root by id, casts it to the field's
 * type and stores it on the target. The descriptive string names the field or method in the error
 * raised when a view is missing. unbind reverses this once, nulling the fields and detaching the
 * listener; a second call throws.
 */
package com.taltalio.jyt.family.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltalio.jyt.R;
import com.taltalio.jyt.weight.edittext.CustomInput;

public class FamilyAddInputPhoneFragment_ViewBinding implements Unbinder {
    private FamilyAddInputPhoneFragment target;
    /**
     * Kept so unbind can remove the click listener set here, since none of the target's fields
     * hold this view.
     */
    private View addMemberSesView;

    public FamilyAddInputPhoneFragment_ViewBinding(final FamilyAddInputPhoneFragment target, View source) {
        this.target = target;

        target.mUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mUserIcon'", ImageView.class);
        target.mRelateionName = Utils.findRequiredViewAsType(source, R.id.tv_relation_name, "field 'mRelateionName'", TextView.class);
        target.mNumInput = Utils.findRequiredViewAsType(source, R.id.et_id_num_input, "field 'mNumInput'", CustomInput.class);
        target.mSubmit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'mSubmit'", Button.class);
        target.mCreateAccount = Utils.findRequiredViewAsType(source, R.id.tv_create_account, "field 'mCreateAccount'", TextView.class);
        target.familyAddType = Utils.findRequiredViewAsType(source, R.id.rg_family_add_type_layout, "field 'familyAddType'", RadioGroup.class);
        View view = Utils.findRequiredView(source, R.id.add_member_ses, "method 'startSes'");
        addMemberSesView = view;
        // The debouncing listener suppresses rapid repeat taps, so one burst of clicks does not
        // fire startSes several times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startSes();
            }
        });
    }

    @Override
    public void unbind() {
        FamilyAddInputPhoneFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mUserIcon = null;
        target.mRelateionName = null;
        target.mNumInput = null;
        target.mSubmit = null;
        target.mCreateAccount = null;
        target.familyAddType = null;

        addMemberSesView.setOnClickListener(null);
        addMemberSesView = null;
    }
}
