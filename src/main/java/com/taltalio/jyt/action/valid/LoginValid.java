/*
 * Passes when LoginHelper reports a login. Otherwise it opens LoginActivity for a result tagged
 * LoginHelper.REQUEST_FOR_LOGIN, so the calling activity gets the outcome in onActivityResult.
 */
package com.taltalio.jyt.action.valid;

import android.app.Activity;

import com.taltalio.jyt.action.Valid;
import com.taltalio.jyt.mine.activity.LoginActivity;
import com.taltalio.jyt.mine.utils.LoginHelper;
import com.taltalio.jyt.utils.IntentUtil;

public class LoginValid extends Valid {
    public LoginValid(Activity from) {
        super(from);
    }

    @Override
    protected boolean check() {
        return LoginHelper.getInstance().isLogin();
    }

    @Override
    protected void doValid() {
        IntentUtil.startActivityForResult(mFromActivity, LoginActivity.class, LoginHelper.REQUEST_FOR_LOGIN);
    }
}
