/*
 * Binds the five views of the create-account form into fields of CreateFamilyAccountFragment by
 * resource id, and clears those fields again on unbind. The constructor must run first, and unbind
 * may run only once.
 */
package com.taltalio.jyt.family.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.jyt.R;
import com.taltalio.jyt.weight.edittext.CustomInput;

public class CreateFamilyAccountFragment_ViewBinding implements Unbinder {
    private CreateFamilyAccountFragment target;

    /**
     * findRequiredViewAsType throws, with a message naming the field, when an id is absent from
     * source or the view has another type. The layout must therefore contain all five ids with
     * matching view classes.
     */
    public CreateFamilyAccountFragment_ViewBinding(CreateFamilyAccountFragment target, View source) {
        this.target = target;

        target.mUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mUserIcon'", ImageView.class);
        target.mRelateionName = Utils.findRequiredViewAsType(source, R.id.tv_relation_name, "field 'mRelateionName'", TextView.class);
        target.mNameInput = Utils.findRequiredViewAsType(source, R.id.et_name_input, "field 'mNameInput'", CustomInput.class);
        target.mIDInput = Utils.findRequiredViewAsType(source, R.id.et_id_input, "field 'mIDInput'", CustomInput.class);
        target.mSubmit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'mSubmit'", Button.class);
    }

    @Override
    public void unbind() {
        CreateFamilyAccountFragment target = this.target;
        // The target is set to null on the first call, so a second unbind fails here instead of
        // clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mUserIcon = null;
        target.mRelateionName = null;
        target.mNameInput = null;
        target.mIDInput = null;
        target.mSubmit = null;
    }
}
