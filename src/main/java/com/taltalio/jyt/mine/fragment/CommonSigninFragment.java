/*
 * Base class for sign-in fragments that act as a CommonView. Once the host activity is created it
 * runs the subclass's initParams, and it gives subclasses dialog, keyboard and toast helpers. A
 * presenter is handed in through setPresenter and kept in mPresenter, which subclasses read inside
 * initParams, so setPresenter has to be called before the activity-created callback. Each toast
 * helper first checks that the fragment still has an activity that is not finishing, so a late
 * network reply shows nothing rather than touching a dead screen.
 */
package com.taltalio.jyt.mine.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.kaozhibao.mylibrary.http.XBaseResponse;
import com.taltalio.jyt.base.BaseFragment;
import com.taltalio.jyt.mine.mpresenter.CommonPresenter;
import com.taltalio.jyt.mine.mview.CommonView;
import com.taltalio.jyt.utils.ToastUtils;

import java.util.Objects;

public abstract class CommonSigninFragment extends BaseFragment implements CommonView {
    protected CommonPresenter mPresenter;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    private void init() {
        initParams();
    }

    /**
     * Runs once per onActivityCreated; this is where subclasses read mPresenter and their
     * arguments.
     */
    public abstract void initParams();

    public void setPresenter(CommonPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showProgressDialog() {
        this.showDialog();
    }

    @Override
    public void dismissProgressDialog() {
        // The null check lets this be called even when no dialog exists.
        if (waitDialog != null)
            waitDialog.dismiss();
    }

    @Override
    public void closeIME() {

    }

    public void closeIME(EditText view) {
        FragmentActivity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            InputMethodManager imm = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // The view's window token picks the window whose keyboard is hidden, so a detached
            // view has no token and nothing is hidden; flag 0 asks for no special hide behaviour.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //强制隐藏键盘
        }
    }

    @Override
    public void showToast(String text) {
        FragmentActivity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            ToastUtils.showWarn(activity, text);
        }
    }

    @Override
    public void showToast(XBaseResponse response, String alertStr) {
        FragmentActivity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            if (!Objects.equals(response, null)) {
                if (!TextUtils.isEmpty(response.respMsg)) {
                    ToastUtils.showWarn(activity, response.respMsg);
                } else {
                    if (!TextUtils.isEmpty(alertStr)) {
                        ToastUtils.showWarn(activity, alertStr);
                    }
                }
            } else {
                if (!TextUtils.isEmpty(alertStr)) {
                    ToastUtils.showWarn(activity, alertStr);
                }
            }
        }
    }
}
