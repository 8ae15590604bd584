package com.taltalio.jyt.weight.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.taltalio.jyt.R;

/**
 * Base of the picker and input dialogs: the subclass supplies its content view (onCreateView)
 * and then finds and sets up its views (setUiBeforShow), both once, when the dialog is first
 * shown. Theme 0 means the app's full dialog style.
 */
public abstract class BaseDialog extends Dialog {

    protected Context mContext;

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId == 0 ? R.style.dialogFull : themeResId);
        mContext = context;
    }

    public abstract View onCreateView();

    public abstract void setUiBeforShow();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(onCreateView());
        setUiBeforShow();
    }
}
