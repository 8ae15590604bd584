package com.lorvivan.ehui.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.lorvivan.ehui.ui.mvp.PresenterFactory;
import com.lorvivan.ehui.ui.mvp.presenter.BasePresenter;
import com.lorvivan.ehui.ui.mvp.view.BaseView;
import com.lorvivan.ehui.utils.StringUtils;
import com.lorvivan.ehui.utils.ToastUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the app's dialogs. A subclass describes its window in build(Builder) (layout, gravity,
 * share of the screen, cancel rules) and sets up the inflated layout in onInitialization. A
 * presenter named by P is created and attached like on the screens.
 */
public abstract class BaseDialogFragment<P extends BasePresenter> extends DialogFragment implements BaseView {

    protected Context mContext;

    private P mPresenter;
    private Builder mBuilder;
    private WaitDialog mWaitDialog;
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    /** true from show() until the dialog is destroyed: the add transaction runs later */
    private boolean mShowRequested;
    /** the manager show() committed the add to */
    private FragmentManager mShowManager;

    /**
     * Describes the dialog: builder.setView(layout) and whatever else differs from the defaults.
     */
    protected abstract Builder build(Builder builder);

    protected abstract void onInitialization(View contentView, Bundle savedInstanceState);

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBuilder = build(new Builder());
        setCancelable(mBuilder.cancelable);
        mPresenter = PresenterFactory.create(getClass(), BaseDialogFragment.class);
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(mBuilder.canceledOnTouchOutside);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(mBuilder.layoutId, container, false);
        onInitialization(contentView, savedInstanceState);
        return contentView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.getDecorView().setPadding(0, 0, 0, 0);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = mBuilder.widthScale > 0 ? (int) (metrics.widthPixels * mBuilder.widthScale)
                : WindowManager.LayoutParams.MATCH_PARENT;
        params.height = mBuilder.heightScale > 0 ? (int) (metrics.heightPixels * mBuilder.heightScale)
                : WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = mBuilder.gravity;
        window.setAttributes(params);
    }

    /**
     * Shows the dialog over activity; a finishing activity shows nothing.
     */
    public void show(FragmentActivity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        FragmentManager manager = activity.getSupportFragmentManager();
        if (isAdded() || mShowRequested || manager.isDestroyed()) {
            return;
        }
        mShowRequested = true;
        mShowManager = manager;
        manager.beginTransaction().add(this, getClass().getSimpleName()).commitAllowingStateLoss();
    }

    /**
     * Closes the dialog shown over activity, also one whose add has not run yet.
     */
    public void dismiss(FragmentActivity activity) {
        if (activity == null || !(isAdded() || mShowRequested)) {
            return;
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void dismiss() {
        if (!cancelPendingShow()) {
            super.dismiss();
        }
    }

    @Override
    public void dismissAllowingStateLoss() {
        if (!cancelPendingShow()) {
            super.dismissAllowingStateLoss();
        }
    }

    /**
     * A dismiss that comes before the add of show() has run (e.g. a request failing at once)
     * queues a remove behind that add, so the dialog does not stay up. true when it did so.
     */
    private boolean cancelPendingShow() {
        if (isAdded() || !mShowRequested || mShowManager == null) {
            return false;
        }
        mShowRequested = false;
        if (!mShowManager.isDestroyed()) {
            mShowManager.beginTransaction().remove(this).commitAllowingStateLoss();
        }
        return true;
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
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (mWaitDialog == null) {
            mWaitDialog = new WaitDialog();
        }
        if (!mWaitDialog.isAdded()) {
            mWaitDialog.show(activity);
        }
    }

    @Override
    public void dismissDialog() {
        if (mWaitDialog != null && (mWaitDialog.isAdded() || ((BaseDialogFragment<?>) mWaitDialog).mShowRequested)) {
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
    public void onDestroy() {
        mShowRequested = false;
        dismissDialog();
        mDisposables.clear();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    /**
     * Window settings of a dialog. Without a scale the dialog is as wide as the screen and as high
     * as its content; it sits in the middle and closes on back and on a touch outside.
     */
    public static class Builder {
        private int layoutId;
        private float widthScale;
        private float heightScale;
        private int gravity = Gravity.CENTER;
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;

        public Builder setView(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        /**
         * Share of the screen width, e.g. 0.8f.
         */
        public Builder widthScale(float widthScale) {
            this.widthScale = widthScale;
            return this;
        }

        /**
         * Share of the screen height, e.g. 0.75f.
         */
        public Builder heightScale(float heightScale) {
            this.heightScale = heightScale;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }
    }
}
