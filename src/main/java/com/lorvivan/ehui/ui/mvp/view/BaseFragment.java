/*
 * The presenter and the EventBus registration live from onCreate to onDestroy, while rootView, the
 * ButterKnife binding and the load layer belong to each onCreateView/onDestroyView pass, so a
 * presenter outlives its fragment's view being rebuilt. onCreateView inflates, binds, runs
 * onInitView and only then registers the load layer, so views are bound when onInitView runs. The
 * view it hands back may be the load layer that holds rootView.
 */
package com.lorvivan.ehui.ui.mvp.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lorvivan.ehui.ui.dialog.WaitDialog;
import com.lorvivan.ehui.ui.loadSir.LoadService;
import com.lorvivan.ehui.ui.loadSir.LoadSir;
import com.lorvivan.ehui.ui.loadSir.callback.Callback;
import com.lorvivan.ehui.ui.mvp.EventBusHelper;
import com.lorvivan.ehui.ui.mvp.PresenterFactory;
import com.lorvivan.ehui.ui.mvp.presenter.BasePresenter;
import com.lorvivan.ehui.utils.StringUtils;
import com.lorvivan.ehui.utils.ToastUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base page of the MVP fragments: inflates getLayoutResource() into rootView, binds ButterKnife,
 * creates the presenter named by P, runs onInitView and puts a LoadSir layer over
 * registerTarget(). It is on EventBus from onCreate to onDestroy when it subscribes to anything.
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements BaseView {

    protected View rootView;
    protected LoadService mLoadService;

    private P mPresenter;
    private Unbinder mUnbinder;
    private WaitDialog mWaitDialog;
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Made in onCreate so getPresenter() already answers in onInitView.
        mPresenter = PresenterFactory.create(getClass(), BaseFragment.class);
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        // There is no isIgnoreRegister here; EventBusHelper registers only classes declaring a
        // @Subscribe method.
        EventBusHelper.register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Unlike BaseActivity there is no check for 0; the id must name a layout.
        rootView = inflater.inflate(getLayoutResource(), container, false);
        mUnbinder = ButterKnife.bind(this, rootView);
        onInitView(savedInstanceState);
        Object target = registerTarget();
        if (target != null) {
            mLoadService = LoadSir.getDefault().register(target, new Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    onLoadRefresh();
                }
            });
            // Starts in the success state so the content shows until a subclass switches state.
            mLoadService.showSuccess();
        }
        // When the whole page is the target, the load layer now holds it and becomes the page.
        ViewParent parent = rootView.getParent();
        // rootView was inflated with attachToRoot false, so it has a parent only when registering
        // the load layer put it in one; a narrower target leaves rootView to be returned.
        return parent instanceof View ? (View) parent : rootView;
    }

    protected abstract int getLayoutResource();

    protected abstract void onInitView(Bundle savedInstanceState);

    /**
     * What the load states cover; the whole page by default.
     */
    protected Object registerTarget() {
        return rootView;
    }

    /**
     * A tap on a load-state page asks for the data again.
     */
    protected void onLoadRefresh() {
    }

    public P getPresenter() {
        return mPresenter;
    }

    @Override
    public void onError(String msg) {
        dismissDialog();
        showToast(msg);
    }

    @Override
    public void showToast(String msg) {
        if (!StringUtils.isEmpty(msg)) {
            ToastUtils.showWarn(msg);
        }
    }

    @Override
    public void showDialog() {
        // getActivity() is null once the fragment is detached; nothing is shown then.
        FragmentActivity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (mWaitDialog == null) {
            mWaitDialog = new WaitDialog();
        }
        // Guards against a second add when showDialog is called again while the dialog is up.
        if (!mWaitDialog.isAdded()) {
            mWaitDialog.show(activity);
        }
    }

    @Override
    public void dismissDialog() {
        if (mWaitDialog != null && mWaitDialog.isAdded()) {
            // The state-loss variant avoids the exception thrown after the host has saved its
            // state, as when this runs from onDestroy.
            mWaitDialog.dismissAllowingStateLoss();
        }
    }

    @Override
    public void bind2Lifecycle(Disposable disposable) {
        if (disposable != null) {
            mDisposables.add(disposable);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        // Dismiss first, then dispose subscriptions so no result arrives, then detach so getView()
        // answers null, then leave EventBus.
        dismissDialog();
        mDisposables.clear();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        EventBusHelper.unregister(this);
        super.onDestroy();
    }
}
