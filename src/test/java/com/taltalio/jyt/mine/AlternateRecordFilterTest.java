package com.taltalio.jyt.mine;

import static com.taltalio.jyt.guide.Screens.click;
import static com.taltalio.jyt.guide.Screens.open;
import static com.taltalio.jyt.guide.Screens.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.pl.wheelview.WheelView;
import com.taltalio.jyt.R;
import com.taltalio.jyt.StandInTest;
import com.taltalio.jyt.mine.activity.AlternateRecordActivity;
import com.taltalio.jyt.mine.bean.AlternateRecord;
import com.taltalio.jyt.weight.listview.StickyListHeadersListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 我的 → 我的补录: the title bar's calendar picks a date range, the records are asked for it, and the
 * range picked picks the records shown.
 */
@RunWith(RobolectricTestRunner.class)
public class AlternateRecordFilterTest extends StandInTest {

    @Test
    public void pickedDateRangeListsItsRecords() throws Exception {
        // as the mine tab opens it, with the shown patient id
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlternateRecordActivity.class);
        intent.putExtra("id", "P0001");
        AlternateRecordActivity records = open(AlternateRecordActivity.class, intent);
        // before a range is picked: every record
        assertEquals(Arrays.asList("HB0001", "HB0002", "HB0003", "HB0004"), listed(records, 4));

        pick(records, "2024", 1, 1, "2024", 5, 19);
        String asked = server.lastBody("portal.app.getHoubHaoInfo");
        assertTrue(asked, asked.contains("\"begindate\":\"20240101000000\"") && asked.contains("\"enddate\":\"20240519000000\""));
        assertEquals(Arrays.asList("HB0001", "HB0003"), listed(records, 2));

        pick(records, "2024", 5, 19, "2024", 12, 31);
        assertEquals(Arrays.asList("HB0002", "HB0004"), listed(records, 2));
    }

    @Test
    public void submittingTheWheelsAsTheyOpenAsksForTodaysRecords() throws Exception {
        // as the mine tab opens it, with the shown patient id
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlternateRecordActivity.class);
        intent.putExtra("id", "P0037");
        AlternateRecordActivity records = open(AlternateRecordActivity.class, intent);
        click(records, R.id.fl_title_right);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        settle(records);

        Thread.sleep(650); // the click guard's shared 600 ms
        TextView submit = dialog.findViewById(R.id.change_day_submit);
        assertEquals("确定", submit.getText().toString());
        submit.performClick();
        settle(records);

        assertFalse(dialog.isShowing());
        String today = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
        String sent = server.lastBody("portal.app.getHoubHaoInfo");
        // both ends of the range are today, as the wheels open on it
        assertTrue(sent, sent.contains(today + "000000") && sent.contains("P0037"));
    }

    /** Opens the calendar, turns the start and end wheels to the dates and submits. */
    private static void pick(AlternateRecordActivity records, String startYear, int startMonth, int startDay,
                             String endYear, int endMonth, int endDay) {
        click(records, R.id.fl_title_right);
        Dialog dialog = ShadowDialog.getLatestDialog();
        turn(dialog, R.id.change_day_wheel_year, yearRow(startYear));
        turn(dialog, R.id.change_day_wheel_month, startMonth - 1);
        turn(dialog, R.id.change_day_wheel_day, startDay - 1);
        turn(dialog, R.id.change_end_day_wheel_year, yearRow(endYear));
        turn(dialog, R.id.change_end_day_wheel_month, endMonth - 1);
        turn(dialog, R.id.change_end_day_wheel_day, endDay - 1);
        try {
            Thread.sleep(650); // the click guard's shared 600 ms
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        dialog.findViewById(R.id.change_day_submit).performClick();
        settle(records);
    }

    /** The records the list holds, by their 预约候补号, once the reply came (a busy machine may be slow). */
    private static List<String> listed(AlternateRecordActivity records, int count) {
        List<String> ids = new ArrayList<>();
        for (int tries = 0; tries < 4; tries++) {
            ids.clear();
            ListAdapter adapter = ((StickyListHeadersListView) records.findViewById(R.id.hu_record_list))
                    .getWrappedList().getAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                if (adapter.getItem(i) instanceof AlternateRecord.RecordData.Record) {
                    ids.add(((AlternateRecord.RecordData.Record) adapter.getItem(i)).YUYUEHBID);
                }
            }
            if (ids.size() == count) {
                break;
            }
            settle(records);
        }
        Collections.sort(ids);
        return ids;
    }

    /** A finger drags the wheel to row and lets go; the wheel comes to rest there (five rows show). */
    private static void turn(Dialog dialog, int wheel, int row) {
        WheelView view = dialog.findViewById(wheel);
        float y = view.getHeight() / 2f, to = y - (row - view.getSelected()) * (view.getHeight() / 5);
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 10, to, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 10, to, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        view.computeScroll(); // the frames that let the wheel settle
        view.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Row of the year on the year wheels, which list the last six years, oldest first. */
    private static int yearRow(String year) {
        return Integer.parseInt(year) - (Calendar.getInstance().get(Calendar.YEAR) - 5);
    }
}
