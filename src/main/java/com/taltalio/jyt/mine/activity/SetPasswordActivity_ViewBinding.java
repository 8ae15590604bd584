/*
 * Wires SetPasswordActivity to its layout. It stores the title, offset view, the two password
 * inputs and submit in the activity, and sends submit and the toolbar back button to onViewClicked
 * through debounced listeners. unbind nulls the five fields, then removes both listeners through
 * views this binding keeps. It runs once; a repeat throws.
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
 * Binds SetPasswordActivity's fields; back and submit clicks go to onViewClicked.
 */
public class SetPasswordActivity_ViewBinding implements Unbinder {
    private SetPasswordActivity target;

    private View btToolBarLeftView;
    private View btnSubmitView;

    /**
     * Roots lookups at the decor view, so setContentView must come first.
     */
    public SetPasswordActivity_ViewBinding(SetPasswordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SetPasswordActivity_ViewBinding(final SetPasswordActivity target, View source) {
        this.target = target;

        View view;
        target.tvToolBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_tool_bar_title, "field 'tvToolBarTitle'", TextView.class);
        target.mViewNeedOffset = Utils.findRequiredView(source, R.id.view_need_offset, "field 'mViewNeedOffset'");
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        target.etPassword2 = Utils.findRequiredViewAsType(source, R.id.et_password2, "field 'etPassword2'", EditText.class);
        // Submit is looked up once, checked as a Button, and kept both in the activity and here
        // for unbind.
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        btnSubmitView = view;
        // Debounced, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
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
        SetPasswordActivity target = this.target;
        if (target == null) {
            // A second unbind meets the null target left by the first and throws.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvToolBarTitle = null;
        target.mViewNeedOffset = null;
        target.etPassword = null;
        target.etPassword2 = null;
        target.btnSubmit = null;

        // The back button is held only here, so this reference is the one way to clear its
        // listener.
        btToolBarLeftView.setOnClickListener(null);
        btToolBarLeftView = null;

        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
    }
}
