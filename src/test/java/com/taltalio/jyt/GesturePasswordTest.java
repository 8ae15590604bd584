/*
 * Drives the gesture-password set screen and confirm screen by feeding touch events to their
 * PatternView, then checks the screens' messages, result codes and whether they finish. The stored
 * lock password in SPHelper is the state the two screens share: the set screen writes it after the
 * second matching drawing, and the confirm screen then compares new drawings against it. The draw
 * helper turns grid cells into pixel centres and sends them as one gesture, then runs the main
 * looper so that posted work is done before the assertions.
 */
package com.taltalio.jyt;

import static com.taltalio.jyt.guide.Screens.click;
import static com.taltalio.jyt.guide.Screens.open;
import static com.taltalio.jyt.guide.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.taltalio.jyt.base.activity.SampleConfirmPatternActivity;
import com.taltalio.jyt.mine.activity.LockPatternActivity;
import com.taltalio.jyt.utils.SPHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import me.zhanghai.android.patternlock.PatternView;

/**
 * Gesture password: a pattern drawn twice on the set screen is kept (SPHelper lock password), and
 * the confirm screen refuses another pattern and accepts that one.
 */
@RunWith(RobolectricTestRunner.class)
public class GesturePasswordTest extends StandInTest {

    @Test
    public void patternSetTwiceIsConfirmedAndAnotherIsRefused() {
        // Clearing the stored pattern makes the set screen start at its first step, and makes the
        // later non-empty check prove that this run stored a pattern.
        SPHelper.setLockPwd("");
        // an "L": down the left column, then along the bottom row
        int[][] pattern = {{0, 0}, {1, 0}, {2, 0}, {2, 1}, {2, 2}};
        // The wrong pattern starts and ends on the same cells as the right one, {0,0} and {2,2},
        // but goes along the top row and down the right column, so only the path differs.
        int[][] wrong = {{0, 0}, {0, 1}, {0, 2}, {1, 2}, {2, 2}};

        LockPatternActivity set = open(LockPatternActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LockPatternActivity.class));
        draw(set, pattern);
        assertEquals("图案已记录", text(set, R.id.patternlock_message));
        // The right button moves from the first drawing to the confirming one, and the next
        // drawing must match the first.
        click(set, R.id.patternlock_right_button);
        assertEquals("请再次绘制图案以确认", text(set, R.id.patternlock_message));
        draw(set, pattern);
        assertEquals("新的解锁图案", text(set, R.id.patternlock_message));
        // This second click saves the pattern, which is why the screen finishes with RESULT_OK and
        // the stored password is no longer empty.
        click(set, R.id.patternlock_right_button);
        assertEquals(Activity.RESULT_OK, shadowOf(set).getResultCode());
        assertTrue(set.isFinishing());
        assertFalse(SPHelper.getLockPwd().isEmpty());

        SampleConfirmPatternActivity confirm = open(SampleConfirmPatternActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SampleConfirmPatternActivity.class));
        // A pattern that does not match leaves the confirm screen open so that another drawing can
        // be tried.
        draw(confirm, wrong);
        assertEquals("图案错误，请重试", text(confirm, R.id.patternlock_message));
        assertFalse(confirm.isFinishing());

        draw(confirm, pattern);
        assertEquals(Activity.RESULT_OK, shadowOf(confirm).getResultCode());
        assertTrue(confirm.isFinishing());
    }

    /** Draws the cells (row, column) on the screen's pattern grid with one finger. */
    private static void draw(Activity activity, int[][] cells) {
        PatternView view = activity.findViewById(R.id.patternlock_pattern);
        // The grid is three by three inside the padding. For example, a width of 300 with no
        // padding gives cellWidth 100, so cell (2,1) is hit at x = 150 and y = 250.
        float cellWidth = (view.getWidth() - view.getPaddingLeft() - view.getPaddingRight()) / 3f;
        float cellHeight = (view.getHeight() - view.getPaddingTop() - view.getPaddingBottom()) / 3f;
        // Every event carries the same downTime so that the view reads them as one gesture, and
        // each event's time is 20 ms after the previous one.
        long downTime = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            float x = view.getPaddingLeft() + (cells[i][1] + 0.5f) * cellWidth;
            float y = view.getPaddingTop() + (cells[i][0] + 0.5f) * cellHeight;
            // Only the first cell is pressed down; every later cell is reached by moving.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime + 20 * i, action, x, y, 0));
            // The finger is lifted 10 ms after the last cell, at the same point, which ends the
            // gesture on that cell.
            if (i == cells.length - 1) {
                view.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime + 20 * i + 10,
                        MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        // Idling runs whatever the view posted, so the message and result are up to date when they
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
