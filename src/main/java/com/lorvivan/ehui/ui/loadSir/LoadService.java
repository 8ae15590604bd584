package com.lorvivan.ehui.ui.loadSir;

import com.lorvivan.ehui.ui.loadSir.callback.Callback;

/**
 * Switches one registered target between its content (success) and the load-state pages.
 */
public class LoadService {

    private final LoadLayout mLoadLayout;

    LoadService(LoadLayout loadLayout) {
        mLoadLayout = loadLayout;
    }

    public void showSuccess() {
        mLoadLayout.showSuccess();
    }

    public void showCallback(Class<? extends Callback> callback) {
        mLoadLayout.showCallback(callback);
    }

    /**
     * Shows the callback page with tip as its message (the page's tv_load_tip text).
     */
    public void showCallback(Class<? extends Callback> callback, String tip) {
        mLoadLayout.showCallback(callback);
        mLoadLayout.setCallbackTip(callback, tip);
    }

    /**
     * The layout that now stands where the target was.
     */
    public LoadLayout getLoadLayout() {
        return mLoadLayout;
    }
}
