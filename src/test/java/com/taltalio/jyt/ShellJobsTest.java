/*
 * Opens the shell's screens with intents built by their own factory methods, acts on the views
 * directly and checks the visible text, toasts, activity results, stored preferences and the
 * requests the server recorded. The date range test relies on tapDay, which scrolls the calendar
 * to a day and clicks that day's cell in the matching month view. find walks a view tree
 * depth-first and collects every view of a given type; the WebView, calendar-cell and dialog-row
 * lookups all use it. Dialogs are hosted on a bare Activity built for the test.
 */
package com.taltalio.jyt;

import static com.taltalio.jyt.guide.Screens.open;
import static com.taltalio.jyt.guide.Screens.settle;
import static com.taltalio.jyt.guide.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.taltalio.jyt.base.activity.DateSelectActivity;
import com.taltalio.jyt.base.activity.ShareWebViewActivity;
import com.taltalio.jyt.pay.CheckPayResultActivity;
import com.taltalio.jyt.switchtest.SwitchTestActivity;
import com.taltalio.jyt.weight.dialog.BottomMenuDialog;
import com.taltalio.jyt.weight.dialog.InputDialog;
import com.wz.caldroid.CalendarCellView;
import com.wz.caldroid.CalendarPickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The shell's own screens and dialogs: web page with its JS bridge, date range picking, the input
 * and bottom-menu dialogs, the payment result and the server switch.
 */
@RunWith(RobolectricTestRunner.class)
public class ShellJobsTest extends StandInTest {

    @Test
    public void webPageLoadsUrlAndPageCallCloseWebViewClosesIt() throws Exception {
        // The URL is built from the server's base, and the assertion below checks that the WebView
        // was asked to load exactly this URL.
        String url = server.url() + "/ehc-portal-web/agreement/userProtocol";
        ShareWebViewActivity page = open(ShareWebViewActivity.class, ShareWebViewActivity.getIntent(url));
        android.webkit.WebView web = find(page.getWindow().getDecorView(), android.webkit.WebView.class).get(0);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());

