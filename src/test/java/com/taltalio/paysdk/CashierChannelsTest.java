package com.taltalio.paysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kaozhibao.mylibrary.utils.UrlManager;
import com.taltalio.paysdk.activity.CashierActivity;
import com.taltalio.paysdk.activity.IcbcWalletActivity;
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

import stubs.server.BackendStandIn;

/**
 * The cashier's channel rows show the icons that the pay platform serves, and the ICBC wallet
 * channel, paid with an SMS code, ends unpaid as every payment here does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CashierChannelsTest {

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
    public void channelsShowServedIconsAndTheWalletChargeEndsUnpaid() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TaltaLioTask.getInstance().setUrlConfig(UrlManager.local("http://203.0.113.10:8060/onepay-web"));
        TaltaLioTask.getInstance().pay(host, "C202401150001", resp -> { });
        Intent started = shadowOf(host).getNextStartedActivity();
        CashierActivity cashier = Robolectric.buildActivity(CashierActivity.class, started).setup().get();
        LinearLayout channels = cashier.findViewById(R.id.ll_channel);
        waitFor(() -> channels.getChildCount() == 5);
        // each row's icon is the served picture of its channel, not the SDK's placeholder
        int[] colours = {0xFF1677FF, 0xFF07C160, 0xFFE60012, 0xFFFF8C00, 0xFF7B1FA2};
        for (int i = 0; i < colours.length; i++) {
            final ImageView icon = (ImageView) ((LinearLayout) channels.getChildAt(i)).getChildAt(0);
            waitFor(() -> icon.getDrawable() instanceof BitmapDrawable);
            Bitmap bitmap = ((BitmapDrawable) icon.getDrawable()).getBitmap();
            assertEquals(colours[i], bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2));
            assertEquals(Color.TRANSPARENT, bitmap.getPixel(0, 0));
        }
        assertTrue(server.services().contains("onepay-web.img.icbc_wallet.png"));

        channels.getChildAt(4).performClick(); // 工行钱包
        cashier.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> shadowOf(cashier).peekNextStartedActivity() != null);
        IcbcWalletActivity wallet = Robolectric.buildActivity(IcbcWalletActivity.class,
                shadowOf(cashier).getNextStartedActivity()).setup().get();
        wallet.findViewById(R.id.btn_sms).performClick();
        waitFor(() -> text(wallet, R.id.btn_sms).endsWith("秒后重发"));
        ((EditText) wallet.findViewById(R.id.et_code)).setText("246810");
        wallet.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertTrue(server.services().contains("op.trade.charge"));
        assertEquals("支付失败", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        assertFalse(wallet.isFinishing());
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
