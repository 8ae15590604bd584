package com.taltalio.jyt.mine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kaozhibao.mylibrary.utils.UrlManager;
import com.taltalio.jyt.R;
import com.taltalio.jyt.StandInTest;
import com.taltalio.jyt.family.activity.FamilyListActivity;
import com.taltalio.jyt.home.bean.LoginVO;
import com.taltalio.jyt.home.bean.OcrIdCardInfoResponseBean;
import com.taltalio.jyt.mine.activity.InputIdentityInfoActivity;
import com.taltalio.jyt.mine.activity.LoginActivity;
import com.taltalio.jyt.mine.activity.SetPasswordActivity;
import com.taltalio.jyt.mine.utils.LoginHelper;
import com.taltalio.jyt.utils.SPHelper;
import com.taltalio.jyt.utils.messageDeal.PasswordTool;
import com.taltalio.jyt.weight.edittext.DropEditText;

import org.junit.AfterClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * Shared set-up of the account and family tests: the backend stand-in the app posts to (its
 * settings cleared after the class), letting its replies come back on the main looper, logging in
 * and registering through the login screens, the toasts shown, and views found by their text.
 */
public abstract class StandInTestBase extends StandInTest {

    @AfterClass
    public static void clearServerSetting() {
        System.clearProperty(UrlManager.SERVER_PROPERTY);
        System.clearProperty(PasswordTool.KEY_PROPERTY);
    }

    /** Lets the requests in flight come back and their callbacks run. */
    protected static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks v and lets the main looper run, which also re-arms ButterKnife's debounced clicks
     * for the next tap.
     */
    protected static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <T extends Activity> T open(Class<T> cls, Intent intent) throws InterruptedException {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return activity;
    }

    /** The login screen with the password or the SMS-code way chosen and the protocol accepted. */
    protected static LoginActivity loginScreen(boolean byPassword) throws InterruptedException {
        LoginActivity login = open(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        tap(login.findViewById(byPassword ? R.id.tv_login_by_psw : R.id.tv_login_by_verify_code));
        ((CheckBox) login.findViewById(R.id.cb_protocol)).setChecked(true);
        return login;
    }

    public static LoginActivity passwordLogin(String phone, String password) throws InterruptedException {
        LoginHelper.getInstance().setLoginVo(null);
        LoginActivity login = loginScreen(true);
        ((DropEditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        tap(login.findViewById(R.id.btn_submit));
        settle();
        return login;
    }

    /** A new user's phone: SMS log-in with the code the stand-in sent, then the password set; stays logged in. */
    public static SetPasswordActivity register(String phone, String password) throws InterruptedException {
        LoginActivity login = loginScreen(false);
        ((DropEditText) login.findViewById(R.id.et_phone)).setText(phone);
        tap(login.findViewById(R.id.find_card_identify));
        settle();
        ((EditText) login.findViewById(R.id.et_password)).setText(server.codeSentTo(phone));
        tap(login.findViewById(R.id.btn_submit));
        settle();
        SetPasswordActivity set = open(SetPasswordActivity.class, nextStarted(login));
        ((EditText) set.findViewById(R.id.et_password)).setText(password);
        ((EditText) set.findViewById(R.id.et_password2)).setText(password);
        tap(set.findViewById(R.id.btn_submit));
        settle();
        return set;
    }

    /**
     * Real name of the logged-in account as OcrActivity hands a recognised ID card on: 下一步 on
     * InputIdentityInfoActivity with that name and ID number (the automatic log-in that follows
     * included).
     */
    public static InputIdentityInfoActivity realName(String name, String idNo) throws InterruptedException {
        OcrIdCardInfoResponseBean.OcrIdCardInfoBean idCard = new OcrIdCardInfoResponseBean.OcrIdCardInfoBean();
        idCard.setName(name);
        idCard.setIdNo(idNo);
        InputIdentityInfoActivity input = open(InputIdentityInfoActivity.class, InputIdentityInfoActivity.getIntent(idCard));
        tap(input.findViewById(R.id.btn_submit));
        settle();
        return input;
    }

    /** Logs the stand-in's account in the way a login reply does. */
    protected static LoginVO logIn() {
        LoginVO loginVO = new Gson().fromJson(standInReply("portal.app.login").get("param"), LoginVO.class);
        LoginHelper.getInstance().setLoginVo(loginVO);
        SPHelper.saveLoginToken(loginVO.getUserLoginToken());
        return loginVO;
    }

    protected static JsonObject standInReply(String service) {
        InputStream in = StandInTestBase.class.getResourceAsStream("/" + service + ".json");
        String text = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        return JsonParser.parseString(text).getAsJsonObject();
    }

    /** How many of the toasts shown so far carried this text. */
    protected static int toastCount(String text) {
        int count = 0;
        for (Toast toast : shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getShownToasts()) {
            CharSequence shown;
            View view = toast.getView();
            if (view instanceof TextView) {
                shown = ((TextView) view).getText();
            } else {
                shown = ReflectionHelpers.getField(shadowOf(toast), "text");
            }
            if (shown != null && text.contentEquals(shown)) {
                count++;
            }
        }
        return count;
    }

    /** The first shown view under root whose text is exactly text, or null. */
    protected static View findByText(View root, String text) {
        if (root.getVisibility() == View.VISIBLE && root instanceof TextView
                && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findByText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts of the view with this id in each row of 我的家人, in its order. */
    protected static List<String> shown(FamilyListActivity list, int id) {
        ListView rows = list.findViewById(R.id.lv_family_infos);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            View row = rows.getAdapter().getView(i, null, rows);
            texts.add(((TextView) row.findViewById(id)).getText().toString());
        }
        return texts;
    }

    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
