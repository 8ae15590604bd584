package com.lorvivan.ehui.ui.loadSir.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * One load-state page (empty, failed...) shown by a LoadService in place of its target.
 * Subclasses give the layout and fill it once it is inflated; tapping the page asks for a reload.
 */
public abstract class Callback {

    private View mRootView;

    /**
     * Layout of the page.
     */
    protected abstract int onCreateView();

    /**
     * Called once after the layout is inflated.
     */
    protected void onViewCreate(Context context, View view) {
    }

    /**
     * The page's view, inflated on first use; a tap on it goes to reloadListener.
     */
    public View getRootView(Context context, ViewGroup parent, final OnReloadListener reloadListener) {
        if (mRootView == null) {
            mRootView = LayoutInflater.from(context).inflate(onCreateView(), parent, false);
            mRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (reloadListener != null) {
                        reloadListener.onReload(v);
                    }
                }
            });
            onViewCreate(context, mRootView);
        }
        return mRootView;
    }

    public interface OnReloadListener {
        void onReload(View v);
    }
}
