/*
 * Action that ignores its Bundle and asks AppManager to start MainActivity from the Context held
 * since construction.
 */
package com.taltalio.jyt.action;

import android.content.Context;
import android.os.Bundle;

import com.lorvivan.ehui.ui.manager.AppManager;
import com.taltalio.jyt.MainActivity;

public class MainAction implements Action {
    private Context mContext;

    public MainAction(Context c) {
        mContext = c;
    }

    @Override
    public void call(Bundle data) {
        AppManager.getInstance().startActivity(mContext, MainActivity.class);
    }
}
