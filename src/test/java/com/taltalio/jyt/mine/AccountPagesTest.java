package com.taltalio.jyt.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.pl.wheelview.WheelView;
import com.taltalio.jyt.MainActivity;
import com.taltalio.jyt.R;
import com.taltalio.jyt.guide.bean.MedicalGuideDTO;
import com.taltalio.jyt.home.RechargeActivity;
import com.taltalio.jyt.home.activity.CashActivity;
import com.taltalio.jyt.home.activity.SuccessActivity;
import com.taltalio.jyt.home.activity.TransferFamilyActivity;
import com.taltalio.jyt.home.bean.FamilyVO;
import com.taltalio.jyt.home.bean.Success;
import com.taltalio.jyt.home.bean.SuccessItem;
import com.taltalio.jyt.mine.activity.AccountInfoActivity;
import com.taltalio.jyt.mine.activity.CardActivity;
import com.taltalio.jyt.mine.activity.CardDetailActivity;
import com.taltalio.jyt.mine.activity.ChangeIdNoActivity;
import com.taltalio.jyt.mine.activity.ChangeTranPwdActivity;
import com.taltalio.jyt.mine.activity.GetElectronicHealthCardActivity;
import com.taltalio.jyt.mine.activity.IdentifyPwdActivity;
import com.taltalio.jyt.mine.activity.LogOffActivity;
import com.taltalio.jyt.mine.activity.LogOffSuccessActivity;
import com.taltalio.jyt.mine.activity.ResetTranPwdActivity;
import com.taltalio.jyt.mine.activity.SafeSettingActivity;
import com.taltalio.jyt.mine.activity.SettlementDetailActivity;
import com.taltalio.jyt.mine.activity.SettlementRecordActivity;
import com.taltalio.jyt.mine.bean.BankCard;
import com.taltalio.jyt.mine.utils.LoginHelper;
import com.taltalio.jyt.utils.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Locale;

