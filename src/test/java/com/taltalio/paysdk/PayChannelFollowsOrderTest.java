package com.taltalio.paysdk;

import static com.taltalio.jyt.guide.Screens.login;
import static com.taltalio.jyt.guide.Screens.settle;
import static com.taltalio.jyt.guide.Screens.tapRow;
import static com.taltalio.jyt.guide.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import com.taltalio.jyt.R;
import com.taltalio.jyt.guide.bean.MedicalGuideDTO;
import com.taltalio.jyt.home.RechargeActivity;
import com.taltalio.jyt.mine.utils.LoginHelper;
import com.taltalio.jyt.utils.Constant;
import com.taltalio.paysdk.activity.WebActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.server.BackendStandIn;

/**
 * A recharge order placed with the channel and amount chosen on the recharge screen comes back
 * with that channel's payment data, so the pay SDK hands it to that channel, where it stays unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class PayChannelFollowsOrderTest {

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

    @After
    public void logout() {
        LoginHelper.getInstance().setLoginVo(null);
    }

    private static ActivityController<RechargeActivity> recharge() {
        login();
        MedicalGuideDTO hospital = new MedicalGuideDTO();
        hospital.setMerchId(Constant.JYT_HOSP_ID);
        hospital.setMerchName("示例诊疗中心");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), RechargeActivity.class)
                .putExtra("medicalGuideDTO", hospital).putExtra("param", "01");
        ActivityController<RechargeActivity> controller = Robolectric.buildActivity(RechargeActivity.class, start).setup();
        settle(controller.get());
        return controller;
    }

    private static void submit(RechargeActivity recharge) throws InterruptedException {
        Thread.sleep(650); // the button's guard against repeated taps reads the wall clock
        recharge.findViewById(R.id.recharge_submit).performClick();
        settle(recharge);
    }

    /** 300 yuan by Alipay: the order reaches the Alipay SDK, which leaves it unpaid. */
    @Test
    public void alipayOrderReachesAlipayAndStaysUnpaid() throws Exception {
        RechargeActivity recharge = recharge().get();
        GridView amounts = recharge.findViewById(R.id.recharge_fast_money);
        amounts.performItemClick(amounts.getChildAt(1), 1, 1);
        tapRow(recharge, R.id.channel_list, 1);
        submit(recharge);

        String sent = server.lastBody("portal.app.charge");
        assertTrue(sent, sent.contains("\"channel\":\"ALI_APP\"") && sent.contains("\"money\":\"300\""));
        assertEquals("取消支付", toast());
    }

    /** 66 yuan by UnionPay: its pay page shows the order's amount; back on the screen the order is unpaid. */
    @Test
    public void unionPayOrderOpensItsPageWithTheAmountAndStaysUnpaid() throws Exception {
        ActivityController<RechargeActivity> controller = recharge();
        RechargeActivity recharge = controller.get();
        ((EditText) recharge.findViewById(R.id.recharge_amount)).setText("66");
        tapRow(recharge, R.id.channel_list, 2);
        submit(recharge);

        Intent page = shadowOf(recharge).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("data"), page.getStringExtra("data").contains("金额 66 元"));

        controller.pause().resume();
        settle(recharge);
        assertEquals("订单未支付", toast());
    }
}