        // the page calls the app through the bridge: {"method":"closeWebView"}
        Object nativeSide = shadowOf(web).getJavascriptInterface("WebViewJavascriptBridgeNative");
        // send is looked up among the runtime class's declared methods and made accessible, so
        // invoke can call it whatever its visibility.
        Method send = nativeSide.getClass().getDeclaredMethod("send", String.class);
        send.setAccessible(true);
        // The message is JSON whose data field is itself a JSON string, hence the doubly escaped
        // quotes. handlerName picks the handler, and data carries the method closeWebView.
        send.invoke(nativeSide, "{\"handlerName\":\"YHJavaScriptCallHandler\",\"data\":\"{\\\"method\\\":\\\"closeWebView\\\"}\"}");
        // Idling runs the handler the bridge posted to the main looper, and only after that is the
        // page finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
    }

    @Test
    public void dateRangeNeedsTwoDaysAndReturnsStartAndEnd() throws Exception {
        DateSelectActivity activity = open(DateSelectActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DateSelectActivity.class));
        // Submitting before any day is picked does not return a result; it shows a toast, which is
        // read from the toast's view.
        activity.findViewById(R.id.date_select_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请选择时间", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());

        // end is today and start is three days earlier, so if today is the 10th, start is the 7th;
        // the first tap picks the start and the second tap picks the end.
        Calendar end = Calendar.getInstance();
        Calendar start = (Calendar) end.clone();
        start.add(Calendar.DATE, -3);
        tapDay(activity, start);
        tapDay(activity, end);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        assertEquals("开始日期：" + format.format(start.getTime()), text(activity, R.id.date_select_start));
        assertEquals("结束日期：" + format.format(end.getTime()), text(activity, R.id.date_select_end));

        Thread.sleep(650);
        activity.findViewById(R.id.date_select_submit).performClick();
        // The result carries start and end as serializable Calendar extras. They are compared as
        // yyyy-MM-dd strings, so the time of day does not matter.
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(format.format(start.getTime()), format.format(((Calendar) result.getSerializableExtra("start")).getTime()));
        assertEquals(format.format(end.getTime()), format.format(((Calendar) result.getSerializableExtra("end")).getTime()));
    }

    @Test
    public void inputAndBottomMenuDialogsReturnWhatWasChosen() throws Exception {
        Activity host = org.robolectric.Robolectric.buildActivity(Activity.class).setup().get();
        // One-element arrays let the listeners write a result, because locals captured by lambdas
        // and anonymous classes must be effectively final.
        final String[] entered = new String[1];
        InputDialog input = new InputDialog(host, "修改昵称", "请输入昵称", "保存");
        input.setOnDialogClickListener(text -> entered[0] = text);
        input.show();
        ((EditText) input.findViewById(R.id.input_edit)).setText("小王");
        Thread.sleep(650);
        // Submitting hands the edited text to the listener and dismisses the dialog.
        input.findViewById(R.id.input_submit).performClick();
        assertEquals("小王", entered[0]);
        assertFalse(input.isShowing());

        final int[] chosen = {-1};
        BottomMenuDialog menu = new BottomMenuDialog(host);
        List<BottomMenuDialog.Menu> menus = new ArrayList<>();
        // Each menu item keeps the id it was created with, so clicking the second row should
        // report 2.
        menus.add(menu.createMenu(1, "拍照"));
        menus.add(menu.createMenu(2, "从相册选择"));
        menu.setData(menus);
        menu.setDialogListener(new BottomMenuDialog.DialogListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onMenuClick(BottomMenuDialog.Menu item) {
                chosen[0] = item.getId();
            }
        });
        menu.show();
        Thread.sleep(650);
        // The dialog's rows are searched for the label and that row is clicked; if no row matches,
        // chosen stays -1 and the assertion fails.
        for (TextView row : find(menu.getWindow().getDecorView(), TextView.class)) {
            if ("从相册选择".contentEquals(row.getText())) {
                row.performClick();
            }
        }
        assertEquals(2, chosen[0]);
    }

    @Test
    public void payResultShowsPaidOrderAndNotifiesServerOrOffersRetry() {
        // The final boolean chooses the success layout or the failed one.
        CheckPayResultActivity paid = open(CheckPayResultActivity.class, CheckPayResultActivity.getIntent(
                "P20200101001", "样例诊疗中心", "120.00", "80.00", "40.00", "微信支付", true));
        assertEquals(View.VISIBLE, paid.findViewById(R.id.ll_check_result_success).getVisibility());
        assertEquals("样例诊疗中心", text(paid, R.id.tv_check_result_hosp_name));
        assertEquals("40.00元", text(paid, R.id.tv_check_result_self_feel));
        // Opening the paid screen posts payResultNotify with the order number in its body, and the
        // server records both the service name and the body.
        assertTrue(server.services().contains("portal.app.payResultNotify"));
        assertTrue(server.lastBody("portal.app.payResultNotify").contains("P20200101001"));

        CheckPayResultActivity failed = open(CheckPayResultActivity.class, CheckPayResultActivity.getIntent(
                "P20200101002", "样例诊疗中心", "120.00", "80.00", "40.00", "微信支付", false));
        assertEquals(View.GONE, failed.findViewById(R.id.ll_check_result_success).getVisibility());
        // On the failed screen, retrying just finishes the screen.
        failed.findViewById(R.id.bt_check_result_retry_pay).performClick();
        assertTrue(failed.isFinishing());
    }

    @Test
    public void serverSwitchStoresTheOtherEnvironment() {
        SwitchTestActivity activity = open(SwitchTestActivity.class,
                SwitchTestActivity.getLauncherIntent(RuntimeEnvironment.getApplication()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rgUrl).getVisibility());
        ((RadioButton) activity.findViewById(R.id.rbDebug)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("url_manager", Context.MODE_PRIVATE)
                .getBoolean("isTest", false));
        assertEquals("已切换到测试服地址，请重启APP", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
    }

    /** Scrolls the calendar to day and taps its cell. */
    private static void tapDay(DateSelectActivity activity, Calendar day) {
        CalendarPickerView calendar = activity.findViewById(R.id.date_select_calendar_view);
        // The settle after scrolling lets the month views lay out before they are searched.
        calendar.scrollToDate(day.getTime());
        settle(activity);
        // The first child of each month view holds its header, such as the year followed by 年,
        // then 03月 for March; month views with any other header are skipped.
        String month = new SimpleDateFormat("yyyy年MM月", Locale.CHINA).format(day.getTime());
        for (int i = 0; i < calendar.getChildCount(); i++) {
            ViewGroup monthView = (ViewGroup) calendar.getChildAt(i);
            if (!month.contentEquals(((TextView) monthView.getChildAt(0)).getText())) {
                continue;
            }
            for (CalendarCellView cell : find(monthView, CalendarCellView.class)) {
                // Cells are matched by their day-of-month text, and the first match in the right
                // month is clicked.
                if (String.valueOf(day.get(Calendar.DAY_OF_MONTH)).contentEquals(cell.getDayOfMonthTextView().getText())) {
                    cell.performClick();
                    return;
                }
            }
        }
        // Thrown when no month header or no day cell matches.
        throw new AssertionError("no cell for " + day.getTime());
    }

    /**
     * Works in pre-order and includes the root view itself when it is of the requested type.
     */
    private static <T extends View> List<T> find(View v, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(v)) {
            out.add(type.cast(v));
        }
        // When searching for ListViews, the search does not go into a ListView it has found, so
        // lists nested inside it are not returned.
        if (v instanceof ViewGroup && !(v instanceof ListView && type == ListView.class)) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(find(((ViewGroup) v).getChildAt(i), type));
            }
        }
        return out;
    }
}
