package com.taltalio.inquiry;

import static com.taltalio.inquiry.InquiryScreens.follow;
import static com.taltalio.inquiry.InquiryScreens.open;
import static com.taltalio.inquiry.InquiryScreens.settle;
import static com.taltalio.inquiry.InquiryScreens.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.EditText;

import com.taltalio.inquiry.activity.DoctorDetailActivity;
import com.taltalio.inquiry.activity.MsgTemplateAddActivity;
import com.taltalio.inquiry.activity.MsgTemplateListActivity;
import com.taltalio.inquiry.activity.PatientDescActivity;
import com.taltalio.inquiry.outer.DoctorTask;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.server.BackendStandIn;

/**
 * The character counters of the symptom description (up to 100) and of the template editor (name
 * up to 50, content up to 500) read the limits their screens count to, from the start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CounterWordsTest {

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
    public void symptomDescriptionCountsTo100() {
        Application app = InquiryScreens.setUp();
        InquiryScreens.loginPatient();
        DoctorDetailActivity doctor = open(DoctorDetailActivity.class,
                DoctorDetailActivity.getIntent(app, "doctor001", "D01", false));
        doctor.findViewById(R.id.ll_image).performClick();
        settle(doctor);
        PatientDescActivity desc = follow(doctor, PatientDescActivity.class);
        View screen = desc.getWindow().getDecorView();
        assertEquals("0/100", text(screen, R.id.tv_desc_num));
        ((EditText) screen.findViewById(R.id.et_desc)).setText("头痛三天，伴有低烧");
        assertEquals("9/100", text(screen, R.id.tv_desc_num));
    }

    @Test
    public void templateEditorCountsTo50And500() {
        Application app = InquiryScreens.setUp();
        InquiryScreens.loginDoctor();
        DoctorTask.getInstance().msgTemplateList(app);
        MsgTemplateListActivity list = follow(new Activity() {
        }, MsgTemplateListActivity.class);
        list.findViewById(R.id.tv_template_list_add).performClick();
        MsgTemplateAddActivity editor = follow(list, MsgTemplateAddActivity.class);
        View screen = editor.getWindow().getDecorView();
        assertEquals("0/50", text(screen, R.id.tv_template_name_count));
        assertEquals("0/500", text(screen, R.id.tv_template_content_count));

        ((EditText) screen.findViewById(R.id.et_template_name)).setText("高血压复诊用药提醒与生活方式指导模板");
        ((EditText) screen.findViewById(R.id.et_template_content)).setText(repeat("请按时服药，低盐饮食，", 32));
        assertEquals("18/50", text(screen, R.id.tv_template_name_count));
        assertEquals("352/500", text(screen, R.id.tv_template_content_count));
    }

    private static String repeat(String s, int times) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < times; i++) {
            sb.append(s);
        }
        return sb.toString();
    }
}
