package com.lorvivan.ehui.ui.mvp.presenter;

import com.lorvivan.ehui.ui.mvp.view.BaseView;

import java.lang.ref.WeakReference;

/**
 * Presenter holding its view weakly. The view attaches itself when created and detaches when
 * destroyed; after that getView() answers null.
 */
public class BasePresenter<V extends BaseView> {

    private WeakReference<V> mViewRef;

    public void attachView(V view) {
        mViewRef = new WeakReference<>(view);
    }

    public void detachView() {
        if (mViewRef != null) {
            mViewRef.clear();
            mViewRef = null;
        }
    }

    public V getView() {
        return mViewRef == null ? null : mViewRef.get();
    }

    public boolean isViewAttached() {
        return getView() != null;
    }
}
