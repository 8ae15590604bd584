/*
 * Wires InputIdentityInfoActivity to its layout. It stores the submit button, two text fields and
 * the title in the activity, and points submit and the toolbar back button at onViewClicked
 * through debounced listeners. unbind clears those fields, then the two listeners, using views
 * this binding keeps for itself. It must run exactly once; a repeat throws.
 */
package com.taltalio.jyt.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltalio.jyt.R;

/**
 * Binds InputIdentityInfoActivity's fields; the toolbar back button and submit go to onViewClicked.
 */
public class InputIdentityInfoActivity_ViewBinding implements Unbinder {
    private InputIdentityInfoActivity target;

    private View btToolBarLeftView;
    private View btnSubmitView;

    /**
     * Takes the decor view as root, so setContentView must already have run or every required
     * lookup throws.
     */
    public InputIdentityInfoActivity_ViewBinding(InputIdentityInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public InputIdentityInfoActivity_ViewBinding(final InputIdentityInfoActivity target, View source) {
        this.target = target;

        View view;
        // The submit view is looked up once, type-checked as a Button and kept both in the
        // activity and here for unbind.
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        btnSubmitView = view;
        // Repeated taps are debounced before onViewClicked sees the view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvIdCard = Utils.findRequiredViewAsType(source, R.id.tv_id_card, "field 'tvIdCard'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvToolBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_tool_bar_title, "field 'tvToolBarTitle'", TextView.class);
        // The back button is bound for clicks only and gets no activity field.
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
        InputIdentityInfoActivity target = this.target;
        // Throws on a second call, because the first call nulls target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.btnSubmit = null;
        target.tvIdCard = null;
        target.tvName = null;
        target.tvToolBarTitle = null;

        btToolBarLeftView.setOnClickListener(null);
        btToolBarLeftView = null;

        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
    }
}
