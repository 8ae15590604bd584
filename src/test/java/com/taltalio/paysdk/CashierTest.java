package com.taltalio.paysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kaozhibao.mylibrary.utils.UrlManager;
import com.taltalio.paysdk.activity.CashierActivity;
import com.taltalio.paysdk.result.PayResuleListener;
import com.taltalio.paysdk.result.RespBean;
import com.taltalio.paysdk.utils.TaltaLioTask;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.server.BackendStandIn;

/**
 * The pay SDK's cashier, opened for a charge the way the prescription page's bridge opens it: it
 * lists the charge's channels from the cashier service, pays through the chosen one, and shows the
 * unpaid outcome; leaving it reports the payment cancelled.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CashierTest {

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
    public void cashierListsChannelsPaysChosenOneAndShowsItUnpaid() {
        final List<RespBean> results = new ArrayList<>();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TaltaLioTask.getInstance().setUrlConfig(UrlManager.local("http://203.0.113.10:8060/onepay-web"));
        TaltaLioTask.getInstance().pay(host, "C202401150001", new PayResuleListener() {
            @Override
            public void payResp(RespBean resp) {
                results.add(resp);
            }
        });
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(CashierActivity.class.getName(), started.getComponent().getClassName());

        CashierActivity cashier = Robolectric.buildActivity(CashierActivity.class, started).setup().get();
        LinearLayout channels = cashier.findViewById(R.id.ll_channel);
        waitFor(() -> channels.getChildCount() > 0);
        assertEquals(5, channels.getChildCount());
        assertEquals("健康通-示范医院", ((TextView) cashier.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("86.50", ((TextView) cashier.findViewById(R.id.tv_amount)).getText().toString());

        // the first channel (支付宝支付) is preselected; Alipay leaves the payment unpaid
        cashier.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("取消支付", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        assertTrue(server.services().contains("onepay-web.cashier.pay"));
        assertFalse(cashier.isFinishing());
        assertTrue(results.isEmpty());

        cashier.findViewById(R.id.iv_back).performClick();
        assertTrue(cashier.isFinishing());
        assertEquals(1, results.size());
        assertEquals(RespBean.ERR_USER_CANCEL, results.get(0).getErrCode());
        assertFalse(results.get(0).isSuccess());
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
