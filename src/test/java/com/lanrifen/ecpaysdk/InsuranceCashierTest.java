/*
 * Walks the payment SDK's cashier flow as a push message starts it. LanriFenTask.dealMessage with
 * a settle message starts SettleListActivity. A row's 去结算 opens CashierActivity for that row's
 * payOrderId, and its submit shows CheckPwdDialog. Replies arrive asynchronously, so each step
 * waits through waitFor, which pumps the main looper until the views show the expected text.
 * Requests are checked afterwards through the server's recorded service names and last bodies.
 */
package com.lanrifen.ecpaysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrifen.ecpaysdk.activity.BankAddActivity;
import com.lanrifen.ecpaysdk.activity.CashierActivity;
import com.lanrifen.ecpaysdk.activity.SettleListActivity;
import com.lanrifen.ecpaysdk.utils.LanriFenTask;
import com.lanrifen.ecpaysdk.weight.CheckPwdDialog;
import com.taltalio.jyt.StandInTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The medical-insurance cashier as the SDK's push message opens it: the orders awaiting
 * settlement, one order's cashier with the bound cards, the password pad, and the bank payment
 * answering unpaid; each pending order's cashier shows that order's own amounts. The card-binding
 * form checks its card number.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InsuranceCashierTest extends StandInTest {

    @Test
    public void pushOpensPendingOrdersWhoseCashierSettlesButBankLeavesUnpaid() {
        Application app = RuntimeEnvironment.getApplication();
        // The auth code given here must appear in the listUnSettlement request, and the list is
        // started from the application context, which is where its intent is read.
        LanriFenTask.getInstance().dealMessage(app, "AUTH0001", "U0001", "A0001", "{\"msgType\":\"settle\"}");
        SettleListActivity list = open(SettleListActivity.class, shadowOf(app).getNextStartedActivity());
        final ListView orders = list.findViewById(R.id.m_pay_settle_list_recycle);
        // The list fills only after the listUnSettlement reply is handled, so rows are awaited
        // before the count is checked.
        waitFor(() -> orders.getAdapter().getCount() > 0);
        assertEquals(2, orders.getAdapter().getCount());
        assertTrue(server.lastBody("pmc.api.msg.listUnSettlement").contains("\"authCode\":\"AUTH0001\""));

        // newest order first; its "去结算" opens the cashier
        View row = orders.getAdapter().getView(0, null, orders);
        assertEquals("心血管内科", ((TextView) row.findViewById(R.id.tv_depart)).getText().toString());
        row.findViewById(R.id.m_voucher_mis_settle).performClick();
        // The row starts the cashier for a result, so the intent comes from the for-result queue;
        // its payOrderId selects the order the cashier loads.
        Intent toCashier = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals("PO202401160002", toCashier.getStringExtra("payOrderId"));

        final CashierActivity cashier = open(CashierActivity.class, toCashier);
        final TextView card = cashier.findViewById(R.id.bank_add);
        final TextView total = cashier.findViewById(R.id.tv_total_amount);
        // the cards and the order's amounts come back in replies of their own
        waitFor(() -> card.getText().toString().startsWith("中国工商银行") && total.getText().toString().endsWith("元"));
        assertEquals("中国工商银行(储蓄卡0011)", card.getText().toString());
        // that order's own share (its detail, looked up by payOrdId)
        assertEquals("16.00元", ((TextView) cashier.findViewById(R.id.tv_pay_amount_1)).getText().toString());

        cashier.findViewById(R.id.m_voucher_settle_submit).performClick();
        // Submitting shows the password pad as the newest dialog; the six key clicks below enter
        // 123456.
        Dialog pad = ShadowDialog.getLatestDialog();
        assertTrue(pad instanceof CheckPwdDialog);
        for (int key : new int[]{R.id.key_1, R.id.key_2, R.id.key_3, R.id.key_4, R.id.key_5, R.id.key_6}) {
            pad.findViewById(key).performClick();
        }
        // Waits for both the consume call and a toast; waiting on only one could miss the payment
        // request or read the toast too early.
        waitFor(() -> server.services().contains("pmc-ac.api.pay.v3.trans.consume") && ShadowToast.getLatestToast() != null);
        assertEquals("银行卡支付未完成，订单未支付", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        // only the password's SM3 digest is sent
        String pwdBody = server.lastBody("pmc.api.local.check_hse_pwd");
        assertFalse(pwdBody.contains("123456"));
        assertTrue(pwdBody.matches(".*\"pwd\":\"[0-9A-F]{64}\".*"));
        // Drains every activity the cashier started; none may be the success screen, since the
        // bank left the order unpaid.
        for (Intent next; (next = shadowOf(cashier).getNextStartedActivity()) != null; ) {
            assertFalse(next.getComponent().getClassName().endsWith("SettleSuccessActivity"));
        }
        assertFalse(cashier.isFinishing());
    }

    /** A delete pressed in the moment after the sixth digit leaves the six digits entered as the password checked. */
    @Test
    public void deleteRightAfterSixthDigitStillChecksTheSixDigits() {
        Application app = RuntimeEnvironment.getApplication();
        LanriFenTask.getInstance().dealMessage(app, "AUTH0001", "U0001", "A0001", "{\"msgType\":\"settle\"}");
        SettleListActivity list = open(SettleListActivity.class, shadowOf(app).getNextStartedActivity());
        ListView orders = list.findViewById(R.id.m_pay_settle_list_recycle);
        waitFor(() -> orders.getAdapter().getCount() > 0);
        orders.getAdapter().getView(0, null, orders).findViewById(R.id.m_voucher_mis_settle).performClick();
        CashierActivity cashier = open(CashierActivity.class, shadowOf(list).getNextStartedActivityForResult().intent);
        TextView card = cashier.findViewById(R.id.bank_add);
        TextView total = cashier.findViewById(R.id.tv_total_amount);
        waitFor(() -> card.getText().toString().startsWith("中国工商银行") && total.getText().toString().endsWith("元"));

        cashier.findViewById(R.id.m_voucher_settle_submit).performClick();
        Dialog pad = ShadowDialog.getLatestDialog();
        // Counts the services called so far, so the wait below only accepts a password check sent
        // after the pad is used.
        int before = server.services().size();
        // 1 to 6, then delete before the pad hands the password on
        for (int key : new int[]{R.id.key_1, R.id.key_2, R.id.key_3, R.id.key_4, R.id.key_5, R.id.key_6, R.id.key_delete}) {
            pad.findViewById(key).performClick();
        }
        waitFor(() -> server.services().subList(before, server.services().size()).contains("pmc.api.local.check_hse_pwd"));
        // SM3 of "123456"
        assertTrue(server.lastBody("pmc.api.local.check_hse_pwd")
                .contains("\"pwd\":\"207CF410532F92A47DEE245CE9B11FF71F578EBD763EB3BBEA44EBD043D018FB\""));
        // The pad is closed once the password is handed on, even with delete pressed after the
        // sixth digit.
        assertFalse(pad.isShowing());
    }

    @Test
    public void eachOrdersCashierShowsItsOwnAmounts() {
        Application app = RuntimeEnvironment.getApplication();
        LanriFenTask.getInstance().dealMessage(app, "AUTH0001", "U0001", "A0001", "{\"msgType\":\"settle\"}");
        SettleListActivity list = open(SettleListActivity.class, shadowOf(app).getNextStartedActivity());
        ListView orders = list.findViewById(R.id.m_pay_settle_list_recycle);
        // Waits for exactly two rows so both indices below exist.
        waitFor(() -> orders.getAdapter().getCount() == 2);

        // 门诊慢特病 of 2024-01-16, then 普通门诊 of 2024-01-15
        assertEquals("16.00元", ownShareAtCashier(list, orders, 0));
        // Each call opens a fresh cashier for its own row's payOrderId, so the two amounts differ
        // only if the cashier reads that order's detail.
        assertEquals("48.60元", ownShareAtCashier(list, orders, 1));
    }

    @Test
    public void bankAddRefusesTooShortCardNumber() {
        BankAddActivity add = open(BankAddActivity.class, new Intent(RuntimeEnvironment.getApplication(), BankAddActivity.class));
        ((TextView) add.findViewById(R.id.tv_cardno)).setText("622202");
        add.findViewById(R.id.submit).performClick();
        // Idling the main looper lets the refusal toast be posted before it is read; no activity
        // may have been started.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入正确的银行卡号", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        assertNull(shadowOf(add).getNextStartedActivity());
    }

    /** Taps 去结算 of the row and reads the own share that its cashier shows. */
    private static String ownShareAtCashier(SettleListActivity list, ListView orders, int row) {
        // Opens the cashier for the given row and waits only until the total ends with 元. The own
        // share is then read as it stands, on the expectation that it is filled by that point.
        orders.getAdapter().getView(row, null, orders).findViewById(R.id.m_voucher_mis_settle).performClick();
        Intent toCashier = shadowOf(list).getNextStartedActivityForResult().intent;
        CashierActivity cashier = open(CashierActivity.class, toCashier);
        TextView own = cashier.findViewById(R.id.tv_pay_amount_1);
        TextView total = cashier.findViewById(R.id.tv_total_amount);
        waitFor(() -> total.getText().toString().endsWith("元"));
        return own.getText().toString();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup runs create through resume and visible, so the activity's start-up requests are
        // already sent when it is returned.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * A boolean check passed to waitFor as a lambda over views or the server's records.
     */
    private interface Condition {
        boolean met();
    }

    /** Runs the main looper until the condition holds (replies of the stand-in come back), at most 10 s. */
    private static void waitFor(Condition condition) {
        // Runs at most 200 rounds, each 50 ms of looper time plus a 50 ms real sleep, about 10 s
        // in all. Looper time lets delayed main-thread posts run, and the sleep lets replies from
        // other threads arrive. The final assertion checks once more, so a condition met in the
        // last round still passes.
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
