/*
 * Opens the patient's session fragment on a bare host activity and checks the rows and the
 * launcher badge it derives from the message service. It then marks sessions read by clicking them
 * and reopens the list to see the counts drop. Build.MANUFACTURER is swapped for the whole test so
 * that the badge goes through BadgeIntentService, and it is restored in the outer finally. Each
 * badge call drains every service start recorded so far and reads the count from the last one.
 */
package com.taltalio.inquiry;

import static com.taltalio.inquiry.InquiryScreens.items;
import static com.taltalio.inquiry.InquiryScreens.settle;
import static com.taltalio.inquiry.InquiryScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalio.inquiry.bean.XBaseResponse;
import com.taltalio.inquiry.constant.UrlConstant;
import com.taltalio.inquiry.fragment.SessionPatientFragment;
import com.taltalio.inquiry.net.Callback;
import com.taltalio.inquiry.net.NetRequest;
import com.taltalio.inquiry.service.BadgeIntentService;
import com.taltalio.jyt.StandInTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.TreeMap;

/**
 * The patient's consult sessions (消息): the rows the message service gives for type 03, newest
 * first, and their unread counts summed into the launcher badge; a session once read keeps no
 * unread count.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SessionListTest extends StandInTest {

    @Test
    public void sessionsAndTheirUnreadCountComeFromTheMessageService() {
        Application app = InquiryScreens.setUp();
        InquiryScreens.loginPatient();
        // the badge goes through BadgeIntentService on these devices
        String manufacturer = Build.MANUFACTURER;
        // MANUFACTURER is a static final field, so it is set through ReflectionHelpers; the saved
        // value goes back in the finally so that later tests see the original.
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "Xiaomi");
        try {
            FragmentActivity host = sessions();
            View root = host.getWindow().getDecorView();
            // The list request asks for type 03; two sessions come back, in the order the rows are
            // checked.
            assertTrue(server.lastBody("ihp-gateway.api.cms.msg.list").contains("\"type\":\"03\""));
            assertEquals(2, items(root, R.id.rv_im_sessions_patient));
            RecyclerView list = root.findViewById(R.id.rv_im_sessions_patient);
            View first = list.findViewHolderForAdapterPosition(0).itemView;
            assertEquals("王明", text(first, R.id.tvName));
            assertEquals("示范诊疗中心 | 内科", text(first, R.id.tvMessageHospital));
            assertEquals(View.GONE, root.findViewById(R.id.ll_session_patient_empty).getVisibility());

            // 3 unread in total: 2 on the first row plus 1 on the second. Reading the second
            // leaves 2, and reading the first after it leaves 0.
            assertEquals("您有3条消息未读", badge(app));

            // a session once read (李芳's, then 王明's) comes back without its unread count, and
            // the badge drops by it; the update's reply is read without a parse error
            PrintStream err = System.err;
            // System.err is captured around the click so that a JsonSyntaxException printed while
            // reading the update reply can be detected; it is restored in finally even if the
            // click throws.
            ByteArrayOutputStream printed = new ByteArrayOutputStream();
            System.setErr(new PrintStream(printed, true));
            try {
                row(list, 1).performClick();
                settle(host);
            } finally {
                System.setErr(err);
            }
            // The update request names the clicked session's message id.
            assertTrue(server.lastBody("ihp-gateway.api.cms.msg.update").contains("\"msgId\":\"c2\""));
            assertFalse(printed.toString(), printed.toString().contains("JsonSyntaxException"));
            // Reopened on a new host so that the counts come from the service rather than from
            // rows that were already bound.
            host = sessions();
            list = host.findViewById(R.id.rv_im_sessions_patient);
            assertEquals(View.GONE, row(list, 1).findViewById(R.id.tvUnRead).getVisibility());
            assertEquals("2", text(row(list, 0), R.id.tvUnRead));
            assertEquals("您有2条消息未读", badge(app));
            row(list, 0).performClick();
            settle(host);
            host = sessions();
            list = host.findViewById(R.id.rv_im_sessions_patient);
            assertEquals("王明", text(row(list, 0), R.id.tvName));
            assertEquals(View.GONE, row(list, 0).findViewById(R.id.tvUnRead).getVisibility());
            assertEquals("您有0条消息未读", badge(app));

            // an update naming no message gets the error reply
            final String[] reply = new String[1];
            // msgId c9 names no session; whichever callback runs stores the code it gets, and
            // settle lets the request finish before the check.
            TreeMap<String, Object> update = new TreeMap<>();
            update.put("msgId", "c9");
            update.put("status", "02");
            NetRequest.doPostRequest(UrlConstant.READ_MESSAGE, update, new Callback() {
                @Override
                public void onResponse(XBaseResponse response) {
                    reply[0] = response.getRespCode();
                }

                @Override
                public void onError(String code, String msg) {
                    reply[0] = code;
                }
            }, false, String.class);
            settle(host);
            assertEquals("999999", reply[0]);
        } finally {
            ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", manufacturer);
        }
    }

    /** The patient's session list, opened as the app shows it (on a host screen). */
    private static FragmentActivity sessions() {
        // A plain FragmentActivity hosts the fragment in android.R.id.content; commitNow attaches
        // it synchronously, and settle lets its list request complete.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, SessionPatientFragment.getInstance(Activity.class)).commitNow();
        settle(host);
        return host;
    }

    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The unread notice that the badge service shows for the count it was last started with. */
    private static String badge(Application app) {
        Intent badge = null;
        // getNextStartedService pops each recorded start in turn; keeping the last gives the
        // latest count and consumes the earlier starts, so the next call sees only new ones.
        for (Intent next = shadowOf(app).getNextStartedService(); next != null;
                next = shadowOf(app).getNextStartedService()) {
            badge = next;
        }
        // Needs at least one start since the previous call; if there was none, badge stays null
        // and this line fails.
        assertEquals(BadgeIntentService.class.getName(), badge.getComponent().getClassName());
        // Robolectric records service starts without running them, so the service is built and its
        // start command is called by hand before the posted notification is read.
        BadgeIntentService service = Robolectric.buildService(BadgeIntentService.class, badge).create().get();
        service.onStartCommand(badge, 0, 1);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Reads the content text of the first notification the manager lists.
        return shadowOf(shadowOf(manager).getAllNotifications().get(0)).getContentText().toString();
    }
}
