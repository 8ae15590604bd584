package com.taltalio.jyt.guide;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pl.wheelview.WheelView;
import com.taltalio.jyt.R;
import com.taltalio.jyt.home.bean.LoginVO;
import com.taltalio.jyt.home.bean.MedicalCardDTO;
import com.taltalio.jyt.mine.utils.LoginHelper;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.Calendar;

/**
 * Test support for the guide, appointment, doctor, news and document screens: opens an activity the
 * way the app starts it and lets its requests to the backend stand-in come back, follows the intent a
 * tap started, and finds texts and list rows on screen.
 */
public final class Screens {

    private Screens() {
    }

    /** Starts the activity of intent, then waits for its replies and lays it out. */
    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle(activity);
        return activity;
    }

    /** Opens the activity the given one started last; fails when it started none. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !expected.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to be started, got " + next);
        }
        return open(expected, next);
    }

    /** Runs the main looper for about three seconds, so that replies arrive and frames are drawn. */
    public static void settle(Activity activity) {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view with the given id, after the app's 600 ms guard against repeated taps. */
    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    private static void click(View view) {
        try {
            // the guard reads the wall clock, so real time has to pass
            Thread.sleep(650);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Picks year and month in the month dialog of the screen's title bar (MonthSelectDialog, whose
     * year wheel lists this year and the four before it), as turning its wheels and 确定 do.
     */
    public static void pickMonth(Activity activity, int year, int month) {
        click(activity, R.id.fl_title_right);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((WheelView) dialog.findViewById(R.id.change_month_wheel_year))
                .setDefault(year - Calendar.getInstance().get(Calendar.YEAR) + 4);
        ((WheelView) dialog.findViewById(R.id.change_month_wheel_month)).setDefault(month - 1);
        click(dialog.findViewById(R.id.change_month_submit));
        settle(activity);
    }

    /** Row count of the list (RecyclerView or ListView) with the given id. */
    public static int rows(Activity activity, int listId) {
        View list = activity.findViewById(listId);
        RecyclerView recycler = findRecycler(list);
        if (recycler != null) {
            return recycler.getAdapter() == null ? 0 : recycler.getAdapter().getItemCount();
        }
        return ((AbsListView) list).getAdapter().getCount();
    }

    /** Taps row position of the list with the given id. */
    public static void tapRow(Activity activity, int listId, int position) {
        View list = activity.findViewById(listId);
        RecyclerView recycler = findRecycler(list);
        if (recycler != null) {
            RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(position);
            holder.itemView.performClick();
        } else {
            AbsListView listView = (AbsListView) list;
            listView.performItemClick(listView.getChildAt(position), position, position);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Text of the TextView with the given id. */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** True when some visible TextView on screen shows text. */
    public static boolean shows(Activity activity, String text) {
        return contains(activity.getWindow().getDecorView(), text);
    }

    /** Text of the latest toast; the app's toasts show their text in a custom view. */
    public static String toast() {
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (t == null) {
            return null;
        }
        if (t.getView() instanceof TextView) {
            return ((TextView) t.getView()).getText().toString();
        }
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /**
     * Logs in a user whose current medical card is the given one, as the login screen would, in the
     * session of the stand-in's starting account (portal.app.login.json), whose card this is.
     */
    public static MedicalCardDTO login() {
        MedicalCardDTO card = new MedicalCardDTO();
        card.setId(20001);
        card.setName("张三");
        card.setSex("1");
        card.setCardNo("E0000000001");
        card.setPhone("13800000001");
        LoginVO loginVO = new LoginVO();
        loginVO.setSessionId("stand-in-session-0001");
        loginVO.setCurrentMedicalCardDTO(card);
        LoginHelper.getInstance().setLoginVo(loginVO);
        return card;
    }

    /**
     * The sum of the 金额 rows that a bill's detail screen shows, written as the bill lists write
     * amounts ("180.00元").
     */
    public static String totalOfAmounts(Activity detail) {
        return addAmounts(detail.getWindow().getDecorView(), BigDecimal.ZERO) + "元";
    }

    private static BigDecimal addAmounts(View view, BigDecimal sum) {
        if (!(view instanceof ViewGroup) || view.getVisibility() != View.VISIBLE) {
            return sum;
        }
        ViewGroup group = (ViewGroup) view;
        if (group.getChildCount() == 2 && group.getChildAt(0) instanceof TextView
                && "金额".equals(((TextView) group.getChildAt(0)).getText().toString())) {
            return sum.add(new BigDecimal(((TextView) group.getChildAt(1)).getText().toString().replace("元", "")));
        }
        for (int i = 0; i < group.getChildCount(); i++) {
            sum = addAmounts(group.getChildAt(i), sum);
        }
        return sum;
    }

    /** The RecyclerView with the given id, or inside the view with that id. */
    public static RecyclerView findList(Activity activity, int listId) {
        return findRecycler(activity.findViewById(listId));
    }

    private static RecyclerView findRecycler(View v) {
        if (v instanceof RecyclerView) {
            return (RecyclerView) v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                RecyclerView r = findRecycler(g.getChildAt(i));
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    private static boolean contains(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (contains(g.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
