package com.lorvivan.ehui.ui.mvp.view;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.lorvivan.ehui.ui.dialog.WaitDialog;
import com.lorvivan.ehui.ui.loadSir.LoadService;
import com.lorvivan.ehui.ui.loadSir.LoadSir;
import com.lorvivan.ehui.ui.loadSir.callback.Callback;
import com.lorvivan.ehui.ui.manager.AppManager;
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
 * Base screen of the MVP pages. It lays out getLayoutResource() below room for a title bar,
 * binds ButterKnife, creates the presenter named by P and attaches itself to it, registers on
 * EventBus, runs onInitialization and then puts a LoadSir layer over registerTarget().
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements BaseView {

    /**
     * Load state (success/empty...) over registerTarget(); set after onInitialization.
     */
    protected LoadService mLoadService;

    private P mPresenter;
    private Unbinder mUnbinder;
    private WaitDialog mWaitDialog;
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    /**
     * Vertical root: title bars built by the managers go in at the top, the layout of
     * getLayoutResource() fills the rest.
     */
    private LinearLayout mRootView;
    private View mContentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        initStatusBar();
        mRootView = new LinearLayout(this);
        mRootView.setOrientation(LinearLayout.VERTICAL);
        int layoutId = getLayoutResource();
        if (layoutId != 0) {
            mContentView = getLayoutInflater().inflate(layoutId, mRootView, false);
            mRootView.addView(mContentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        }
        setContentView(mRootView);
        mUnbinder = ButterKnife.bind(this);
        mPresenter = PresenterFactory.create(getClass(), BaseActivity.class);
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        if (!isIgnoreRegister()) {
            EventBusHelper.register(this);
        }
        onInitialization(savedInstanceState);
        Object target = registerTarget();
        if (target != null) {
            mLoadService = LoadSir.getDefault().register(target, new Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    onLoadRefresh();
                }
            });
            mLoadService.showSuccess();
        }
    }

    /**
     * Layout of the screen; 0 when a title manager builds the whole page.
     */
    protected int getLayoutResource() {
        return 0;
    }

    protected abstract void onInitialization(Bundle savedInstanceState);

    /**
     * Status bar colour: a colour resource id or a colour value.
     */
    protected int initStatusBarColor() {
        return Color.WHITE;
    }

    /**
     * false lets the page draw under a transparent status bar.
     */
    public boolean isShowStatusBar() {
        return true;
    }

    /**
     * true keeps the screen off EventBus.
     */
    protected boolean isIgnoreRegister() {
        return false;
    }

    /**
     * What the load states cover: by default the page's own layout, below any title bar.
     */
    protected Object registerTarget() {
        return mContentView;
    }

    /**
     * A tap on a load-state page (e.g. empty or failed) asks for the data again.
     */
    protected void onLoadRefresh() {
    }

    /**
     * Back from the title bar's left button and from the system back key.
     */
    protected void doBack() {
        finish();
    }

    /**
     * The back key takes doBack's way, as the title bar's arrow does. A screen with an
     * onBackPressed of its own keeps the plain back when it calls this one through super.
     */
    @Override
    public void onBackPressed() {
        try {
            if (getClass().getMethod("onBackPressed").getDeclaringClass() == BaseActivity.class) {
                doBack();
                return;
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        super.onBackPressed();
    }

    public P getPresenter() {
        return mPresenter;
    }

    /**
     * The root the title managers build into.
     */
    public ViewGroup getRootView() {
        return mRootView;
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
        if (isFinishing()) {
            return;
        }
        if (mWaitDialog == null) {
            mWaitDialog = new WaitDialog();
        }
        if (!mWaitDialog.isAdded()) {
            mWaitDialog.show(this);
        }
    }

    @Override
    public void dismissDialog() {
        if (mWaitDialog != null) {
            mWaitDialog.dismiss(this);
        }
    }

    @Override
    public void bind2Lifecycle(Disposable disposable) {
        if (disposable != null) {
            mDisposables.add(disposable);
        }
    }

    @Override
    protected void onDestroy() {
        dismissDialog();
        mDisposables.clear();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        EventBusHelper.unregister(this);
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        AppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    private void initStatusBar() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = getWindow();
        View decorView = window.getDecorView();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int color = isShowStatusBar() ? resolveColor(initStatusBarColor()) : Color.TRANSPARENT;
        window.setStatusBarColor(color);
        int flags = 0;
        if (!isShowStatusBar()) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && isShowStatusBar() && isLightColor(color)) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }

    /**
     * Subclasses return either R.color.x or a colour such as Color.parseColor("#56C5B7").
     */
    private int resolveColor(int colorOrRes) {
        try {
            return getResources().getColor(colorOrRes);
        } catch (Resources.NotFoundException e) {
            return colorOrRes;
        }
    }

    private static boolean isLightColor(int color) {
        if (Color.alpha(color) < 0x80) {
            return false;
        }
        double luminance = 0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color);
        return luminance > 186;
    }
}
