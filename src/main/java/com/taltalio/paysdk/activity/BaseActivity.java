/*
 * Shared base for the SDK's activities. It hides the title bar, owns a WaitDialog loading
 * indicator, forces portrait on each resume and records whether the activity has been destroyed.
 * Its helpers show warning toasts, show and hide the soft keyboard, post Handler messages, and
 * finish the activity at once or after two seconds. Back presses go through doAfterBack, so a
 * subclass overrides that one method to change back behaviour.
 */
package com.taltalio.paysdk.activity;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.taltalio.paysdk.net.XBaseResponse;
import com.taltalio.paysdk.weight.ToastUtils;
import com.taltalio.paysdk.weight.WaitDialog;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 所有Activity公共函数集合
 */
public abstract class BaseActivity extends Activity {

    protected static final int REQUEST_FOR_MAIN = 101;

    /**
     * 背景颜色
     */
    protected String color = "#";

    /**
     * 页面销毁标识
     */
    public boolean isActivityDestory = false;

    /**
     * 正在加载中
     */
    public WaitDialog waitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before any content is set, so subclasses call
        // super.onCreate before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A new dialog is created on each onCreate. showDialog and dismissDialog depend on it.
        waitDialog = new WaitDialog(this);
        isActivityDestory = false;
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy, so it is not left showing over a
        // destroyed window.
        dismissDialog();
        isActivityDestory = true;
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back behaviour comes only from doAfterBack, which
        // by default finishes.
        doAfterBack();
    }

    /**
     * 获取根容器视图
     */
    public ViewGroup getRootView() {
        // Returns the first child of the content frame, which is the view given to setContentView,
        // or null if none is set.
        return (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * 页面弹框提示
     */
    public void showToast(String message) {
        // A null message is ignored, but an empty string is still shown.
        if (message != null) {
            ToastUtils.showWarn(this, message);
        }
    }

    /**
     * 页面弹框提示
     */
    public void showError(XBaseResponse response, String msg) {
        // The response's respMsg takes precedence over msg. If both are empty, nothing is shown.
        if (response != null) {
            if (!TextUtils.isEmpty(response.respMsg)) {
                ToastUtils.showWarn(this, response.respMsg);
            } else if (!TextUtils.isEmpty(msg)) {
                ToastUtils.showWarn(this, msg);
            }
        } else {
            if (!TextUtils.isEmpty(msg)) {
                ToastUtils.showWarn(this, msg);
            }
        }
    }

    @Override
    protected void onResume() {
        // Portrait is enforced on every resume, and setRequestedOrientation is called only when
        // the requested orientation differs.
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
     * 打开软键盘
     */
    public void openInputMethod(View view) {
        InputMethodManager m = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        m.showSoftInput(view, 0);
    }

    /**
     * 关闭软键盘
     */
    public void closeInputMethod() {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) this
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // getCurrentFocus returns null when no view has focus; the catch stops the resulting
            // exception from propagating.
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 发送空handler
     */
    public void sendHandler(Handler handler, int what) {
        sendHandler(handler, what, null);
    }

    /**
     * 发送带参数handler
     */
    public void sendHandler(Handler handler, int what, Object object) {
        // A null handler is ignored. obtainMessage takes a Message from the shared pool instead of
        // allocating one.
        if (handler != null) {
            Message message = handler.obtainMessage();
            message.obj = object;
            message.what = what;
            handler.sendMessage(message);
        }
    }

    /**
     * 功能描述：返回按钮对应的返回事件
     *
     */
    public void doAfterBack() {
        finish();
    }

    /**
     * 功能描述：返回按钮对应的返回事件:延时2秒返回
     */
    public void doAfterBackDelay() {
        // The task runs once on the Timer's own thread after 2000 ms. Cancelling the timer
        // afterwards ends that thread.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                finish();
                timer.cancel();
            }
        }, 2000); // 2000ms,即2s后执行TimerTask的run方法
    }

    /**
     * 软键盘管理器
     */
    public void clearSoftKeyWindow(EditText editNumber) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the given field's window token, so it works even when nothing has focus.
        imm.hideSoftInputFromWindow(editNumber.getWindowToken(), 0);
    }

    /**
     * 显示加载动画
     */
    public void showDialog() {
        // Skips when the dialog is already showing or the activity is finishing, because a dialog
        // cannot be attached to a finishing activity.
        if (waitDialog != null && !waitDialog.isShowing() && !isFinishing()) {
            waitDialog.show();
        }
    }

    /**
     * 关闭加载动画
     */
    public void dismissDialog() {
        // Does nothing when no dialog is showing, so onDestroy can call it unconditionally.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }
}
