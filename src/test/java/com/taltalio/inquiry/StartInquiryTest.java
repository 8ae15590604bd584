package com.taltalio.inquiry;

import static com.taltalio.inquiry.InquiryScreens.follow;
import static com.taltalio.inquiry.InquiryScreens.open;
import static com.taltalio.inquiry.InquiryScreens.settle;
import static com.taltalio.inquiry.InquiryScreens.text;
import static com.taltalio.inquiry.InquiryScreens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.EditText;

import com.taltalio.inquiry.activity.DoctorDetailActivity;
import com.taltalio.inquiry.activity.PatientDescActivity;
import com.taltalio.inquiry.activity.PayActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.server.BackendStandIn;

/**
 * Starting an inquiry: from the doctor's page to the symptom description, which files the order,
 * to payment, which the payment stand-in leaves unpaid.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StartInquiryTest {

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
    public void describeSymptomsThenPayStaysUnpaid() {
        Application app = InquiryScreens.setUp();
        InquiryScreens.loginPatient();
        DoctorDetailActivity doctor = open(DoctorDetailActivity.class,
                DoctorDetailActivity.getIntent(app, "doctor001", "D01", false));
        doctor.findViewById(R.id.ll_image).performClick();
        settle(doctor);
        PatientDescActivity desc = follow(doctor, PatientDescActivity.class);

        // nothing described yet: the screen says what is missing and does not submit
        View submit = desc.findViewById(R.id.btn_submit);
        assertFalse(submit.isEnabled());
        assertEquals("请描述症状", text(desc.getWindow().getDecorView(), R.id.btn_submit));

        ((EditText) desc.findViewById(R.id.et_desc)).setText("反复头痛一周");
        assertTrue(submit.isEnabled());
        submit.performClick();
        settle(desc);
        assertTrue(server.lastBody("ihp-gateway.api.consult.submissionSymptomDesc").contains("反复头痛一周"));

        PayActivity pay = follow(desc, PayActivity.class);
        assertEquals("20.00元", text(pay.getWindow().getDecorView(), R.id.tv_amount_pay));
        pay.findViewById(R.id.btn_submit).performClick();
        settle(pay);
        assertNotNull(server.lastBody("ihp-gateway.api.consult.pay"));
        // the payment stand-in answers unpaid, so the order is not shown as paid
        assertEquals("取消支付", toast());
        assertFalse(pay.isFinishing());
    }
}
