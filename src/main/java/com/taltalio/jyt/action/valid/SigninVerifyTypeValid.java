/*
 * Passes only when a login record exists and it holds a current medical card; if either is null,
 * the check fails. On failure it opens InputIdentityInfoActivity without a request code, so no
 * result comes back to the caller.
 */
package com.taltalio.jyt.action.valid;

import android.app.Activity;

import com.taltalio.jyt.action.Valid;
import com.taltalio.jyt.home.bean.LoginVO;
import com.taltalio.jyt.mine.activity.InputIdentityInfoActivity;
import com.taltalio.jyt.mine.utils.LoginHelper;
import com.taltalio.jyt.utils.IntentUtil;

/**
 * 实名验证方式
 */

public class SigninVerifyTypeValid extends Valid{


    public SigninVerifyTypeValid(Activity from) {
        super(from);
    }

    @Override
    protected boolean check() {
        LoginVO loginVo = LoginHelper.getInstance().getLoginVo();
        if (loginVo != null && loginVo.getCurrentMedicalCardDTO()!=null) {
            return true;
        }
        return false;
    }

    @Override
    protected void doValid() {
        IntentUtil.startActivity(mFromActivity, InputIdentityInfoActivity.class);
    }
}
