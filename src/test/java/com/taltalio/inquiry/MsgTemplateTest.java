package com.taltalio.inquiry;

import static com.taltalio.inquiry.InquiryScreens.follow;
import static com.taltalio.inquiry.InquiryScreens.items;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.taltalio.inquiry.activity.MsgTemplateListActivity;
import com.taltalio.inquiry.outer.DoctorTask;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.server.BackendStandIn;

/**
 * The doctor's message templates: the list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MsgTemplateTest {

    private static BackendStandIn server;

    @BeforeClass
    public static void startServer() {
        server = BackendStandIn.start();
        System.setProperty("jyt.server", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void doctorsTemplateListShowsTheTemplates() {
        Application app = InquiryScreens.setUp();
        InquiryScreens.loginDoctor();
        DoctorTask.getInstance().msgTemplateList(app);
        MsgTemplateListActivity list = follow(new android.app.Activity() {
        }, MsgTemplateListActivity.class);
        // shown while the refused licence check closes the screen (OrdersTest), so adding a
        // template is out of reach
        assertEquals(2, items(list.getWindow().getDecorView(), R.id.rc_hosp));
    }
}
