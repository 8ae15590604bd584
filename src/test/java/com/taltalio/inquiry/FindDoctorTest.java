package com.taltalio.inquiry;

import static com.taltalio.inquiry.InquiryScreens.open;
import static com.taltalio.inquiry.InquiryScreens.items;
import static com.taltalio.inquiry.InquiryScreens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.taltalio.inquiry.activity.HospitalListActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.server.BackendStandIn;

/**
 * Finding a doctor: the hospital list, against the backend stand-in.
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
    public void hospitalListShowsTheHospitals() {
        Application app = InquiryScreens.setUp();
        InquiryScreens.loginPatient();
        HospitalListActivity hospitals = open(HospitalListActivity.class,
                HospitalListActivity.getIntent(app, false, "选择医院", true));
        // shown while the refused licence check closes the screen (OrdersTest), so a hospital's
        // doctors and a doctor's page are out of reach
        assertEquals(2, items(hospitals.getWindow().getDecorView(), R.id.rc_hosp));
        assertTrue(shows(hospitals.getWindow().getDecorView(), "示范诊疗中心"));
    }
}
