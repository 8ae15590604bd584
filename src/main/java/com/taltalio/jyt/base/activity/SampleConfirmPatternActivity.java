/*
 * Lock screen that checks a drawn unlock pattern against the SHA-1 string stored through SPHelper,
 * built on the patternlock library's ConfirmPatternActivity. The window is marked secure, so it is
 * kept out of screenshots and recent-app previews. Too many failures or the forgot-password action
 * log the user out and open LoginActivity with from=lock. Back is swallowed, and cancel exits the
 * app. When the "from" extra is "safe", a correct entry clears the stored pattern.
 */
package com.taltalio.jyt.base.activity;

import android.content.ContentValues;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.lorvivan.ehui.ui.manager.AppManager;
import com.taltalio.jyt.mine.activity.LoginActivity;
import com.taltalio.jyt.mine.utils.LoginHelper;
import com.taltalio.jyt.utils.IntentUtil;
import com.taltalio.jyt.utils.SPHelper;
import com.taltalio.jyt.utils.ToastUtils;

import java.util.List;

import me.zhanghai.android.patternlock.ConfirmPatternActivity;
import me.zhanghai.android.patternlock.PatternUtils;
import me.zhanghai.android.patternlock.PatternView;

public class SampleConfirmPatternActivity extends ConfirmPatternActivity {
    String from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        super.onCreate(savedInstanceState);
        from = getIntent().getStringExtra("from");
        PushAgent.getInstance(this).onAppStart();
    }

    @Override
    protected boolean isStealthModeEnabled() {
        return false;
    }

    @Override
    protected boolean isPatternCorrect(List<PatternView.Cell> pattern) {

        String patternSha1 = SPHelper.getLockPwd();
        boolean flag = TextUtils.equals(PatternUtils.patternToSha1String(pattern), patternSha1);
        // mNumFailedAttempts is counted by the base class; once it exceeds 4, a wrong pattern logs
        // the user out instead of allowing another try.
        if (!flag && mNumFailedAttempts > 4) {
            ToastUtils.showWarn(this, "错误次数过多，请登录");
            LoginHelper.getInstance().loginOut();
            ContentValues values = new ContentValues();
            values.put("from", "lock");
            IntentUtil.startActivityWithFinish(this, LoginActivity.class, values);
        }
        // Coming from "safe", a correct pattern clears the stored pattern rather than just
        // unlocking.
        if ("safe".equals(from) && flag) {
            SPHelper.setLockPwd("");
        }
        return flag;
    }

    @Override
    protected void onForgotPassword() {
        LoginHelper.getInstance().loginOut();
        // Unlike the too-many-failures path, this also clears the stored pattern before sending
        // the user to log in.
        SPHelper.setLockPwd("");
        ContentValues values = new ContentValues();
        values.put("from", "lock");
        IntentUtil.startActivityWithFinish(this, LoginActivity.class, values);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes back, so the screen can only be left by unlocking, forgetting
        // the pattern or cancelling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK://监控/拦截/屏蔽返回键
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 取消密码输入时调用
     */
    @Override
    protected void onCancel() {
        // The whole app is exited through AppManager before the base class handles the cancel.
        AppManager.getInstance().existApp();
        super.onCancel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("SampleConfirmPatternActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SampleConfirmPatternActivity");
        MobclickAgent.onPause(this);
    }
}
