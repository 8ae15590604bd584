/*
 * Connects the btn_next view in LogOffActivity's layout to its next() method, and unbind detaches
 * the click listener again.
 */
package com.taltalio.jyt.mine.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltalio.jyt.R;

public class LogOffActivity_ViewBinding implements Unbinder {
    private LogOffActivity target;

    private View btnNext;

    public LogOffActivity_ViewBinding(LogOffActivity target) {
        // Uses the window's decor view as the root in which btn_next is looked up.
        this(target, target.getWindow().getDecorView());
    }

    public LogOffActivity_ViewBinding(LogOffActivity target, View source) {
        this.target = target;

        View view;
        // ButterKnife's findRequiredView throws if the id is absent from the layout; the text is
        // used in that error message.
        view = Utils.findRequiredView(source, R.id.btn_next, "method 'next'");
        btnNext = view;
        // ButterKnife's debouncing listener drops rapid repeat taps, so a double tap does not send
        // two cancellation requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.next();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        btnNext.setOnClickListener(null);
        btnNext = null;
    }
}
