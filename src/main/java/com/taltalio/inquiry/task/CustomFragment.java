package com.taltalio.inquiry.task;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.taltalio.inquiry.bean.XBaseResponse;
import com.taltalio.inquiry.dialog.WaitDialog;
import com.taltalio.inquiry.weight.ToastUtils;

/**
 * Base fragment that reports visibility through onVivible/onHiden, driven by both the user-visible
 * hint and resume/pause.
 */
public abstract class CustomFragment extends Fragment {
    protected String color_2 = "#";
    public WaitDialog waitDialog;
    protected final static int REQUEST_FOR_MAIN = 101;
    public boolean isActivityDestory = false;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The dialog exists only after the view is created. Before that, showDialog and
        // dismissDialog do nothing.
        waitDialog = new WaitDialog(getContext());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A visible hint counts only once resumed, and an earlier hint is handled by onResume.
        // Hiding is reported whatever the state, even before the view exists.
        if (isVisibleToUser && isResumed()) {
            onVivible();
        } else if (!isVisibleToUser) {
            onHiden();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            onVivible();
        }
    }

    protected abstract void onVivible();

    protected abstract void onHiden();

    @Override
    public void onPause() {
        super.onPause();
        // This runs on every pause, even if the hint already hid the fragment, so onHiden can be
        // called twice in a row.
        onHiden();
    }

    /**
     * 显示短消息
     *
     * @param message
     */
    public void showToast(String message) {
        if (message != null) {
            // Unlike BaseActivity, plain messages use the warn style here.
            ToastUtils.showWarn(getContext(), message);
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
                ToastUtils.showWarn(getContext(), dto.respMsg);
            } else if (!TextUtils.isEmpty(msg)) {
                ToastUtils.showWarn(getContext(), msg);
            }
        } else if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showWarn(getContext(), msg);
        }
    }

    public void openInputMethod(View view) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, 0);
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

    public void clearSoftKeyWindow(EditText edit) {
        InputMethodManager iimm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        iimm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
    }

    public void showDialog() {
        // Exceptions from show() or dismiss(), for example after the context is gone, are printed
        // instead of thrown.
        try {
            if (waitDialog != null && !waitDialog.isShowing()) {
                waitDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismissDialog() {
        try {
            if (waitDialog != null && waitDialog.isShowing()) {
                waitDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
