/*
 * Holds one WaitDialog for a cashier screen. initDialog must run before the show and dismiss
 * calls, which do nothing while the dialog is null.
 */
package com.taltalio.paysdk.utils;

import android.app.Activity;
import android.content.Context;

import com.taltalio.paysdk.weight.WaitDialog;

public class CashierDialogUtil {
    WaitDialog mDialog;

    public void initDialog(Context context) {
        mDialog = new WaitDialog(context);
        mDialog.setCancelable(true);
    }

    /**
     * Shows nothing if the dialog is already visible or activity is null; name does not change the
     * result.
     */
    public void showDislog(Activity activity, String name) {
        if (mDialog != null && !mDialog.isShowing() && activity != null) {
            if (name != null) {
                mDialog.showProgressDialog();
            }else {
                mDialog.showProgressDialog();
            }
        }
    }

    public void dismissDialog() {
        if (mDialog != null) {
            mDialog.hideProgressDialog();
        }
    }
}
