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

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kaozhibao.mylibrary.utils.UrlManager;
import com.taltalio.paysdk.activity.CashierActivity;
import com.taltalio.paysdk.activity.IcbcWalletActivity;
import com.taltalio.paysdk.net.SecurityUtil;
import com.taltalio.paysdk.net.UrlConstant;
import com.taltalio.paysdk.result.PayResuleListener;
import com.taltalio.paysdk.result.RespBean;
import com.taltalio.paysdk.utils.TaltaLioTask;
import com.taltalio.jyt.FreshStandInTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The pay SDK's cashier, opened for a charge the way the prescription page's bridge opens it: it
 * shows the charge asked for (a number of no charge ends it with the platform's message) and lists
 * its channels from the cashier service, pays through the chosen one, and shows the unpaid
 * outcome; leaving it reports the payment cancelled. The channel rows show the icons that the pay
 * platform serves. The ICBC wallet channel: the cashier, opened for the wallet, signs the
 * platform's requests with its charge's app id and secret, fetches the user's wallet, and the wallet
 * screen it leads to shows that card and mobile and sends the SMS code for them (again on 获取验证码);
 * paid with the code, it ends unpaid as every payment here does. Each test has a stand-in of its own
 * (the codes sent are counted).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CashierTest extends FreshStandInTest {

    @Test
    public void cashierListsChannelsPaysChosenOneAndShowsItUnpaid() {
        final List<RespBean> results = new ArrayList<>();
        Intent started = payStarts(new PayResuleListener() {
            @Override
            public void payResp(RespBean resp) {
                results.add(resp);
            }
        });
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

    @Test
    public void channelsShowServedIconsAndTheWalletChargeEndsUnpaid() throws Exception {
        CashierActivity cashier = Robolectric.buildActivity(CashierActivity.class, payStarts(resp -> { })).setup().get();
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
        assertEquals("8650", sentParams("op.trade.charge").get("chargeAmt").getAsString()); // the order's 86.50 in cents, not a fixed 1
        assertEquals("支付失败", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        assertFalse(wallet.isFinishing());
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

    @Test
    public void cashierShowsTheChargeAskedAndEndsOnANumberOfNone() throws Exception {
        CashierActivity first = Robolectric.buildActivity(CashierActivity.class, payStarts("C202401150001", resp -> { })).setup().get();
        waitFor(() -> ((LinearLayout) first.findViewById(R.id.ll_channel)).getChildCount() == 5);
        assertEquals("健康通-示范医院", text(first, R.id.tv_name));
        assertEquals("86.50", text(first, R.id.tv_amount));

        // a number that no charge has: the platform's answer ends the cashier with its message
        final List<RespBean> results = new ArrayList<>();
        CashierActivity none = Robolectric.buildActivity(CashierActivity.class, payStarts("C209912310099", results::add)).setup().get();
        waitFor(() -> !results.isEmpty());
        assertEquals(6006, results.get(0).getErrCode());
        assertEquals("订单不存在", results.get(0).getMessage());
        assertTrue(none.isFinishing());

        CashierActivity second = Robolectric.buildActivity(CashierActivity.class, payStarts("C202402200002", resp -> { })).setup().get();
        LinearLayout channels = second.findViewById(R.id.ll_channel);
        waitFor(() -> channels.getChildCount() == 2);
        assertEquals("健康通-示范市第二医院", text(second, R.id.tv_name));
        assertEquals("25.00", text(second, R.id.tv_amount));
        // its wallet payment goes to the platform under this charge's own app keys, which the platform knows
        channels.getChildAt(1).performClick(); // 工行钱包
        second.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> shadowOf(second).peekNextStartedActivity() != null);
        IcbcWalletActivity wallet = Robolectric.buildActivity(IcbcWalletActivity.class,
                shadowOf(second).getNextStartedActivity()).setup().get();
        ((EditText) wallet.findViewById(R.id.et_card)).setText("6212261001000012345");
        ((EditText) wallet.findViewById(R.id.et_mobile)).setText("13800000001");
        wallet.findViewById(R.id.btn_sms).performClick();
        waitFor(() -> text(wallet, R.id.btn_sms).endsWith("秒后重发"));
        assertEquals("C202402200002", sentParams("op.send.sendsms").get("outChargeNo").getAsString());
        assertEquals("JKT-APP-0002", JsonParser.parseString(server.lastBody("op.send.sendsms")).getAsJsonObject().get("appId").getAsString());
    }

    /** Opens the cashier for the stand-in's charge as the prescription page's bridge does; the intent it starts. */
    private static Intent payStarts(PayResuleListener listener) {
        return payStarts("C202401150001", listener);
    }

    /** Opens the cashier for a charge number as the prescription page's bridge does; the intent it starts. */
    private static Intent payStarts(String chargeNo, PayResuleListener listener) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TaltaLioTask.getInstance().setUrlConfig(UrlManager.local("http://203.0.113.10:8060/onepay-web"));
        TaltaLioTask.getInstance().pay(host, chargeNo, listener);
        return shadowOf(host).getNextStartedActivity();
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
