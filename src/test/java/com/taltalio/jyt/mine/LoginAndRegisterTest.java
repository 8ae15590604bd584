package com.taltalio.jyt.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.taltalio.jyt.R;
import com.taltalio.jyt.home.bean.OcrIdCardInfoResponseBean;
import com.taltalio.jyt.mine.activity.ChangePhoneActivity;
import com.taltalio.jyt.mine.activity.GetElectronicHealthCardActivity;
import com.taltalio.jyt.mine.activity.InputIdentityInfoActivity;
import com.taltalio.jyt.mine.activity.LoginActivity;
import com.taltalio.jyt.mine.activity.SetPasswordActivity;
import com.taltalio.jyt.mine.utils.LoginHelper;
import com.taltalio.jyt.weight.edittext.DropEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/**
 * Log in, register with real name, and change the phone: each screen driven through its own
 * views against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginAndRegisterTest extends StandInTestBase {

    private LoginActivity passwordLogin(String phone, String password) throws InterruptedException {
        LoginActivity activity = open(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        tap(activity.findViewById(R.id.tv_login_by_psw));
        ((DropEditText) activity.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        ((CheckBox) activity.findViewById(R.id.cb_protocol)).setChecked(true);
        tap(activity.findViewById(R.id.btn_submit));
        settle();
        return activity;
    }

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

    /** Real name: the ID card read by OCR is sent for a health card, which is then offered to be taken. */
    @Test
    public void identityInfoLeadsToHealthCard() throws Exception {
        OcrIdCardInfoResponseBean.OcrIdCardInfoBean idCard = new OcrIdCardInfoResponseBean.OcrIdCardInfoBean();
        idCard.setName("张三");
        idCard.setIdNo("110101199005120019");
        InputIdentityInfoActivity activity = open(InputIdentityInfoActivity.class, InputIdentityInfoActivity.getIntent(idCard));

        tap(activity.findViewById(R.id.btn_submit));
        settle();

        assertTrue(server.services().contains("portal.app.selfInputEhc"));
        Intent next = nextStarted(activity);
        assertNotNull(next);
        assertEquals(GetElectronicHealthCardActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("张三", next.getStringExtra("name"));
        assertEquals("E0000000001", next.getStringExtra("cardNo"));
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

    /** A new phone is confirmed with its SMS code; the account is logged out and login opens with the new phone. */
    @Test
    public void changePhoneLogsOutToNewPhone() throws Exception {
        logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangePhoneActivity.class).putExtra("tn", "stand-in-valid-token-0001");
        ChangePhoneActivity activity = open(ChangePhoneActivity.class, intent);
        ((EditText) activity.findViewById(R.id.change_phone_phone)).setText("13900000009");
        ((EditText) activity.findViewById(R.id.change_phone_code)).setText("123456");
        tap(activity.findViewById(R.id.fl_title_right));
        settle();

        assertTrue(server.services().contains("portal.app.confirmModifyPhone"));
        assertFalse(LoginHelper.getInstance().isLogin());
        Intent next = nextStarted(activity);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13900000009", next.getStringExtra("phone"));
    }
}
