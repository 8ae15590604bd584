/*
 * Stand-in for the patternlock library's SetPatternActivity
 * (me.zhanghai.android.patternlock.SetPatternActivity), whose served build needs the old
 * android.support libraries. The pattern is drawn twice (at least 4 dots, the second time the
 * same); the right button goes on ("继续"), then saves ("确认") through onSetPattern and closes
 * with RESULT_OK. The left button cancels, or after a first drawing lets it be redrawn.
 */
package me.zhanghai.android.patternlock;

import android.os.Bundle;
import android.view.View;

import com.taltalio.jyt.R;

import java.util.ArrayList;
import java.util.List;

public class SetPatternActivity extends BasePatternActivity implements PatternView.OnPatternListener {

    private static final int MIN_PATTERN_SIZE = 4;

    private enum Stage {
        Draw, DrawTooShort, DrawValid, Confirm, ConfirmWrong, ConfirmCorrect
    }

    private Stage mStage = Stage.Draw;
    private List<PatternView.Cell> mPattern;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPatternView.setOnPatternListener(this);
        mLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mStage == Stage.DrawValid || mStage == Stage.Confirm || mStage == Stage.ConfirmWrong
                        || mStage == Stage.ConfirmCorrect) {
                    mPattern = null;
                    mPatternView.clearPattern();
                    updateStage(Stage.Draw);
                } else {
                    onCanceled();
                }
            }
        });
        mRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mStage == Stage.DrawValid) {
                    mPatternView.clearPattern();
                    updateStage(Stage.Confirm);
                } else if (mStage == Stage.ConfirmCorrect) {
                    onSetPattern(mPattern);
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
        // This stub saves no state, so a recreated activity starts over at Draw with no first
        // pattern. The library's SetPatternActivity keeps its stage and first pattern across
        // recreation.
        updateStage(Stage.Draw);
    }

    private void updateStage(Stage stage) {
        mStage = stage;
        boolean confirming = stage == Stage.Confirm || stage == Stage.ConfirmWrong || stage == Stage.ConfirmCorrect;
        switch (stage) {
            case Draw:
                mMessageText.setText(R.string.patternlock_draw_pattern);
                break;
            case DrawTooShort:
                mMessageText.setText(getString(R.string.patternlock_pattern_too_short, MIN_PATTERN_SIZE));
                break;
            case DrawValid:
                mMessageText.setText(R.string.patternlock_pattern_recorded);
                break;
            case Confirm:
                mMessageText.setText(R.string.patternlock_confirm_pattern);
                break;
            case ConfirmWrong:
                mMessageText.setText(R.string.patternlock_confirm_wrong);
                break;
            case ConfirmCorrect:
                mMessageText.setText(R.string.patternlock_pattern_confirmed);
                break;
        }
        mLeftButton.setText(stage == Stage.Draw || stage == Stage.DrawTooShort
                ? R.string.patternlock_cancel : R.string.patternlock_redraw);
        mRightButton.setText(confirming ? R.string.patternlock_confirm : R.string.patternlock_continue);
        mRightButton.setEnabled(stage == Stage.DrawValid || stage == Stage.ConfirmCorrect);
        mPatternView.setDisplayMode(stage == Stage.DrawTooShort || stage == Stage.ConfirmWrong
                ? PatternView.DisplayMode.Wrong : PatternView.DisplayMode.Correct);
        mPatternView.setEnabled(stage != Stage.DrawValid && stage != Stage.ConfirmCorrect);
        if (stage == Stage.DrawTooShort || stage == Stage.ConfirmWrong) {
            postClearPatternRunnable();
        }
    }

    @Override
    public void onPatternStart() {
        removeClearPatternRunnable();
        mPatternView.setDisplayMode(PatternView.DisplayMode.Correct);
    }

    @Override
    public void onPatternCellAdded(List<PatternView.Cell> pattern) {
    }

    @Override
    public void onPatternDetected(List<PatternView.Cell> pattern) {
        if (mStage == Stage.Draw || mStage == Stage.DrawTooShort) {
            if (pattern.size() < MIN_PATTERN_SIZE) {
                updateStage(Stage.DrawTooShort);
            } else {
                mPattern = new ArrayList<>(pattern);
                updateStage(Stage.DrawValid);
            }
        } else if (mStage == Stage.Confirm || mStage == Stage.ConfirmWrong) {
            if (pattern.equals(mPattern)) {
                updateStage(Stage.ConfirmCorrect);
            } else {
                updateStage(Stage.ConfirmWrong);
            }
        }
    }

    @Override
    public void onPatternCleared() {
        removeClearPatternRunnable();
    }

    protected void onCanceled() {
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Called with the confirmed pattern, before the screen closes with RESULT_OK.
     */
    protected void onSetPattern(List<PatternView.Cell> pattern) {
    }
}