/**
 * The account pages with a logged-in account: the "mine" tab, bank cards, settlement records, the
 * ID number change, the pay password (转账 and 提现 with it) and logging off.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountPagesTest extends StandInTestBase {

    private static Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    /**
     * Opens 支付密码 as 安全设置 does, types the old pay password (null: the set screen asks none)
     * and a new one twice and taps 完成; true when the screen closed on success.
     */
    private static boolean payPassword(String old, String now) throws InterruptedException {
        ChangeTranPwdActivity screen = open(ChangeTranPwdActivity.class, intent(ChangeTranPwdActivity.class));
        assertEquals(old == null, screen.findViewById(R.id.change_tran_pwd_old_layout).getVisibility() == View.GONE);
        if (old != null) {
            ((EditText) screen.findViewById(R.id.change_tran_pwd_old)).setText(old);
        }
        ((EditText) screen.findViewById(R.id.change_tran_pwd_new)).setText(now);
        ((EditText) screen.findViewById(R.id.change_tran_pwd_confirm)).setText(now);
        tap(screen.findViewById(R.id.fl_title_right));
        settle();
        return screen.isFinishing();
    }

    /** The mine tab (我的) of the logged-in account, with the replies it asks for in. */
    private static FragmentActivity mineTab() throws InterruptedException {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MineFragment()).commitNow();
        settle();
        return host;
    }

    /** The mine tab shows the logged-in user with the patient number and balance the stand-in gives. */
    @Test
    public void mineTabShowsLoggedInUser() throws Exception {
        logIn();
        FragmentActivity host = mineTab();

        assertEquals("张三", ((TextView) host.findViewById(R.id.mine_user_name)).getText().toString());
        assertEquals(View.VISIBLE, host.findViewById(R.id.mine_userinfo_layout2).getVisibility());
        assertEquals("P0001", ((TextView) host.findViewById(R.id.tv_mine_id)).getText().toString());
        assertEquals("128.50元", ((TextView) host.findViewById(R.id.tv_mine_balance)).getText().toString());
    }

    /** Both bank cards of the account are listed; a tap opens that card's details. */
    @Test
    public void bankCardsListedAndOpened() throws Exception {
        logIn();
        CardActivity activity = open(CardActivity.class, intent(CardActivity.class));
        RecyclerView list = activity.findViewById(R.id.card_list);
        assertEquals(2, list.getAdapter().getItemCount());

        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = nextStarted(activity);
        assertEquals(CardDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("6217 **** **** 0022", ((BankCard) next.getSerializableExtra("BankCard")).getAccountNo());
    }

    /** Settlement records are grouped by month; a record opens its detail by bill number. */
    @Test
    public void settlementRecordOpensDetail() throws Exception {
        logIn();
        SettlementRecordActivity activity = open(SettlementRecordActivity.class, intent(SettlementRecordActivity.class));
        RecyclerView list = activity.findViewById(R.id.rv_settlement_summary);
        assertEquals(2, list.getAdapter().getItemCount());

        View hospital = findByText(activity.getWindow().getDecorView(), "示例市中医院");
        assertNotNull(hospital);
        ((View) hospital.getParent()).performClick();
        Intent next = nextStarted(activity);
        assertEquals(SettlementDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("S202405080002", next.getStringExtra("billSn"));
    }

    /**
     * Before an ID number change the log-in password is checked, another one refused; the new ID
     * number, with the sex and birthday it gives, is the account's in the automatic log-in that
     * follows, shown on 账户详情.
     */
    @Test
    public void idNoChangedAfterPasswordCheckIsKept() throws Exception {
        passwordLogin("13800000001", "abc12345");
        IdentifyPwdActivity identify = open(IdentifyPwdActivity.class, IdentifyPwdActivity.getIntent(RuntimeEnvironment.getApplication(), 3));
        ((EditText) identify.findViewById(R.id.et_psw)).setText("abc99999");
        tap(identify.findViewById(R.id.bt_confirm_psw));
        settle();
        assertEquals(1, toastCount("验证密码失败"));
        assertNull(nextStarted(identify));

        ((EditText) identify.findViewById(R.id.et_psw)).setText("abc12345");
        tap(identify.findViewById(R.id.bt_confirm_psw));
        settle();
        ChangeIdNoActivity change = open(ChangeIdNoActivity.class, nextStarted(identify));
        ((EditText) change.findViewById(R.id.et_id_no)).setText("320102199207110041");
        tap(change.findViewById(R.id.fl_title_right));
        settle();
        AccountInfoActivity info = open(AccountInfoActivity.class, nextStarted(change));
        assertEquals("3201**********0041", ((TextView) info.findViewById(R.id.account_info_idno)).getText().toString());
        assertEquals("女", ((TextView) info.findViewById(R.id.account_info_sex)).getText().toString());
        assertEquals("1992年07月11日", ((TextView) info.findViewById(R.id.account_info_birthday)).getText().toString());
        assertEquals("320102199207110041", LoginHelper.getInstance().getIdNo());
    }

    /**
     * A new account sets its pay password without an old one; a change then takes only the pay
     * password kept: the former one is refused after a change, the new one is required.
     */
    @Test
    public void payPasswordChangeTakesOnlyTheKeptOne() throws Exception {
        register("13900000081", "reg81pwd");
        assertTrue(payPassword(null, "pay24680"));
        assertTrue(payPassword("pay24680", "pay11223"));
        assertFalse(payPassword("pay24680", "pay33445"));
        assertEquals(1, toastCount("设置密码失败"));
        assertTrue(payPassword("pay11223", "pay33445"));
    }

    /**
     * A pay password of six digits, all that the 转账/提现 keypad types, is set and changed on the
     * pay-password screen; as a log-in password it is still refused.
     */
    @Test
    public void sixDigitPayPasswordIsSetOnThePayPasswordScreenOnly() throws Exception {
        register("13900000082", "reg82pwd");
        assertTrue(payPassword(null, "246810"));
        assertTrue(payPassword("246810", "135791"));
        assertFalse(passwordLogin("13900000082", "135791").isFinishing());
        assertEquals(1, toastCount("密码长度应为8-20位"));
    }

    /** Taps the screen's title button (转账, 完成) and types pin on the pay-password keypad it opens. */
    private static void pay(Activity screen, String pin) throws InterruptedException {
        tap(screen.findViewById(R.id.fl_title_right));
        Dialog keypad = ShadowDialog.getLatestDialog();
        for (char digit : pin.toCharArray()) {
            tap(findByText(keypad.getWindow().getDecorView(), String.valueOf(digit)));
        }
        settle();
    }

    /** The amount in a text such as 128.50元. */
    private static BigDecimal yuan(CharSequence text) {
        return new BigDecimal(text.toString().replaceAll("[^0-9.]", ""));
    }

    /**
     * 向亲情账号转账 to 李梅's card: a wrong pay password is refused and moves nothing; the account's
     * own takes the amount from 张三's 可用余额 to the balance of 李梅's card (56.80元 at the start),
     * as 充值 shows it with her chosen.
     */
    @Test
    public void transferTakesThePayPasswordAndMovesTheAmount() throws Exception {
        passwordLogin("13800000001", "abc12345");
        FamilyVO wife = new Gson().fromJson(standInReply("portal.family.getFamilyNew").getAsJsonArray("param").get(1), FamilyVO.class);
        Intent toWife = intent(TransferFamilyActivity.class).putExtra("familyVO", wife);
        TransferFamilyActivity transfer = open(TransferFamilyActivity.class, toWife);
        BigDecimal before = yuan(((TextView) transfer.findViewById(R.id.transfer_family_balance)).getText());
        ((EditText) transfer.findViewById(R.id.transfer_family_amount)).setText("20");
        pay(transfer, "111111");
        assertEquals(1, toastCount("转账失败"));
        assertNull(nextStarted(transfer));
        pay(transfer, "135790");
        assertEquals(SuccessActivity.class.getName(), nextStarted(transfer).getComponent().getClassName());
        assertEquals(before.subtract(new BigDecimal("20")), yuan(((TextView) open(TransferFamilyActivity.class, toWife).findViewById(R.id.transfer_family_balance)).getText()));

        MedicalGuideDTO hospital = new MedicalGuideDTO();
        hospital.setMerchId(Constant.JYT_HOSP_ID);
        RechargeActivity recharge = open(RechargeActivity.class, intent(RechargeActivity.class).putExtra("medicalGuideDTO", hospital).putExtra("param", "01"));
        tap(recharge.findViewById(R.id.in_patient_record_user));
        View picker = ((DialogFragment) recharge.getSupportFragmentManager().findFragmentByTag("ChangeBottomDialog")).getView();
        ((WheelView) picker.findViewById(R.id.change_something_wheel)).setDefault(2); // 张三, 张三 (本人), 李梅
        tap(picker.findViewById(R.id.btn_submit));
        settle();
        assertEquals("76.80元", ((TextView) recharge.findViewById(R.id.recharge_balance)).getText().toString());
    }

    /**
     * 余额转出(银行卡): a wrong pay password is refused; the account's own takes the amount from its
     * 可用余额, and 我的 shows that lowered balance too, also after a new log-in; 提现成功 shows the
     * time the withdrawal was made as 提现时间.
     */
    @Test
    public void withdrawTakesThePayPasswordAndLowersTheBalance() throws Exception {
        passwordLogin("13800000001", "abc12345");
        CashActivity cash = open(CashActivity.class, intent(CashActivity.class));
        BigDecimal before = yuan(((EditText) cash.findViewById(R.id.cash_balance)).getHint());
        ((EditText) cash.findViewById(R.id.cash_balance)).setText("30.5");
        pay(cash, "246802");
        assertEquals(1, toastCount("提现失败"));
        pay(cash, "135790");
        Intent done = nextStarted(cash);
        assertEquals(SuccessActivity.class.getName(), done.getComponent().getClassName());
        String time = null;
        for (SuccessItem item : ((Success) done.getSerializableExtra("success")).getMessage()) {
            if (item.getKey().equals("提现时间")) {
                time = item.getValue();
            }
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        assertEquals(time, format.format(format.parse(time)));
        assertTrue(time, Math.abs(format.parse(time).getTime() - System.currentTimeMillis()) < 2 * 60 * 1000);

        String left = before.subtract(new BigDecimal("30.5")) + "元";
        CashActivity again = open(CashActivity.class, intent(CashActivity.class));
        assertEquals("可转出余额" + left, ((EditText) again.findViewById(R.id.cash_balance)).getHint().toString());
        assertEquals(left, ((TextView) mineTab().findViewById(R.id.tv_mine_balance)).getText().toString());
        passwordLogin("13800000001", "abc12345");
        assertEquals(left, LoginHelper.getInstance().getLoginVo().getBalance() + "元");
        assertEquals(left, ((TextView) mineTab().findViewById(R.id.tv_mine_balance)).getText().toString());
    }

    /** 找回支付密码 as 安全设置 opens it (shown once a pay password is set), with the code it sends to the account's phone. */
    private static ResetTranPwdActivity resetScreen(String phone) throws InterruptedException {
        SafeSettingActivity safe = open(SafeSettingActivity.class, intent(SafeSettingActivity.class));
        assertEquals(View.VISIBLE, safe.findViewById(R.id.safe_set_reset_transpwd).getVisibility());
        tap(safe.findViewById(R.id.safe_set_reset_transpwd));
        ResetTranPwdActivity reset = open(ResetTranPwdActivity.class, nextStarted(safe));
        assertNull(server.codeSentTo(phone));
        tap(reset.findViewById(R.id.reset_password_identify));
        settle();
        return reset;
    }

    /** Types the ID number, a new pay password twice and the code and taps 完成; true when the screen closed on success. */
    private static boolean resetPayPassword(ResetTranPwdActivity screen, String idNo, String code, String now) throws InterruptedException {
        ((EditText) screen.findViewById(R.id.reset_idno)).setText(idNo);
        ((EditText) screen.findViewById(R.id.reset_password)).setText(now);
        ((EditText) screen.findViewById(R.id.reset_password_confirm)).setText(now);
        ((EditText) screen.findViewById(R.id.reset_password_code)).setText(code);
        tap(screen.findViewById(R.id.fl_title_right));
        settle();
        return screen.isFinishing();
    }

    /**
     * 找回支付密码 of a new account with real name and a pay password keeps the new pay password only
     * with the code sent to the account's phone and the account's own ID number (a made-up code and
     * another's ID number are refused); a change then takes the one the last reset kept, not those
     * before.
     */
    @Test
    public void resetPayPasswordIsTheOneRequired() throws Exception {
        register("13900000091", "rst91pwd");
        realName("王五", "510107197610030015");
        assertTrue(payPassword(null, "pay24680"));
        ResetTranPwdActivity reset = resetScreen("13900000091");
        String code = server.codeSentTo("13900000091");
        assertFalse(resetPayPassword(reset, "510107197610030015", code.equals("778899") ? "000000" : "778899", "pay97531"));
        assertFalse(resetPayPassword(reset, "110101199005120019", code, "pay97531"));
        assertEquals(2, toastCount("重置密码失败"));
        assertTrue(resetPayPassword(reset, "510107197610030015", code, "pay97531"));
        assertFalse(payPassword("pay24680", "pay86420"));

        reset = resetScreen("13900000091");
        assertTrue(resetPayPassword(reset, "510107197610030015", server.codeSentTo("13900000091"), "551170"));
        assertEquals(2, toastCount("交易密码重置成功"));
        assertFalse(payPassword("pay97531", "pay86420"));
        assertTrue(payPassword("551170", "pay86420"));
    }

    /** Logging off ends the session and the account: its phone and password log in no more. */
    @Test
    public void logOffEndsSessionAndAccount() throws Exception {
        register("13900000071", "off71pwd");
        LogOffActivity activity = open(LogOffActivity.class, intent(LogOffActivity.class));
        tap(activity.findViewById(R.id.btn_next));
        settle();

        assertTrue(server.services().contains("portal.app.cancellationAccount"));
        assertFalse(LoginHelper.getInstance().isLogin());
        assertEquals(LogOffSuccessActivity.class.getName(), nextStarted(activity).getComponent().getClassName());

        assertFalse(passwordLogin("13900000071", "off71pwd").isFinishing());
        assertEquals(1, toastCount("手机号或密码错误"));
        assertFalse(LoginHelper.getInstance().isLogin());
    }

    /** 领取电子健康卡 returns to the main screen already open, which then syncs the account. */
    @Test
    public void receivedHealthCardSyncsAccountOnOpenMainScreen() throws Exception {
        logIn();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, intent(MainActivity.class)).setup();
        tap(main.get().findViewById(R.id.item_menu_mine));
        settle();
        GetElectronicHealthCardActivity card = open(GetElectronicHealthCardActivity.class, intent(GetElectronicHealthCardActivity.class));
        tap(card.findViewById(R.id.btn_submit));
        Intent back = nextStarted(card);

        // the launch mode hands the intent to the open main screen instead of a second one
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(back.getComponent(), 0);
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, info.launchMode);
        int syncs = Collections.frequency(server.services(), "appEhcService.syncJdyHisInfo");
        main.newIntent(back);
        settle();
        assertTrue(Collections.frequency(server.services(), "appEhcService.syncJdyHisInfo") > syncs);
    }
}
