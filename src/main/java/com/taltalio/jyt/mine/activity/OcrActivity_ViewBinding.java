/*
 * Binds OcrActivity's submit button and card area into its fields and routes clicks on the card
 * area and the toolbar's left button to onViewClicked. Both listeners are ButterKnife debouncing
 * listeners, which drop rapid repeat clicks. The clicked views are kept so that unbind can detach
 * their listeners. unbind clears everything and throws if it is called a second time.
 */
package com.taltalio.jyt.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltalio.jyt.R;

public class OcrActivity_ViewBinding implements Unbinder {
    private OcrActivity target;

    /**
     * Held only so that unbind can remove the click listeners set on these views.
     */
    private View rlVerifyIdFrontView;
    private View btToolBarLeftView;

    public OcrActivity_ViewBinding(OcrActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OcrActivity_ViewBinding(final OcrActivity target, View source) {
        this.target = target;

        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        View view;
        // The card area is found once and used both for the field and for the listener; castView
        // then checks that it is a RelativeLayout.
        view = Utils.findRequiredView(source, R.id.rl_verify_id_front, "field 'rlVerifyIdFront' and method 'onViewClicked'");
        target.rlVerifyIdFront = Utils.castView(view, R.id.rl_verify_id_front, "field 'rlVerifyIdFront'", RelativeLayout.class);
        rlVerifyIdFrontView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The left toolbar button has no field and is bound only for its click.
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
        OcrActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.btnSubmit = null;
        target.rlVerifyIdFront = null;

        rlVerifyIdFrontView.setOnClickListener(null);
        rlVerifyIdFrontView = null;

        btToolBarLeftView.setOnClickListener(null);
        btToolBarLeftView = null;
    }
}
