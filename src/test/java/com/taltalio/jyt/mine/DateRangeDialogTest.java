package com.taltalio.jyt.mine;

import static com.taltalio.jyt.guide.Screens.click;
import static com.taltalio.jyt.guide.Screens.open;
import static com.taltalio.jyt.guide.Screens.settle;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.taltalio.jyt.R;
import com.taltalio.jyt.mine.activity.AlternateRecordActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import stubs.server.BackendStandIn;

/** 我的 → 我的补录: the title bar's calendar picks a date range, and the records are asked for it. */
@RunWith(RobolectricTestRunner.class)
public class DateRangeDialogTest {

    private static BackendStandIn server;

    @BeforeClass
    public static void startServer() {
        server = BackendStandIn.start();
        System.setProperty("jyt.server", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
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
        dialog.findViewById(R.id.change_day_submit).performClick();
        settle(records);

        assertFalse(dialog.isShowing());
        String today = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
        String sent = server.lastBody("portal.app.getHoubHaoInfo");
        // both ends of the range are today, as the wheels open on it
        assertTrue(sent, sent.contains(today + "000000") && sent.contains("P0037"));
    }
}
