package com.taltalio.inquiry.task;

import android.content.Context;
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

import androidx.appcompat.app.AppCompatActivity;

import com.taltalio.inquiry.bean.XBaseResponse;
import com.taltalio.inquiry.dialog.WaitDialog;
import com.taltalio.inquiry.net.GenericsCallback;
import com.taltalio.inquiry.net.NetRequest;
import com.taltalio.inquiry.outer.DoctorTask;
import com.taltalio.inquiry.utils.AppManager;
import com.taltalio.inquiry.utils.DeviceUtils;
import com.taltalio.inquiry.utils.SignUtil;
import com.taltalio.inquiry.utils.SystemBarUtil;
import com.taltalio.inquiry.weight.ToastUtils;

import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

/**
 * Base for the SDK's screens. It sets up the status bar, registers with AppManager, creates the
 * wait dialog and starts the signature check.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public boolean isActivityDestory = false;
    protected String color_2 = "#";
    public WaitDialog waitDialog;
    protected final static int REQUEST_FOR_MAIN = 101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configStatusBar();
        AppManager.addActivity(this);
        waitDialog = new WaitDialog(this);
        isActivityDestory = false;
        // Validate.isValidate is set true only after a successful check. Until then, every new
        // activity sends the request again.
        if (!Validate.isValidate) {
            validaetSign();
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy, so it is not left showing on a destroyed
        // window.
        dismissDialog();
        isActivityDestory = true;

        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        doAfterBack();
    }

    /**
     * Returns the layout passed to setContentView, the first child of the content frame. It is
     * null if no layout was set.
     */
    public ViewGroup getRootView() {
        return (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * 显示短消息
     *
     * @param message
     */
    public void showToast(String message) {
        if (message != null) {
            ToastUtils.showHint(this, message);
        }
    }

    /**
     * 显示错误信息
     *
     * @param dto
     * @param msg
     */
    public void showError(XBaseResponse dto, String msg) {
        if (dto != null) {
            if (!TextUtils.isEmpty(dto.respMsg)) {
                ToastUtils.showWarn(this, dto.respMsg);
            } else if (!TextUtils.isEmpty(msg)) {
                ToastUtils.showWarn(this, msg);
            }
        } else if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showWarn(this, msg);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    public void openInputMethod(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, 0);
    }

    public void closeInputMethod() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // getCurrentFocus() is null when no view has focus. The catch turns that into a logged
            // no-op.
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendHandler(Handler h, int what) {
        sendHandler(h, what, null);
    }

    public void sendHandler(Handler h, int what, Object o) {
        if (h != null) {
            Message msg = h.obtainMessage();
            msg.obj = o;
            msg.what = what;
            h.sendMessage(msg);
        }
    }

    public void doAfterBack() {
        finish();
    }

    public void doAfterBackDelay() {
        // Each call creates its own Timer, and finish() runs 2000 ms later.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                finish();
                timer.cancel();
            }
        }, 2000L);
    }

    public void clearSoftKeyWindow(EditText edit) {
        InputMethodManager iimm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        iimm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
    }


    public void showDialog() {
        // Skips when already showing or when finishing, since a dialog shown on a finishing
        // activity can throw.
        if (waitDialog == null || waitDialog.isShowing() ||  isFinishing()) {
            return;
        }
        waitDialog.show();
    }

    public void dismissDialog() {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    public void validaetSign() {
        // TreeMap keeps the parameters sorted by key.
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("packageName", DeviceUtils.getPackageName(this));
        params.put("sign", DeviceUtils.getSignature(this));
        params.put("method", "hopMMPayAppSms.validateSign");
        NetRequest.doPostRequest("hop.sdk.common", params, new GenericsCallback<String>() {
            @Override
            public void onResponse(String code, String msg, String response) {
                // Any code other than "000000" (case ignored) or a request error closes every
                // registered activity.
                if (!"000000".equalsIgnoreCase(code)) {
                    SignUtil.valideteFailure();
                    AppManager.killAllActivity();
                } else {
                    Validate.isValidate = true;
                }
            }

            @Override
            public void onError(String msg) {
                SignUtil.valideteFailure();
                AppManager.killAllActivity();
            }
        });
    }

    /**
     * Subclasses return false to use the dark status bar handling.
     */
    protected boolean isStatusBarLight() {
        return true;
    }

    /**
     * Subclasses return false to skip the extra status bar handling below.
     */
    protected boolean isAddStatusBarView() {
        return true;
    }

    /**
     * 统一处理状态栏的初始化
     */
    private void configStatusBar() {
        // API 21+ gets a transparent bar with content drawn under it. API 19–20 gets a translucent
        // bar. Below 19 nothing changes and the step below is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (isStatusBarLight()) {
                // 设置StatusBar为明亮模式
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else {
                // 设置StatusBar为暗色模式
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // 设置状态栏颜色为透明
            window.setStatusBarColor(Color.TRANSPARENT);
            //Android 5.0 以下 状态栏处理为半透明
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            //其它情况 直接返回
            return;
        }

        // Light mode applies full-screen white handling. Dark mode pads the root view so content
        // sits below the bar.
        if (isAddStatusBarView()) {
            //根据亮暗模式选择处理方式
            if (isStatusBarLight()) {
                SystemBarUtil.setSystemBarWhiteColorFullScreen(this);
            } else {
                SystemBarUtil.addPaddingRootView(this);
            }
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // On restore, the registered inquiry listener, if any, is asked to set up the user again.
        if (DoctorTask.getInstance().getInquiryListener()!= null){
            DoctorTask.getInstance().getInquiryListener().initUser();
        }
    }
}
