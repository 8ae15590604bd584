/*
 * Stacks the target's success view and the load-state pages as full-size children of this
 * FrameLayout and shows exactly one of them by switching visibility. showCallback creates a page
 * from its class on first request, keeps one instance per class, and adds its view above the
 * success view. showSuccess hides every page created so far. setCallbackTip writes into a page
 * that must already exist, so showCallback for that class has to run first.
 */
package com.lorvivan.ehui.ui.loadSir;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorvivan.ehui.ui.loadSir.callback.Callback;
import com.taltalio.jyt.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the target (the success state) and the callback pages, showing one of them at a time.
 * Callback pages are created the first time they are asked for.
 */
public class LoadLayout extends FrameLayout {

    private final Callback.OnReloadListener mOnReloadListener;
    /**
     * Keyed by class, so a page type that is asked for again reuses the same instance and view.
     */
    private final Map<Class<? extends Callback>, Callback> mCallbacks = new HashMap<>();
    /**
     * Set once by setSuccessView; showSuccess and showCallback use it, so it must be set before
     * either is called.
     */
    private View mSuccessView;

    public LoadLayout(Context context, Callback.OnReloadListener onReloadListener) {
        super(context);
        mOnReloadListener = onReloadListener;
    }

    void setSuccessView(View successView) {
        mSuccessView = successView;
        addView(successView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    void showSuccess() {
        for (Callback callback : mCallbacks.values()) {
            // Each page's view was inflated when it was first shown, so getRootView here only
            // returns the cached view.
            callback.getRootView(getContext(), this, mOnReloadListener).setVisibility(View.GONE);
        }
        mSuccessView.setVisibility(View.VISIBLE);
    }

    void showCallback(Class<? extends Callback> callbackClass) {
        Callback callback = mCallbacks.get(callbackClass);
        if (callback == null) {
            try {
                // Needs a public no-argument constructor; a failure is rethrown as
                // IllegalArgumentException naming the class.
                callback = callbackClass.newInstance();
            } catch (InstantiationException | IllegalAccessException e) {
                throw new IllegalArgumentException("Callback needs a public no-argument constructor: " + callbackClass, e);
            }
            mCallbacks.put(callbackClass, callback);
            // This first getRootView call inflates the page and attaches the reload listener that
            // every later call gets back unchanged.
            View view = callback.getRootView(getContext(), this, mOnReloadListener);
            addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        for (Map.Entry<Class<? extends Callback>, Callback> entry : mCallbacks.entrySet()) {
            // Classes are compared by identity, so only the requested page becomes visible and
            // every other created page is hidden.
            entry.getValue().getRootView(getContext(), this, mOnReloadListener)
                    .setVisibility(entry.getKey() == callbackClass ? View.VISIBLE : View.GONE);
        }
        mSuccessView.setVisibility(View.GONE);
    }

    void setCallbackTip(Class<? extends Callback> callbackClass, String tip) {
        View view = mCallbacks.get(callbackClass).getRootView(getContext(), this, mOnReloadListener);
        // The tip is written only if the page's layout has a TextView with this id; otherwise the
        // call changes nothing.
        View tipView = view.findViewById(R.id.tv_load_tip);
        if (tipView instanceof TextView) {
            ((TextView) tipView).setText(tip);
        }
    }
}
