package com.taltalio.jyt.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.taltalio.jyt.LaunchActivity;
import com.taltalio.jyt.R;
import com.taltalio.jyt.home.bean.UserLoginToken;
import com.taltalio.jyt.mine.activity.ForgetLoginPwdActivity;
import com.taltalio.jyt.mine.activity.IdentifyCodeActivity;
import com.taltalio.jyt.mine.activity.LoginActivity;
import com.taltalio.jyt.mine.activity.SetPasswordActivity;
import com.taltalio.jyt.mine.activity.SigninPhoneNumActivity;
import com.taltalio.jyt.mine.activity.SigninPswActivity;
import com.taltalio.jyt.mine.utils.LoginHelper;
import com.taltalio.jyt.utils.SPHelper;
import com.taltalio.jyt.weight.edittext.DropEditText;
import com.taltalio.jyt.weight.edittext.PhoneNumEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Log-in checks what the user enters against the backend stand-in's accounts: the password that
 * registration, a reset or setting one kept, the SMS code sent to the phone, the token of the
 * latest log-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CredentialsTest extends StandInTestBase {

    /** Asks for a code on the login screen, then logs in with it (or with another one). */
    private static LoginActivity codeLogin(String phone, boolean wrongCode) throws InterruptedException {
        LoginActivity login = loginScreen(false);
        ((DropEditText) login.findViewById(R.id.et_phone)).setText(phone);
        tap(login.findViewById(R.id.find_card_identify));
        settle();
        String code = server.codeSentTo(phone);
        // A null code means no code was sent, so the test fails here rather than at log-in.
        assertNotNull(code);
        ((EditText) login.findViewById(R.id.et_password)).setText(!wrongCode ? code : code.equals("000000") ? "111111" : "000000");
        // The password field now holds the sent code, or, for a wrong code, "000000" unless that
        // was the sent code, in which case "111111"; so a sent "483920" is answered with "000000"
        // and the wrong code never matches.
        tap(login.findViewById(R.id.btn_submit));
        settle();
        return login;
    }

    /** A space typed after "12" in the sign-up phone field is dropped instead of crashing onTextChanged. */
    @Test
    public void spaceTypedEarlyInSignUpPhoneIsDroppedAndNumberFormats() throws Exception {
        SigninPhoneNumActivity phoneScreen = open(SigninPhoneNumActivity.class, SigninPhoneNumActivity.getIntent("", "EHC30001"));
        PhoneNumEditText phone = phoneScreen.findViewById(R.id.et_input_phonenum);
        // Keys are appended one at a time so the field's text watcher runs once per character, as
        // with typing; the space after "12" must be dropped and the eleven digits regrouped 3-4-4.
        for (char key : "12 345678901".toCharArray()) {
            phone.getText().append(key);
        }
        assertEquals("123 4567 8901", phone.getText().toString());
        // getRawPhoneNum strips the grouping spaces, so the number sent on is digits only.
        assertEquals("12345678901", phone.getRawPhoneNum());
        assertFalse(phoneScreen.isFinishing());
    }

    /** Registering a phone keeps its password: log-in takes it and refuses another one. */
    @Test
    public void registeredPasswordLogsInAndAnotherIsRefused() throws Exception {
        SigninPhoneNumActivity phoneScreen = open(SigninPhoneNumActivity.class, SigninPhoneNumActivity.getIntent("", "EHC30001"));
        ((EditText) phoneScreen.findViewById(R.id.et_input_phonenum)).setText("13900000011");
        tap(phoneScreen.findViewById(R.id.bt_request_verify_code));
        settle();
        ((EditText) phoneScreen.findViewById(R.id.et_verify_code)).setText(server.codeSentTo("13900000011"));
        tap(phoneScreen.findViewById(R.id.bt_next));
        settle();
        // Passing the code check starts the password screen; its intent carries on what the phone
        // screen collected.
        Intent next = nextStarted(phoneScreen);
        assertEquals(SigninPswActivity.class.getName(), next.getComponent().getClassName());
        SigninPswActivity passwordScreen = open(SigninPswActivity.class, next);
        ((EditText) passwordScreen.findViewById(R.id.et_input_psw)).setText("reg12345");
        ((EditText) passwordScreen.findViewById(R.id.et_input_confirm_psw)).setText("reg12345");
        tap(passwordScreen.findViewById(R.id.bt_next));
        settle();
        // Finishing registration leaves the new phone logged in, before any log-in is made by
        // hand.
        assertEquals("13900000011", LoginHelper.getInstance().getLoginPhone());

        LoginActivity refused = passwordLogin("13900000011", "reg99999");
        assertEquals(1, toastCount("手机号或密码错误"));
        // The refused attempt must leave no one logged in, even though registration had logged
        // this phone in.
        assertFalse(LoginHelper.getInstance().isLogin());
        // The login screen stays open after a refusal so the user can try again; an accepted
        // log-in finishes it.
        assertFalse(refused.isFinishing());

        LoginActivity accepted = passwordLogin("13900000011", "reg12345");
        assertTrue(accepted.isFinishing());
        assertEquals("13900000011", LoginHelper.getInstance().getLoginPhone());
    }

    /** A forgotten password reset with the SMS code replaces the old one. */
    @Test
    public void resetPasswordReplacesTheOldOne() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), IdentifyCodeActivity.class).putExtra("phone", "13800000001");
        IdentifyCodeActivity codeScreen = open(IdentifyCodeActivity.class, start);
        ((EditText) codeScreen.findViewById(R.id.et_pic_code)).setText("8k3d");
        tap(codeScreen.findViewById(R.id.identify_code_identify));
        settle();
        ((EditText) codeScreen.findViewById(R.id.reset_password_code)).setText(server.codeSentTo("13800000001"));
        tap(codeScreen.findViewById(R.id.bt_next));
        settle();
        Intent next = nextStarted(codeScreen);
        assertEquals(ForgetLoginPwdActivity.class.getName(), next.getComponent().getClassName());
        ForgetLoginPwdActivity resetScreen = open(ForgetLoginPwdActivity.class, next);
        ((EditText) resetScreen.findViewById(R.id.forget_login_pwd_new)).setText("new12345");
        ((EditText) resetScreen.findViewById(R.id.forget_login_pwd_confirm)).setText("new12345");
        tap(resetScreen.findViewById(R.id.btn_submit));
        settle();
        assertEquals(1, toastCount("修改登录密码成功"));

        // "abc12345" is the account's password before the reset; after it, that password must be
        // refused.
        passwordLogin("13800000001", "abc12345");
        assertFalse(LoginHelper.getInstance().isLogin());
        passwordLogin("13800000001", "new12345");
        // The user name proves the new password logged in to the existing account rather than to a
        // new one.
        assertEquals("张三", LoginHelper.getInstance().getUserName());
    }

    /**
     * A code log-in takes only the code sent to the phone; a phone without an account gets a new
     * one and is asked to set a password, which then logs in.
     */
    @Test
    public void codeLogInOfNewPhoneSetsThePassword() throws Exception {
        // The wrong code is tried first, so the correct attempt after it also shows a refused code
        // does not use up the sent one.
        codeLogin("13900000022", true);
        assertEquals(1, toastCount("验证码错误或已失效"));
        assertFalse(LoginHelper.getInstance().isLogin());

        // For a phone with no account, a correct code both logs in and starts SetPasswordActivity
        // for the new account.
        LoginActivity login = codeLogin("13900000022", false);
        assertEquals("13900000022", LoginHelper.getInstance().getLoginPhone());
        Intent next = nextStarted(login);
        assertEquals(SetPasswordActivity.class.getName(), next.getComponent().getClassName());
        SetPasswordActivity setScreen = open(SetPasswordActivity.class, next);
        ((EditText) setScreen.findViewById(R.id.et_password)).setText("set12345");
        ((EditText) setScreen.findViewById(R.id.et_password2)).setText("set12345");
        tap(setScreen.findViewById(R.id.btn_submit));
        settle();

        assertTrue(passwordLogin("13900000022", "set12345").isFinishing());
    }

    /** The launcher's auto log-in takes the token of the latest log-in, not an older one. */
    @Test
    public void autoLogInTakesOnlyTheLatestToken() throws Exception {
        codeLogin("13800000001", false);
        // The first log-in's token is kept aside; the second code log-in saves a newer one in its
        // place.
        UserLoginToken older = SPHelper.getLoginToken();
        codeLogin("13800000001", false);
        // Clearing the in-memory log-in makes LaunchActivity depend only on the stored token.
        LoginHelper.getInstance().setLoginVo(null);

        open(LaunchActivity.class, new Intent(RuntimeEnvironment.getApplication(), LaunchActivity.class));
        assertEquals("13800000001", LoginHelper.getInstance().getLoginPhone());

        // Putting the older token back must make the auto log-in fail, as only the latest token is
        // accepted.
        SPHelper.saveLoginToken(older);
        open(LaunchActivity.class, new Intent(RuntimeEnvironment.getApplication(), LaunchActivity.class));
        assertFalse(LoginHelper.getInstance().isLogin());
    }
}
