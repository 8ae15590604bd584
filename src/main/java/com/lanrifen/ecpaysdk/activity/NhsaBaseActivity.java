/*
 * Base activity for the SDK's screens, giving them a common lifecycle and helpers. onCreate sets
 * up the status bar, registers the activity with AppManager and creates the wait dialog. The
 * overridden setContentView(int) then calls the doInitView hook, so subclasses find their views
 * after the layout is inflated. onDestroy hides the dialog and sets isActivityDestory. onResume
 * forces portrait, and a back press is routed through doAfterBack. Subclasses adjust the status
 * bar by overriding isStatusBarLight and isAddStatusBarView.
 */
package com.lanrifen.ecpaysdk.activity;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.lanrifen.ecpaysdk.net.XBaseResponse;
import com.lanrifen.ecpaysdk.utils.AppManager;
import com.lanrifen.ecpaysdk.utils.SystemBarUtil;
import com.lanrifen.ecpaysdk.weight.ToastUtils;
import com.lanrifen.ecpaysdk.weight.WaitDialog;

import java.util.Timer;
import java.util.TimerTask;

public abstract class NhsaBaseActivity extends Activity{

    /**
     * Created in onCreate and recreated by showLoading if null; showLoading and dismissLoading
     * share this one dialog.
     */
    public WaitDialog mWaitDialog;

    protected String color_2 = "#";

    /**
     * Cleared in onCreate and set in onDestroy, so asynchronous callbacks can check whether the
     * activity is gone before touching its views.
     */
    public boolean isActivityDestory = false;

    /**
     * Request code that subclasses pass to startActivityForResult.
     */
    protected static final int REQUEST_FOR_MAIN = 101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs inside super.onCreate, so a subclass that calls super first gets its status bar set
        // up before its own setContentView.
        configStatusBar();
        AppManager.addActivity(this);
        mWaitDialog = new WaitDialog(this);
        isActivityDestory = false;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Only the int overload triggers the hook, and each call to it runs doInitView again.
        doInitView();
    }

    protected void doInitView() {

    }

    @Override
    protected void onDestroy() {
        // The dialog is hidden before super.onDestroy so it does not outlive the activity's
        // window.
        dismissLoading();
        isActivityDestory = true;
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // super is not called; back goes through doAfterBack, whose default finishes the activity,
        // so subclasses change back handling in one place.
        doAfterBack();
    }

    public ViewGroup getRootView(){
        // Gives the first child of the content frame, the root of the inflated layout; before any
        // setContentView the frame has no child and this is null.
        return (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
    }

    public void showToast(String message){
        // Only null is dropped; an empty string still reaches the toast.
        if (null == message) {
            return;
        }
        ToastUtils.showWarn(this, message);
    }

    public void showError(XBaseResponse response, String defaultMsg) {
        // Precedence: a non-empty response message wins, then a non-empty defaultMsg, else nothing
        // is shown; for example a null response with defaultMsg "failed" shows "failed".
        if (null == response) {
            if (!TextUtils.isEmpty(defaultMsg)) {
                ToastUtils.showWarn(this, defaultMsg);
            }
            return;
        }
        if (!TextUtils.isEmpty(response.getMessage())) {
            ToastUtils.showWarn(this, response.getMessage());
        } else if (!TextUtils.isEmpty(defaultMsg)) {
            ToastUtils.showWarn(this, defaultMsg);
        }
    }

    // 强制竖屏
    @Override
    protected void onResume() {
        // The orientation is only requested when it is not already portrait.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    /**
     * 打开键盘
     */
    public void openInputMethod(View view) {
        InputMethodManager m = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        m.showSoftInput(view, 0);
    }

    /**
     * 关闭键盘
     */
    public void closeInputMethod() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // getCurrentFocus returns null when no view has focus; the resulting exception is
            // caught and printed, so nothing is hidden in that case.
            imm.hideSoftInputFromWindow(this.getCurrentFocus()
                    .getWindowToken(), 2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendHandler(Handler mHandler, int what) {
        sendHandler(mHandler, what, null);
    }

    public void sendHandler(Handler mHandler, int what, Object object) {
        if (mHandler != null) {
            // A null handler means the message is dropped without error; obtainMessage gives a
            // pooled Message already aimed at this handler.
            Message m = mHandler.obtainMessage();
            m.obj = object;
            m.what = what;
            mHandler.sendMessage(m);
        }
    }

    /**
     * 点击返回
     */
    public void doAfterBack() {
        this.finish();
    }

    /**
     * 延迟返回
     */
    public void doAfterBackDelay() {
        final Timer timer = new Timer();
        // One-shot task 2000 ms later; cancelling the Timer after finish ends its thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                finish();
                timer.cancel();
            }
        }, 2000);
    }

    /**
     * 关闭键盘
     */
    public void clearSoftKeyWindow(EditText editView) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the given field's window token, so unlike closeInputMethod it does not depend on
        // which view has focus.
        imm.hideSoftInputFromWindow(editView.getWindowToken(), 0);
    }

    public void showLoading() {
        showLoading("数据处理中");
    }

    public void showLoading(String message) {
        // Nothing is shown for a finishing activity, and a dialog already showing is left as is,
        // so nested calls show one dialog and the later message is not applied.
        if (!isFinishing()) {
            if (mWaitDialog == null) {
                mWaitDialog = new WaitDialog(this);
            }
            if (!mWaitDialog.isShowing()) {
                mWaitDialog.showProgressDialog(message);
            }
        }
    }

    public void dismissLoading() {
        if (mWaitDialog != null && mWaitDialog.isShowing()) {
            mWaitDialog.hideProgressDialog();
        }
    }

    /**
     * Called from configStatusBar during onCreate, so an override cannot rely on values a subclass
     * assigns in its own onCreate after super.onCreate.
     */
    protected boolean isStatusBarLight(){
        return true;
    }

    protected boolean isAddStatusBarView(){
        return true;
    }

    private void configStatusBar()
    {
        // API 21 and up: the app draws a transparent status bar, with light or default icon flags;
        // API 19 and 20: the translucent status flag; below 19: return at once.
        if (Build.VERSION.SDK_INT >= 21)
        {
            Window window = getWindow();
            // 取消设置透明状态栏,使 ContentView 内容不再覆盖状态栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if(isStatusBarLight()){
                // 白底黑字 flag 设置字体颜色为黑色
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR // 设置状态栏字体为 深色，兼容android 6.0
                );
            }else{
                // 5.0以上
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            // 需要设置这个flag contentView才能延伸到状态栏
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // 设置状态栏背景为透明
            window.setStatusBarColor(Color.TRANSPARENT);
        }else if (Build.VERSION.SDK_INT < 19) {
            return;
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Reached only on API 19 and up, because older versions returned above.
        if(isAddStatusBarView()){
            if(isStatusBarLight()){
                SystemBarUtil.setSystemBarWhiteColorFullScreen(this);
            }else{
                SystemBarUtil.addPaddingRootView(this);
            }

        }
    }

}
