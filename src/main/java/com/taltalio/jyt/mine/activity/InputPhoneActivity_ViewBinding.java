/*
 * Wires InputPhoneActivity to its layout. It stores the title, phone and code inputs, both buttons
 * and the offset view in the activity. Get-code, submit and the toolbar back button share
 * onViewClicked, each behind a debounced listener. unbind clears the six activity fields, then
 * removes the three listeners through references this binding holds. A second unbind throws.
 */
package com.taltalio.jyt.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltalio.jyt.R;

/**
 * Binds InputPhoneActivity's fields; back, get-code and submit clicks go to onViewClicked.
 */
public class InputPhoneActivity_ViewBinding implements Unbinder {
    private InputPhoneActivity target;

    private View btToolBarLeftView;
    private View btnGetVerifyCodeView;
    private View btnSubmitView;

    /**
     * Roots the lookups at the decor view, so it must run after setContentView.
     */
    public InputPhoneActivity_ViewBinding(InputPhoneActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public InputPhoneActivity_ViewBinding(final InputPhoneActivity target, View source) {
        this.target = target;

        View view;
        target.tvToolBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_tool_bar_title, "field 'tvToolBarTitle'", TextView.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'etVerifyCode'", EditText.class);
        // The view is type-checked as a Button by castView and kept here so its listener can be
        // removed later.
        view = Utils.findRequiredView(source, R.id.btn_get_verify_code, "field 'btnGetVerifyCode' and method 'onViewClicked'");
        target.btnGetVerifyCode = Utils.castView(view, R.id.btn_get_verify_code, "field 'btnGetVerifyCode'", Button.class);
        btnGetVerifyCodeView = view;
        // Debouncing drops a second tap while the first is still being handled, so a quick double
        // tap sends one call to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        btnSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // A plain View with no type check, since no cast is asked for.
        target.mViewNeedOffset = Utils.findRequiredView(source, R.id.view_need_offset, "field 'mViewNeedOffset'");
        view = Utils.findRequiredView(source, R.id.bt_tool_bar_left, "method 'onViewClicked'");
        btToolBarLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        InputPhoneActivity target = this.target;
        // The target is nulled just below, so a repeated unbind fails here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvToolBarTitle = null;
        target.etPhone = null;
        target.etVerifyCode = null;
        target.btnGetVerifyCode = null;
        target.btnSubmit = null;
        target.mViewNeedOffset = null;

        // The back button's listener is removed through this binding's own reference, because the
        // activity never held that view.
        btToolBarLeftView.setOnClickListener(null);
        btToolBarLeftView = null;

        btnGetVerifyCodeView.setOnClickListener(null);
        btnGetVerifyCodeView = null;

        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
    }
}
