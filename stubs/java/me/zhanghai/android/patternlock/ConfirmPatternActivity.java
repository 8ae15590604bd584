/*
 * Stand-in for the patternlock library's ConfirmPatternActivity
 * (me.zhanghai.android.patternlock.ConfirmPatternActivity), whose served build needs the old
 * android.support libraries. Asks for the pattern; a subclass says whether it is right. A right
 * pattern closes the screen with RESULT_OK; a wrong one counts in mNumFailedAttempts. The left
 * button cancels (RESULT_CANCELED), the right one is "forgot pattern" (RESULT_FORGOT_PASSWORD).
 */
package me.zhanghai.android.patternlock;

import android.os.Bundle;
import android.view.View;

import com.taltalio.jyt.R;

import java.util.List;

public abstract class ConfirmPatternActivity extends BasePatternActivity
        implements PatternView.OnPatternListener {

    public static final int RESULT_FORGOT_PASSWORD = RESULT_FIRST_USER;

    private static final String KEY_NUM_FAILED_ATTEMPTS = "num_failed_attempts";

    /** Wrong patterns drawn on this screen so far. */
    protected int mNumFailedAttempts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMessageText.setText(R.string.patternlock_draw_unlock_pattern);
        mPatternView.setInStealthMode(isStealthModeEnabled());
        mPatternView.setOnPatternListener(this);
        mLeftButton.setText(R.string.patternlock_cancel);
        mLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancel();
            }
        });
        mRightButton.setText(R.string.patternlock_forgot_pattern);
        mRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onForgotPassword();
            }
        });
        if (savedInstanceState != null) {
            mNumFailedAttempts = savedInstanceState.getInt(KEY_NUM_FAILED_ATTEMPTS);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_NUM_FAILED_ATTEMPTS, mNumFailedAttempts);
    }

    @Override
    public void onPatternStart() {
        removeClearPatternRunnable();
        mMessageText.setText(R.string.patternlock_draw_unlock_pattern);
        mPatternView.setDisplayMode(PatternView.DisplayMode.Correct);
    }

    @Override
    public void onPatternCellAdded(List<PatternView.Cell> pattern) {
    }

    @Override
    public void onPatternDetected(List<PatternView.Cell> pattern) {
        if (isPatternCorrect(pattern)) {
            onConfirmed();
        } else {
            mMessageText.setText(R.string.patternlock_wrong_pattern);
            mPatternView.setDisplayMode(PatternView.DisplayMode.Wrong);
            postClearPatternRunnable();
            onWrongPattern();
        }
    }

    @Override
    public void onPatternCleared() {
        removeClearPatternRunnable();
    }

    /**
     * Whether the pattern is hidden while it is drawn.
     */
    protected boolean isStealthModeEnabled() {
        return false;
    }

    protected abstract boolean isPatternCorrect(List<PatternView.Cell> pattern);

    protected void onConfirmed() {
        setResult(RESULT_OK);
        finish();
    }

    protected void onWrongPattern() {
        ++mNumFailedAttempts;
    }

    protected void onCancel() {
        setResult(RESULT_CANCELED);
        finish();
    }

    protected void onForgotPassword() {
        setResult(RESULT_FORGOT_PASSWORD);
        finish();
    }
}
