package com.taltalio.jyt.appointment;

import static com.taltalio.jyt.guide.Screens.click;
import static com.taltalio.jyt.guide.Screens.follow;
import static com.taltalio.jyt.guide.Screens.login;
import static com.taltalio.jyt.guide.Screens.open;
import static com.taltalio.jyt.guide.Screens.rows;
import static com.taltalio.jyt.guide.Screens.settle;
import static com.taltalio.jyt.guide.Screens.shows;
import static com.taltalio.jyt.guide.Screens.tapRow;
import static com.taltalio.jyt.guide.Screens.text;
import static com.taltalio.jyt.guide.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.taltalio.jyt.R;
import com.taltalio.jyt.appointment.activity.AppoBookActivity;
import com.taltalio.jyt.appointment.activity.AppoDepartListActivity;
import com.taltalio.jyt.appointment.activity.AppoDoctorListActivity;
import com.taltalio.jyt.appointment.activity.AppoListActivity;
import com.taltalio.jyt.appointment.activity.AppoSourceActivity;
import com.taltalio.jyt.appointment.activity.AppoUnBookActivity;
import com.taltalio.jyt.guide.bean.MedicalGuideDTO;
import com.taltalio.jyt.mine.utils.LoginHelper;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.BackendStandIn;

/**
 * Booking an appointment from the department list to the booking screen, and the appointment list
 * with its cancel screen, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AppointmentJobTest {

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

    @After
    public void logout() {
        LoginHelper.getInstance().setLoginVo(null);
    }

    @Test
    public void departDoctorSourceThenBookChecksPhoneAndBooks() {
        login();
        MedicalGuideDTO hospital = new MedicalGuideDTO();
        hospital.setMerchId("1300210001");
        hospital.setFullName("示范诊疗中心");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppoDepartListActivity.class)
                .putExtra("medicalGuideDTO", hospital);
        AppoDepartListActivity departs = open(AppoDepartListActivity.class, intent);
        assertEquals(3, rows(departs, R.id.appo_depart_list));

        tapRow(departs, R.id.appo_depart_list, 0);
        AppoDoctorListActivity doctors = follow(departs, AppoDoctorListActivity.class);
        assertEquals(2, rows(doctors, R.id.appo_doctor_list));

        tapRow(doctors, R.id.appo_doctor_list, 0);
        AppoSourceActivity sources = follow(doctors, AppoSourceActivity.class);
        assertEquals("王建国", text(sources, R.id.appo_source_name));
        assertEquals(3, rows(sources, R.id.rv_heads));
        // 未选号源时提交只提示
        click(sources, R.id.appo_source_submit);
        assertEquals("请选择号源", toast());

        tapRow(sources, R.id.rc_appo_infos, 1);
        assertTrue(text(sources, R.id.appo_source_msg).contains("(第5号) 09:00"));
        click(sources, R.id.appo_source_submit);
        AppoBookActivity book = follow(sources, AppoBookActivity.class);
        assertEquals("示范诊疗中心", text(book, R.id.appo_book_hospital));

        EditText phone = book.findViewById(R.id.appo_book_phone);
        phone.setText("");
        click(book, R.id.submit);
        assertEquals("请输入手机号", toast());
        phone.setText("1380000");
        click(book, R.id.submit);
        assertEquals("请输入正确的手机号", toast());
        assertFalse(server.services().contains("portal.app.book"));

        phone.setText("13800000001");
        click(book, R.id.submit);
        settle(book);
        assertTrue(server.lastBody("portal.app.book").contains("13800000001"));
        assertEquals("预约成功", toast());
        follow(book, AppoListActivity.class);
    }

    @Test
    public void appointmentListOpensCancelScreenForUnvisitedOrder() {
        AppoListActivity list = open(AppoListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AppoListActivity.class));
        assertEquals(2, rows(list, R.id.appo_list));
        assertTrue(shows(list, "未就诊"));

        tapRow(list, R.id.appo_list, 0);
        AppoUnBookActivity unbook = follow(list, AppoUnBookActivity.class);
        assertEquals("王建国", text(unbook, R.id.appo_unbook_doctor_name));
        assertTrue(shows(unbook, "取消预约"));
    }
}
