package com.taltalio.paysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kaozhibao.mylibrary.utils.UrlManager;
import com.taltalio.paysdk.activity.CashierActivity;
import com.taltalio.paysdk.activity.IcbcWalletActivity;
import com.taltalio.paysdk.net.SecurityUtil;
import com.taltalio.paysdk.net.UrlConstant;
import com.taltalio.paysdk.utils.TaltaLioTask;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Collections;

import stubs.server.BackendStandIn;

/**
 * The ICBC wallet channel: the cashier, opened for the wallet, signs the platform's requests with
 * its charge's app id and secret, fetches the user's wallet, and the wallet screen it leads to
 * shows that card and mobile and sends the SMS code for them (again on 获取验证码).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IcbcWalletTest {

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
    public void walletScreenGetsTheCashiersWalletAndSendsTheCode() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TaltaLioTask.getInstance().setUrlConfig(UrlManager.local("http://203.0.113.10:8060/onepay-web"));
        Intent start = CashierActivity.getIntentByIcbc(host, "C202401150001", "IC0571", "330102199001011234", "李四");
        CashierActivity cashier = Robolectric.buildActivity(CashierActivity.class, start).setup().get();
        LinearLayout channels = cashier.findViewById(R.id.ll_channel);
        waitFor(() -> channels.getChildCount() == 5);
        assertTrue(server.services().contains("onepay.query.other"));

        channels.getChildAt(4).performClick(); // 工行钱包
        cashier.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> shadowOf(cashier).peekNextStartedActivity() != null);
        Intent next = shadowOf(cashier).getNextStartedActivity();
        assertEquals(IcbcWalletActivity.class.getName(), next.getComponent().getClassName());

        IcbcWalletActivity wallet = Robolectric.buildActivity(IcbcWalletActivity.class, next).setup().get();
        assertEquals("6212261001000012345", text(wallet, R.id.et_card));
        assertEquals("13800000001", text(wallet, R.id.et_mobile));
        // with both, the code goes out at once; the button counts down once it has
        waitFor(() -> text(wallet, R.id.btn_sms).endsWith("秒后重发"));
        JsonObject sent = sentParams("op.send.sendsms");
        assertEquals("6212261001000012345", sent.get("cardNo").getAsString());
        assertEquals("13800000001", sent.get("mobileNo").getAsString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", text(wallet, R.id.btn_sms));
        wallet.findViewById(R.id.btn_sms).performClick();
        waitFor(() -> text(wallet, R.id.btn_sms).endsWith("秒后重发"));
        assertEquals(2, Collections.frequency(server.services(), "op.send.sendsms"));
    }

    /** The business params of the last request for service, read as the platform reads them. */
    private static JsonObject sentParams(String service) throws Exception {
        JsonObject body = JsonParser.parseString(server.lastBody(service)).getAsJsonObject();
        return JsonParser.parseString(SecurityUtil.decryptByAES(body.get("encryptData").getAsString(),
                UrlConstant.APP_SECRET, UrlConstant.APP_ID)).getAsJsonObject();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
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
