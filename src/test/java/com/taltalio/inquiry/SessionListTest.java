package com.taltalio.inquiry;

import static com.taltalio.inquiry.InquiryScreens.items;
import static com.taltalio.inquiry.InquiryScreens.settle;
import static com.taltalio.inquiry.InquiryScreens.text;
import static org.junit.Assert.assertEquals;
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

import com.taltalio.inquiry.fragment.SessionPatientFragment;
import com.taltalio.inquiry.service.BadgeIntentService;
import com.taltalio.jyt.StandInTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * The patient's consult sessions (消息): the rows the message service gives for type 03, newest
 * first, and their unread counts summed into the launcher badge.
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
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "Xiaomi");
        try {
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            host.getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, SessionPatientFragment.getInstance(Activity.class)).commitNow();
            settle(host);

            View root = host.getWindow().getDecorView();
            assertTrue(server.lastBody("ihp-gateway.api.cms.msg.list").contains("\"type\":\"03\""));
            assertEquals(2, items(root, R.id.rv_im_sessions_patient));
            RecyclerView list = root.findViewById(R.id.rv_im_sessions_patient);
            View first = list.findViewHolderForAdapterPosition(0).itemView;
            assertEquals("王明", text(first, R.id.tvName));
            assertEquals("示范诊疗中心 | 内科", text(first, R.id.tvMessageHospital));
            assertEquals(View.GONE, root.findViewById(R.id.ll_session_patient_empty).getVisibility());

            Intent badge = shadowOf(app).getNextStartedService();
            assertEquals(BadgeIntentService.class.getName(), badge.getComponent().getClassName());
            BadgeIntentService service = Robolectric.buildService(BadgeIntentService.class, badge).create().get();
            service.onStartCommand(badge, 0, 1);
            NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            assertEquals("您有3条消息未读",
                    shadowOf(shadowOf(manager).getAllNotifications().get(0)).getContentText().toString());
        } finally {
            ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", manufacturer);
        }
    }
}
