package com.taltalio.inquiry;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.taltalio.inquiry.outer.DoctorTask;
import com.taltalio.inquiry.outer.InquirySDK;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.taltalio.inquiry.outer.PatientTask;
import com.taltalio.inquiry.utils.LoginHelper;
import com.taltalio.inquiry.utils.UserHelper;
import com.taltalio.jyt.mine.mmodel.LoginModel;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/**
 * Test support of the online inquiry: sets the module up as the app does, signs a patient in
 * through the backend stand-in, opens screens and lets their replies come back.
 */
final class InquiryScreens {

    private InquiryScreens() {
    }

    /**
     * Starts IM with nobody signed in and sets the inquiry module up on the test's application
     * (its server is the stand-in), in the order an application's onCreate does.
     */
    static Application setUp() {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        NIMClient.init(app, null, new SDKOptions());
        InquirySDK.getInstance().init(app, false);
        return app;
    }

    /**
     * Signs the stand-in's starting account in as the inquiry's patient, as the app does after its
     * own login: its session (portal.app.login.json) exchanged for an inquiry session (loginToIhp).
     */
    static void loginPatient() {
        login(false);
    }

    /** Signs the stand-in's doctor in by session id, as the doctor app does. */
    static void loginDoctor() {
        login(true);
    }

    private static void login(boolean doctor) {
        UserHelper.getInstance().logout();
        final boolean[] done = new boolean[1];
        LoginHelper.LoginCallback callback = new LoginHelper.LoginCallback() {
            @Override
            public void onSuccess() {
                done[0] = true;
            }

            @Override
            public void onFailure(int code, String msg) {
                throw new AssertionError("login failed: " + msg);
            }
        };
        if (doctor) {
            DoctorTask.getInstance().loginBySessionId("S-DOCTOR", callback);
        } else {
            Map<String, String> session = new HashMap<>();
            session.put("sessionId", "stand-in-session-0001");
            new LoginModel().requestNetSessionId(session).subscribe(
                    reply -> PatientTask.getInstance().loginBySessionId(reply.getParam().getSessionId(), callback));
        }
        for (int i = 0; i < 50 && !done[0]; i++) {
            idle(100);
        }
        if (!done[0]) {
            throw new AssertionError("login did not finish");
        }
    }

    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle(activity);
        return activity;
    }

    /** Opens the activity the given one started last; fails when it started another or none. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (next == null || !expected.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to be started, got " + next);
        }
        return open(expected, next);
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets replies arrive (about two seconds) and lays the screen out. */
    static void settle(Activity activity) {
        for (int i = 0; i < 20; i++) {
            idle(100);
        }
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Number of items the list with the given id shows from its data (its header and load-more row not counted). */
    static int items(View root, int listId) {
        RecyclerView list = root.findViewById(listId);
        return ((BaseQuickAdapter) list.getAdapter()).getData().size();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** True when a visible TextView under root shows text. */
    static boolean shows(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return true;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
