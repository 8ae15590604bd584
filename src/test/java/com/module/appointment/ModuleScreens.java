package com.module.appointment;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorvivan.ehui.common.bean.CommonUserInfos;

import org.robolectric.Robolectric;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Scanner;

/**
 * Test support for the appointment and smart guidance screens: opens a screen the way the app does,
 * lets the stand-in's replies come back, follows the screen a tap started and finds rows, texts and
 * dialogs.
 */
public final class ModuleScreens {

    private ModuleScreens() {
    }

    /**
     * Fills the module's user infos from the stand-in's login reply, as the app's login does
     * (session, user id, and name, phone and card id of the current medical card).
     */
    public static void logIn() {
        try (InputStream in = ModuleScreens.class.getResourceAsStream("/portal.app.login.json")) {
            String text = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
            JsonObject param = JsonParser.parseString(text).getAsJsonObject().getAsJsonObject("param");
            JsonObject card = param.getAsJsonObject("currentMedicalCardDTO");
            CommonUserInfos infos = CommonUserInfos.getInstance();
            infos.setGroupPrefix("/jyt/");
            infos.setSessionId(param.get("sessionId").getAsString());
            infos.setUserId(card.get("userId").getAsString());
            infos.setName(card.get("name").getAsString());
            infos.setPhone(card.get("phone").getAsString());
            infos.setMedicalCardId(card.get("id").getAsString());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    public static void logOut() {
        CommonUserInfos.getInstance().release();
    }

    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        // the first frame, as on a device, before any reply comes back
        measure(activity.getWindow().getDecorView());
        settle(activity);
        return activity;
    }

    /** Opens the activity started last; fails when another one or none was started. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !expected.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to be started, got " + next);
        }
        return open(expected, next);
    }

    /** Runs the main looper for about two seconds so that replies arrive, then lays the screen out. */
    public static void settle(Activity activity) {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        layout(activity.getWindow().getDecorView());
    }

    public static void layout(View root) {
        measure(root);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void measure(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    public static int rows(View root, int listId) {
        RecyclerView rv = root.findViewById(listId);
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** Taps row position of the list (laid out first, so the row has a view). */
    public static void tapRow(View root, int listId, int position) {
        RecyclerView rv = root.findViewById(listId);
        layout(root.getRootView());
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("row " + position + " not laid out");
        }
        holder.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row view at position of the list. */
    public static View row(View root, int listId, int position) {
        RecyclerView rv = root.findViewById(listId);
        layout(root.getRootView());
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The dialog fragment of the given class shown over the activity, or null. */
    @SuppressWarnings("unchecked")
    public static <T extends DialogFragment> T dialog(FragmentActivity activity, Class<T> cls) {
        shadowOf(Looper.getMainLooper()).idle();
        return (T) activity.getSupportFragmentManager().findFragmentByTag(cls.getSimpleName());
    }

    /** Text of the latest toast; the app's toasts carry their text in their own view. */
    public static String lastToast() {
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() instanceof TextView) {
            return ((TextView) toast.getView()).getText().toString();
        }
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** True when a shown TextView below root has exactly this text. */
    public static boolean shows(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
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
