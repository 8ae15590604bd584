package com.lanrifen.ecpaysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrifen.ecpaysdk.activity.CashierActivity;
import com.lanrifen.ecpaysdk.activity.SettleListActivity;
import com.lanrifen.ecpaysdk.utils.LanriFenTask;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import stubs.server.BackendStandIn;

/** Medical-insurance settlement: each pending order's cashier shows that order's own amounts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InsuranceOrderFilterTest {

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
    public void eachOrdersCashierShowsItsOwnAmounts() {
        Application app = RuntimeEnvironment.getApplication();
        LanriFenTask.getInstance().dealMessage(app, "AUTH0001", "U0001", "A0001", "{\"msgType\":\"settle\"}");
        SettleListActivity list = Robolectric.buildActivity(SettleListActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        ListView orders = list.findViewById(R.id.m_pay_settle_list_recycle);
        waitFor(() -> orders.getAdapter().getCount() == 2);

        // 门诊慢特病 of 2024-01-16, then 普通门诊 of 2024-01-15
        assertEquals("16.00元", ownShareAtCashier(list, orders, 0));
        assertEquals("48.60元", ownShareAtCashier(list, orders, 1));
    }

    /** Taps 去结算 of the row and reads the own share that its cashier shows. */
    private static String ownShareAtCashier(SettleListActivity list, ListView orders, int row) {
        orders.getAdapter().getView(row, null, orders).findViewById(R.id.m_voucher_mis_settle).performClick();
        Intent toCashier = shadowOf(list).getNextStartedActivityForResult().intent;
        CashierActivity cashier = Robolectric.buildActivity(CashierActivity.class, toCashier).setup().get();
        TextView own = cashier.findViewById(R.id.tv_pay_amount_1);
        TextView total = cashier.findViewById(R.id.tv_total_amount);
        waitFor(() -> total.getText().toString().endsWith("元"));
        return own.getText().toString();
    }

    private interface Condition {
        boolean met();
    }

    /** Runs the main looper until the condition holds (replies of the stand-in come back), at most 10 s. */
    private static void waitFor(Condition condition) {
        for (int i = 0; i < 200 && !condition.met(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue("condition not met in time", condition.met());
    }
}
