package com.module.appointment;

import static com.module.appointment.ModuleScreens.dialog;
import static com.module.appointment.ModuleScreens.follow;
import static com.module.appointment.ModuleScreens.logIn;
import static com.module.appointment.ModuleScreens.open;
import static com.module.appointment.ModuleScreens.row;
import static com.module.appointment.ModuleScreens.rows;
import static com.module.appointment.ModuleScreens.settle;
import static com.module.appointment.ModuleScreens.tapRow;
import static com.module.appointment.ModuleScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.lorvivan.ehui.ui.dialog.ConfirmDialog;
import com.lorvivan.ehui.utils.Utils;
import com.module.appointment.activity.AppointmentDetailActivity;
import com.module.appointment.activity.AppointmentStatusActivity;
import com.module.appointment.activity.AppointmentSummaryActivity;
import com.module.appointment.activity.ConfirmAppointmentInfosActivity;
import com.module.appointment.activity.DoctorHomePageActivity;
import com.module.appointment.constant.AppointmentConstant;
import com.module.appointment.dialog.ModifyPhoneDialog;
import com.module.appointment.dialog.SourceNumDialog;
import com.module.appointment.entity.DoctorEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.server.BackendStandIn;

/**
 * The appointment module's 我的预约: a booking with a registration fee, made without paying, is
 * listed unpaid with its 取消预约, and the cancel reaches it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BookingWritesTest {

    private BackendStandIn server;

    @Before
    public void setUp() {
        server = BackendStandIn.start();
        System.setProperty("jyt.server", server.url());
        Utils.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        AppointmentConstant.CURRENT_FUNC_TYPE = AppointmentConstant.FUNC_TYPE_BOOK;
        ModuleScreens.logOut();
        server.stop();
    }

    @Test
    public void unpaidBookingIsListedAndCancelReachesIt() {
        logIn();
        ConfirmAppointmentInfosActivity confirm = confirm(1, 2);
        confirm.findViewById(R.id.rl_phone_layout).performClick();
        settle(confirm);
        View phone = dialog(confirm, ModifyPhoneDialog.class).getView();
        ((EditText) phone.findViewById(R.id.et_modify_phone_num)).setText("13712345678");
        phone.findViewById(R.id.btn_modify_phone_confirm).performClick();
        ((CheckBox) confirm.findViewById(R.id.cb_protocol_tip)).setChecked(true);
        confirm.findViewById(R.id.btn_no_pay).performClick();
        settle(confirm);
        follow(confirm, AppointmentStatusActivity.class);

        AppointmentSummaryActivity list = open(AppointmentSummaryActivity.class, summaryIntent());
        View root = list.getWindow().getDecorView();
        assertEquals(3, rows(root, R.id.rv_appointment_status_summary));
        View booked = row(root, R.id.rv_appointment_status_summary, 2);
        assertEquals("未缴费", text(booked, R.id.tv_appointment_status));
        assertEquals(View.VISIBLE, booked.findViewById(R.id.rl_detail_pay).getVisibility());

        tapRow(root, R.id.rv_appointment_status_summary, 2);
        AppointmentDetailActivity detail = follow(list, AppointmentDetailActivity.class);
        View page = detail.getWindow().getDecorView();
        assertEquals("13712345678", text(page, R.id.tv_detail_phone));
        assertEquals("取消预约", text(page, R.id.btn_detail_cancel));
        detail.findViewById(R.id.btn_detail_cancel).performClick();
        settle(detail);
        dialog(detail, ConfirmDialog.class).getView().findViewById(R.id.tv_ehui_confirm_positive).performClick();
        settle(detail);
        assertTrue(detail.isFinishing());

        list = open(AppointmentSummaryActivity.class, summaryIntent());
        root = list.getWindow().getDecorView();
        assertEquals("已取消", text(row(root, R.id.rv_appointment_status_summary, 2), R.id.tv_appointment_status));
        assertEquals("预约成功", text(row(root, R.id.rv_appointment_status_summary, 0), R.id.tv_appointment_status));
    }

    private static Intent summaryIntent() {
        return new Intent(RuntimeEnvironment.getApplication(), AppointmentSummaryActivity.class)
                .putExtra("funcType", AppointmentConstant.FUNC_TYPE_BOOK);
    }

    /** 王建国's home page as the doctor list opens it, down to 确认预约 for a date and source row. */
    private static ConfirmAppointmentInfosActivity confirm(int date, int source) {
        DoctorEntity.Param doctor = new DoctorEntity.Param();
        doctor.setId("S1001");
        doctor.setName("王建国");
        doctor.setType("1");
        doctor.setTotalFee("25");
        doctor.setHospName("示范诊疗中心");
        doctor.setDepartName("心血管内科");
        DoctorHomePageActivity home = open(DoctorHomePageActivity.class,
                DoctorHomePageActivity.getIntent(doctor, "1300210001", "D01"));
        tapRow(home.getWindow().getDecorView(), R.id.rv_doctor_home_pager_schedule_date, date);
        settle(home);
        View sources = dialog(home, SourceNumDialog.class).getView();
        tapRow(sources, R.id.rc_source_num_times, source);
        sources.findViewById(R.id.btn_source_num_confirm).performClick();
        return follow(home, ConfirmAppointmentInfosActivity.class);
    }
}
