package com.taltalio.inquiry;

import static com.taltalio.inquiry.InquiryScreens.follow;
import static com.taltalio.inquiry.InquiryScreens.open;
import static com.taltalio.inquiry.InquiryScreens.settle;
import static com.taltalio.inquiry.InquiryScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.EditText;

import com.taltalio.inquiry.activity.DoctorDetailActivity;
import com.taltalio.inquiry.activity.PatientDescActivity;
import com.taltalio.jyt.StandInTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Starting an inquiry: the doctor's page, where an inquiry starts, with its price; the symptom
 * description's character counter reads the limit it counts to (100), from the start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StartInquiryTest extends StandInTest {

    @Test
    public void doctorPageShowsThePriceOfAnInquiry() {
        Application app = InquiryScreens.setUp();
        InquiryScreens.loginPatient();
        DoctorDetailActivity doctor = open(DoctorDetailActivity.class,
                DoctorDetailActivity.getIntent(app, "doctor001", "D01", false));
        assertTrue(server.lastBody("ihp-gateway.api.hospInfo.queryDoctorInfoDetail").contains("doctor001"));
        // shown while the refused licence check closes the screen (OrdersTest)
        assertEquals("王明", text(doctor.getWindow().getDecorView(), R.id.tv_name));
        assertEquals("20.00元/次", text(doctor.getWindow().getDecorView(), R.id.tv_inquiry_text_amount));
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
}
