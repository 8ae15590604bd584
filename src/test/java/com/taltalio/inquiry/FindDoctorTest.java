package com.taltalio.inquiry;

import static com.taltalio.inquiry.InquiryScreens.follow;
import static com.taltalio.inquiry.InquiryScreens.open;
import static com.taltalio.inquiry.InquiryScreens.items;
import static com.taltalio.inquiry.InquiryScreens.settle;
import static com.taltalio.inquiry.InquiryScreens.shows;
import static com.taltalio.inquiry.InquiryScreens.tapRow;
import static com.taltalio.inquiry.InquiryScreens.text;
import static com.taltalio.inquiry.InquiryScreens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.taltalio.inquiry.activity.DoctorDetailActivity;
import com.taltalio.inquiry.activity.DoctorListActivity;
import com.taltalio.inquiry.activity.HospitalListActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.server.BackendStandIn;

/**
 * Finding a doctor: hospitals, the hospital's doctors, a doctor's page and following the doctor,
 * against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FindDoctorTest {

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
    public void hospitalThenDoctorThenFollow() {
        Application app = InquiryScreens.setUp();
        InquiryScreens.loginPatient();
        HospitalListActivity hospitals = open(HospitalListActivity.class,
                HospitalListActivity.getIntent(app, false, "选择医院", true));
        assertEquals(2, items(hospitals.getWindow().getDecorView(), R.id.rc_hosp));

        tapRow(hospitals, R.id.rc_hosp, 0);
        DoctorListActivity doctors = follow(hospitals, DoctorListActivity.class);
        assertEquals(3, items(doctors.getWindow().getDecorView(), R.id.rc_hosp));
        assertTrue(shows(doctors.getWindow().getDecorView(), "示范诊疗中心"));

        tapRow(doctors, R.id.rc_hosp, 1);
        DoctorDetailActivity detail = follow(doctors, DoctorDetailActivity.class);
        assertEquals("王明", text(detail.getWindow().getDecorView(), R.id.tv_name));
        assertEquals("20.00元/次", text(detail.getWindow().getDecorView(), R.id.tv_inquiry_text_amount));

        detail.findViewById(R.id.tv_star).performClick();
        settle(detail);
        assertEquals("关注成功", toast());
        assertEquals("已关注", text(detail.getWindow().getDecorView(), R.id.tv_star));
    }
}
