package com.taltalio.inquiry;

import static com.taltalio.inquiry.InquiryScreens.follow;
import static com.taltalio.inquiry.InquiryScreens.items;
import static com.taltalio.inquiry.InquiryScreens.open;
import static com.taltalio.inquiry.InquiryScreens.settle;
import static com.taltalio.inquiry.InquiryScreens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.EditText;

import com.taltalio.inquiry.activity.MsgTemplateAddActivity;
import com.taltalio.inquiry.activity.MsgTemplateListActivity;
import com.taltalio.inquiry.outer.DoctorTask;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubs.server.BackendStandIn;

/**
 * The doctor's message templates: the list, and adding one, which needs a content.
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
    public void listThenAddNeedsContent() {
        Application app = InquiryScreens.setUp();
        InquiryScreens.loginDoctor();
        DoctorTask.getInstance().msgTemplateList(app);
        MsgTemplateListActivity list = follow(new android.app.Activity() {
        }, MsgTemplateListActivity.class);
        assertEquals(2, items(list.getWindow().getDecorView(), R.id.rc_hosp));

        list.findViewById(R.id.tv_template_list_add).performClick();
        MsgTemplateAddActivity add = follow(list, MsgTemplateAddActivity.class);
        add.findViewById(R.id.tv_template_save).performClick();
        settle(add);
        assertEquals("请输入消息内容", toast());
        assertEquals(1, ShadowToast.shownToastCount());
        assertNull(server.lastBody("ihp-gateway.api.custom.msg.save"));

        ((EditText) add.findViewById(R.id.et_template_name)).setText("随访");
        ((EditText) add.findViewById(R.id.et_template_content)).setText("请一周后复诊");
        add.findViewById(R.id.tv_template_save).performClick();
        settle(add);
        assertTrue(server.lastBody("ihp-gateway.api.custom.msg.save").contains("请一周后复诊"));
        assertTrue(add.isFinishing());
    }
}
