/*
 * Stand-in for the patternlock library's BasePatternActivity
 * (me.zhanghai.android.patternlock.BasePatternActivity), whose served build needs the old
 * android.support libraries: the screen shared by the confirm and set screens (a message, the
 * pattern grid and two buttons; layout patternlock_base_activity).
 */
package me.zhanghai.android.patternlock;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.taltalio.jyt.R;

public class BasePatternActivity extends AppCompatActivity {

    /** How long a wrong pattern stays on screen before the grid clears (ms). */
    private static final int CLEAR_PATTERN_DELAY_MILLI = 2000;

    protected TextView mMessageText;
    protected PatternView mPatternView;
    protected Button mLeftButton;
    protected Button mRightButton;

    private final Runnable clearPatternRunnable = new Runnable() {
        @Override
        public void run() {
            mPatternView.clearPattern();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patternlock_base_activity);
        mMessageText = findViewById(R.id.patternlock_message);
        mPatternView = findViewById(R.id.patternlock_pattern);
        mLeftButton = findViewById(R.id.patternlock_left_button);
        mRightButton = findViewById(R.id.patternlock_right_button);
    }

    protected void removeClearPatternRunnable() {
        mPatternView.removeCallbacks(clearPatternRunnable);
    }

    protected void postClearPatternRunnable() {
        removeClearPatternRunnable();
        mPatternView.postDelayed(clearPatternRunnable, CLEAR_PATTERN_DELAY_MILLI);
    }
}
