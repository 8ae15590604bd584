package com.taltalio.jyt.mine.activity;

import com.taltalio.jyt.utils.SPHelper;

import java.util.List;

import me.zhanghai.android.patternlock.PatternUtils;
import me.zhanghai.android.patternlock.PatternView;
import me.zhanghai.android.patternlock.SetPatternActivity;

/**
 * 设置手势密码。The pattern is kept as its SHA-1 text through SPHelper, the same form
 * SampleConfirmPatternActivity checks against; a non-empty stored value turns the lock on.
 */
public class LockPatternActivity extends SetPatternActivity {

    @Override
    protected void onSetPattern(List<PatternView.Cell> pattern) {
        SPHelper.setLockPwd(PatternUtils.patternToSha1String(pattern));
    }
}
