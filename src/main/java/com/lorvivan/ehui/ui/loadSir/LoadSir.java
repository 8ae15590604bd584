/*
 * Lazily creates one shared instance whose register call wraps a target in a LoadLayout and
 * returns a LoadService that controls it. An Activity target resolves to the first child of its
 * content frame, and a View target is used as is. If the target has a parent, the LoadLayout takes
 * the target's index and layout params there and the target moves inside it. If it has no parent,
 * the LoadLayout is left unattached, and the caller places it through getLoadLayout().
 */
package com.lorvivan.ehui.ui.loadSir;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.lorvivan.ehui.ui.loadSir.callback.Callback;

/**
 * Puts load-state pages (callbacks) over a target: an Activity (its content) or a View. The
 * target is moved into a LoadLayout that takes its place and layout params in the parent.
 */
public class LoadSir {

    /**
     * Volatile so the double-checked locking in getDefault lets another thread see only a fully
     * constructed instance.
     */
    private static volatile LoadSir sDefault;

    private LoadSir() {
    }

    public static LoadSir getDefault() {
        if (sDefault == null) {
            synchronized (LoadSir.class) {
                if (sDefault == null) {
                    sDefault = new LoadSir();
                }
            }
        }
        return sDefault;
    }

    public LoadService register(Object target, Callback.OnReloadListener onReloadListener) {
        View targetView;
        if (target instanceof Activity) {
            ViewGroup content = ((Activity) target).findViewById(android.R.id.content);
            // The first child of the content frame is the layout given to setContentView, so an
            // Activity must be registered after setContentView.
            targetView = content.getChildAt(0);
        } else if (target instanceof View) {
            targetView = (View) target;
        } else {
            throw new IllegalArgumentException("LoadSir target must be an Activity or a View: " + target);
        }
        LoadLayout loadLayout = new LoadLayout(targetView.getContext(), onReloadListener);
        ViewGroup parent = (ViewGroup) targetView.getParent();
        if (parent != null) {
            // The index and params are read before the target is removed, so the LoadLayout takes
            // the same position and size among its siblings.
            int index = parent.indexOfChild(targetView);
            ViewGroup.LayoutParams params = targetView.getLayoutParams();
            // A view that still has a parent cannot be added to another, so the target is removed
            // before it goes into the LoadLayout.
            parent.removeViewAt(index);
            loadLayout.setSuccessView(targetView);
            parent.addView(loadLayout, index, params);
        } else {
            // With no parent, the LoadLayout is attached nowhere; the caller has to add it where
            // the target should appear.
            loadLayout.setSuccessView(targetView);
        }
        return new LoadService(loadLayout);
    }
}
