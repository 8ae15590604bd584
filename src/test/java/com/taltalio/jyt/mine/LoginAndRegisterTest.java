package com.taltalio.jyt.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.taltalio.jyt.MainActivity;
import com.taltalio.jyt.R;
import com.taltalio.jyt.mine.activity.AccountInfoActivity;
import com.taltalio.jyt.mine.activity.ChangePhoneActivity;
import com.taltalio.jyt.mine.activity.GetElectronicHealthCardActivity;
import com.taltalio.jyt.mine.activity.IdentifyPwdActivity;
import com.taltalio.jyt.mine.activity.InputIdentityInfoActivity;
import com.taltalio.jyt.mine.activity.LoginActivity;
import com.taltalio.jyt.mine.activity.OcrActivity;
import com.taltalio.jyt.mine.activity.SetPasswordActivity;
import com.taltalio.jyt.mine.utils.LoginHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

/**
 * Log in, register with real name, and change the phone: each screen driven through its own
 * views against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginAndRegisterTest extends StandInTestBase {

    /** The stand-in's account logs in with its password; the login is kept and the screen closes. */
    @Test
    public void logInWithPassword() throws Exception {
        LoginActivity activity = passwordLogin("13800000001", "abc12345");

        assertTrue(server.services().contains("portal.app.login"));
        assertTrue(LoginHelper.getInstance().isLogin());
        assertEquals("张三", LoginHelper.getInstance().getUserName());
        assertEquals("13800000001", LoginHelper.getInstance().getLoginPhone());
        assertTrue(activity.isFinishing());
    }

    /** A phone number that is not 11 digits is refused with the code's message, shown once, before any request. */
    @Test
    public void wrongPhoneIsRefusedOnce() throws Exception {
        int logins = Collections.frequency(server.services(), "portal.app.login");
        LoginActivity activity = passwordLogin("1380000", "abc12345");

        assertEquals(1, toastCount("请输入正确的手机号"));
        assertEquals(logins, Collections.frequency(server.services(), "portal.app.login"));
        assertFalse(LoginHelper.getInstance().isLogin());
        assertFalse(activity.isFinishing());
    }

    /**
     * A phone registered by SMS log-in is 未实名; the name and ID number it sends for real name are
     * its own after the sync that follows, with the level the reply gives, its own balance, a card
     * number of its own and the sex and birthday that its ID number gives: 账户详情 shows them.
     */
    @Test
    public void realNameOfNewPhoneIsItsOwn() throws Exception {
        String first = realNameShown("13900000041", "李四", "110108198506060026", "女", "1985年06月06日");
        String second = realNameShown("13900000042", "王五", "310104199311250037", "男", "1993年11月25日");
        assertNotEquals(first, second);
        assertNotEquals("E0000000001", first);
        assertNotEquals("E0000000001", second);
    }

    /**
     * Registers phone, gives the name and ID number for real name as OcrActivity hands them on and
     * receives the card; checks what the card screen, the mine tab and 账户详情 show, and returns
     * the card number.
     */
    private static String realNameShown(String phone, String name, String idNo, String sex, String birthday) throws Exception {
        SetPasswordActivity set = register(phone, "new" + phone.substring(9) + "pwd");
        assertEquals(OcrActivity.class.getName(), nextStarted(set).getComponent().getClassName());
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        settle();
        MainActivity main = home.get();
        assertEquals("未实名", ((TextView) main.findViewById(R.id.mine_user_name)).getText().toString());

        InputIdentityInfoActivity input = realName(name, idNo);
        Intent next = nextStarted(input);
        assertEquals(GetElectronicHealthCardActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(name, next.getStringExtra("name"));
        String cardNo = next.getStringExtra("cardNo");
        GetElectronicHealthCardActivity card = open(GetElectronicHealthCardActivity.class, next);
        assertEquals(sex, ((TextView) card.findViewById(R.id.tv_sex)).getText().toString());
        tap(card.findViewById(R.id.btn_submit));
        // the main screen below gets the intent that asks it to sync the account
        home.newIntent(nextStarted(card));
        settle();
        assertEquals(name, ((TextView) main.findViewById(R.id.mine_user_name)).getText().toString());
        assertEquals("初级实名", ((TextView) main.findViewById(R.id.user_level_img)).getText().toString());
        assertEquals("0.00元", ((TextView) main.findViewById(R.id.tv_mine_balance)).getText().toString());
        assertEquals(idNo, LoginHelper.getInstance().getIdNo());

        tap(main.findViewById(R.id.mine_userinfo_layout2));
        AccountInfoActivity info = open(AccountInfoActivity.class, nextStarted(main));
        assertEquals(sex, ((TextView) info.findViewById(R.id.account_info_sex)).getText().toString());
        assertEquals(birthday, ((TextView) info.findViewById(R.id.account_info_birthday)).getText().toString());
        assertEquals(cardNo, ((TextView) info.findViewById(R.id.account_info_sbcard)).getText().toString());
        return cardNo;
    }

    /** Setting a password refuses two entries that differ, with the code's message shown once. */
    @Test
    public void differingPasswordsAreRefusedOnce() throws Exception {
        SetPasswordActivity activity = open(SetPasswordActivity.class, SetPasswordActivity.getIntent("13800000002", "t", ""));
        ((EditText) activity.findViewById(R.id.et_password)).setText("abc12345");
        ((EditText) activity.findViewById(R.id.et_password2)).setText("abc12346");
        tap(activity.findViewById(R.id.btn_submit));
        settle();

        assertEquals(1, toastCount("两次密码输入不匹配"));
        assertFalse(server.services().contains("portal.app.registerAndLogin"));
    }

    /**
     * After the log-in password, a new phone is confirmed only with the code sent to it; the account
     * then logs in with the new phone and no longer with the old one.
     */
    @Test
    public void changedPhoneLogsInInsteadOfTheOld() throws Exception {
        register("13900000051", "chg51pwd");
        IdentifyPwdActivity identify = open(IdentifyPwdActivity.class, IdentifyPwdActivity.getIntent(RuntimeEnvironment.getApplication(), 1));
        ((EditText) identify.findViewById(R.id.et_psw)).setText("chg51pwd");
        tap(identify.findViewById(R.id.bt_confirm_psw));
        settle();
        ChangePhoneActivity activity = open(ChangePhoneActivity.class, nextStarted(identify));
        ((EditText) activity.findViewById(R.id.change_phone_phone)).setText("13900000052");
        tap(activity.findViewById(R.id.change_phone_identify));
        settle();
        String code = server.codeSentTo("13900000052");
        ((EditText) activity.findViewById(R.id.change_phone_code)).setText(code.equals("000000") ? "111111" : "000000");
        tap(activity.findViewById(R.id.fl_title_right));
        settle();
        assertEquals(1, toastCount("修改手机号失败"));
        assertTrue(LoginHelper.getInstance().isLogin());

        ((EditText) activity.findViewById(R.id.change_phone_code)).setText(code);
        tap(activity.findViewById(R.id.fl_title_right));
        settle();
        assertFalse(LoginHelper.getInstance().isLogin());
        Intent next = nextStarted(activity);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13900000052", next.getStringExtra("phone"));

        assertFalse(passwordLogin("13900000051", "chg51pwd").isFinishing());
        assertTrue(passwordLogin("13900000052", "chg51pwd").isFinishing());
        assertEquals("13900000052", LoginHelper.getInstance().getLoginPhone());
    }
}
