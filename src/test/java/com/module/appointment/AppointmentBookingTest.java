/*
 * End-to-end Robolectric tests of the appointment screens. They use the ModuleScreens helpers:
 * open starts a screen, follow picks up the next started activity, tapRow and row act on list
 * rows, dialog finds a shown dialog, and settle runs pending work. The `server` from the base
 * class records each service called and each request body, so tests can check what was sent.
 * Counting calls before and after a tap proves that a guarded button sent nothing. setUp and reset
 * put the static state back on each side of every test.
 */
package com.module.appointment;

import static com.module.appointment.ModuleScreens.dialog;
import static com.module.appointment.ModuleScreens.follow;
import static com.module.appointment.ModuleScreens.lastToast;
import static com.module.appointment.ModuleScreens.logIn;
import static com.module.appointment.ModuleScreens.open;
import static com.module.appointment.ModuleScreens.row;
import static com.module.appointment.ModuleScreens.rows;
import static com.module.appointment.ModuleScreens.settle;
import static com.module.appointment.ModuleScreens.shows;
import static com.module.appointment.ModuleScreens.tapRow;
import static com.module.appointment.ModuleScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.module.appointment.activity.AppointmentDetailActivity;
import com.module.appointment.activity.AppointmentStatusActivity;
import com.module.appointment.activity.AppointmentSummaryActivity;
import com.module.appointment.activity.ConfirmAppointmentInfosActivity;
import com.module.appointment.activity.DepartmentChoiceActivity;
import com.module.appointment.activity.DoctorChoiceByBookActivity;
import com.module.appointment.activity.DoctorHomePageActivity;
import com.module.appointment.activity.HospitalChoiceActivity;
import com.module.appointment.activity.PayActivity;
import com.module.appointment.activity.PolymerLookoverMoreActivity;
import com.module.appointment.constant.AppointmentConstant;
import com.module.appointment.dialog.ChoicePatientDialog;
import com.module.appointment.dialog.ModifyPhoneDialog;
import com.module.appointment.dialog.PolymerSearchDialog;
import com.module.appointment.dialog.SearchHospitalDialog;
import com.module.appointment.dialog.SourceNumDialog;
import com.module.appointment.entity.MedicalGuideEntity;
import com.module.appointment.widget.wheel.WheelView;

import android.app.Application;

import com.lorvivan.ehui.ui.dialog.ConfirmDialog;
import com.lorvivan.ehui.utils.Utils;
import com.taltalio.jyt.FreshStandInTest;
import com.taltalio.jyt.StandInTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Booking an appointment: department, doctor, schedule and source number down to confirmation and
 * (unpaid) payment; the patient and phone choices and booking without paying; the registration list
 * and detail; the department and hospital searches. All against the backend stand-in. 我的预约: a
 * booking with a registration fee, made without paying, is listed unpaid with its 取消预约, and the
 * cancel reaches it; a booked source is not offered until its booking is cancelled. Each department
 * lists its own doctors, each with the doctor's own schedule. Each test has a stand-in of its own, as
 * the bookings are kept.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppointmentBookingTest extends FreshStandInTest {

    @Before
    public void setUp() {
        // Utils is initialised with the Robolectric application before any screen opens.
        Utils.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void reset() {
        // CURRENT_FUNC_TYPE is static, and the login is static too; both are reset so the next
        // test does not inherit the mode or the session this test left.
        AppointmentConstant.CURRENT_FUNC_TYPE = AppointmentConstant.FUNC_TYPE_BOOK;
        ModuleScreens.logOut();
    }

    private static View root(Activity activity) {
        // The decor view covers the whole window, so id lookups also reach views outside the
        // content area, such as the title bar.
        return activity.getWindow().getDecorView();
    }

    @Test
    public void bookFromDepartmentThroughSourceNumberToPayment() {
        logIn();
        DepartmentChoiceActivity depart = open(DepartmentChoiceActivity.class,
                DepartmentChoiceActivity.getIntent(AppointmentConstant.FUNC_TYPE_BOOK));
        // There are three category rows.
        assertEquals(3, rows(root(depart), R.id.rv_department_depart_category));
        // 两个无id的分组展开为其下的5个科室
        assertEquals(5, rows(root(depart), R.id.rv_depart_summary));

        // Tapping the first department row starts the doctor list for that department.
        tapRow(root(depart), R.id.rv_depart_summary, 0);
        DoctorChoiceByBookActivity doctors = follow(depart, DoctorChoiceByBookActivity.class);
        assertEquals(2, rows(root(doctors), R.id.rv_doctor_book_summary));

        tapRow(root(doctors), R.id.rv_doctor_book_summary, 0);
        DoctorHomePageActivity home = follow(doctors, DoctorHomePageActivity.class);
        assertEquals("王建国", text(root(home), R.id.tv_doctor_home_page_name));
        // The doctor home page lists three schedule dates for this doctor.
        assertEquals(3, rows(root(home), R.id.rv_doctor_home_pager_schedule_date));

        // The tap on a date row opens SourceNumDialog only after settle lets the pending work run.
        tapRow(root(home), R.id.rv_doctor_home_pager_schedule_date, 0);
        settle(home);
        View sources = dialog(home, SourceNumDialog.class).getView();
        // 08:30, 09:30, 10:30: A1001 holds 09:00
        assertEquals(3, rows(sources, R.id.rc_source_num_times));
        // Confirming with no source selected shows only a toast, and no screen follows.
        sources.findViewById(R.id.btn_source_num_confirm).performClick();
        assertEquals("请选择号源", lastToast());
        // Row 1 is the second listed time; it later appears as "sourceTime" in the booking
        // request.
        tapRow(sources, R.id.rc_source_num_times, 1);
        sources.findViewById(R.id.btn_source_num_confirm).performClick();

        ConfirmAppointmentInfosActivity confirm = follow(home, ConfirmAppointmentInfosActivity.class);
        assertEquals("王建国", text(root(confirm), R.id.tv_doctor_name));
        assertEquals("25元", text(root(confirm), R.id.tv_registration));
        assertEquals("张三", text(root(confirm), R.id.tv_sufferer_name));
        // This snapshot of the booking call count shows that the click below, made without the
        // agreement checked, sends no request.
        int booked = calls("portal.app.book");
        confirm.findViewById(R.id.btn_go_pay).performClick();
        assertEquals("请先同意并阅读《预约挂号须知》", lastToast());
        assertEquals(booked, calls("portal.app.book"));

        ((CheckBox) confirm.findViewById(R.id.cb_protocol_tip)).setChecked(true);
        // With the agreement checked, the pay button sends the booking request before the pay
        // screen opens.
        confirm.findViewById(R.id.btn_go_pay).performClick();
        settle(confirm);
        String book = server.lastBody("portal.app.book");
        // The body carries the chosen time and the doctor id the list passed on.
        assertTrue(book, book.contains("\"sourceTime\":\"09:30\"") && book.contains("\"doctorId\":\"S1001\""));

        PayActivity pay = follow(confirm, PayActivity.class);
        RadioGroup channels = pay.findViewById(R.id.rg_pay_channels);
        // There are three payment channel buttons.
        assertEquals(3, channels.getChildCount());
        // 默认选中微信，未安装时只提示
        int paid = calls("portal.app.appointment.pay");
        pay.findViewById(R.id.btn_go_pay_next).performClick();
        assertEquals("请先安装微信", lastToast());
        assertEquals(paid, calls("portal.app.appointment.pay"));

        ((RadioButton) channels.getChildAt(2)).setChecked(true);
        pay.findViewById(R.id.btn_go_pay_next).performClick();
        settle(pay);
        // the appointment id that the booking's reply gave: a fresh one, after the stand-in's A1001 and A1002
        assertTrue(server.lastBody("portal.app.appointment.pay").matches("(?s).*\"appointmentId\":\"A100[3-9]\".*"));
        // 支付未完成，不进入预约结果页
        Intent next = shadowOf(pay).getNextStartedActivity();
        // The next started activity may be null, or it may be any screen except
        // AppointmentStatusActivity.
        assertTrue(next == null || !AppointmentStatusActivity.class.getName().equals(next.getComponent().getClassName()));
    }

    @Test
    public void eachDepartmentListsItsOwnDoctorsWithTheirSchedules() {
        logIn();
        DepartmentChoiceActivity depart = open(DepartmentChoiceActivity.class,
                DepartmentChoiceActivity.getIntent(AppointmentConstant.FUNC_TYPE_BOOK));
        // 心血管内科, then 消化内科
        tapRow(root(depart), R.id.rv_depart_summary, 0);
        DoctorChoiceByBookActivity heart = follow(depart, DoctorChoiceByBookActivity.class);
        // The first department lists two doctors and not the third, who belongs to the second
        // department.
        assertTrue(shows(root(heart), "王建国") && shows(root(heart), "刘芳"));
        assertFalse(shows(root(heart), "李秀英"));

        // The department screen stays open after the first follow, so it can be tapped again for
        // the second department.
        tapRow(root(depart), R.id.rv_depart_summary, 1);
        DoctorChoiceByBookActivity digestive = follow(depart, DoctorChoiceByBookActivity.class);
        assertEquals(1, rows(root(digestive), R.id.rv_doctor_book_summary));
        tapRow(root(digestive), R.id.rv_doctor_book_summary, 0);
        DoctorHomePageActivity li = follow(digestive, DoctorHomePageActivity.class);
        assertEquals("李秀英", text(root(li), R.id.tv_doctor_home_page_name));
        // The second department's doctor has a single schedule date, unlike the first doctor's
        // three.
        assertEquals(1, rows(root(li), R.id.rv_doctor_home_pager_schedule_date));
    }

    @Test
    public void choosePatientAndPhoneThenBookWithoutPaying() {
        logIn();
        DoctorHomePageActivity home = open(DoctorHomePageActivity.class, doctorHomeIntent());
        // Date row 1 is used here so the booking goes to a different schedule from the first
        // test's.
        tapRow(root(home), R.id.rv_doctor_home_pager_schedule_date, 1);
        settle(home);
        View sources = dialog(home, SourceNumDialog.class).getView();
        tapRow(sources, R.id.rc_source_num_times, 0);
        sources.findViewById(R.id.btn_source_num_confirm).performClick();
        ConfirmAppointmentInfosActivity confirm = follow(home, ConfirmAppointmentInfosActivity.class);

        // The patient row opens ChoicePatientDialog, whose wheel holds the holder and the family
        // members.
        confirm.findViewById(R.id.rl_patient_layout).performClick();
        settle(confirm);
        View patients = dialog(confirm, ChoicePatientDialog.class).getView();
        WheelView wheel = patients.findViewById(R.id.wl_patient_summary);
        // 本人在前，家庭成员中与本人同名的一项不重复列出
        assertEquals(3, wheel.getAdapter().getItemsCount());
        // Item 1 is the first family member; confirming copies that member's name and phone into
        // the form.
        wheel.setCurrentItem(1);
        patients.findViewById(R.id.btn_source_num_confirm).performClick();
        assertEquals("李四", text(root(confirm), R.id.tv_sufferer_name));
        assertEquals("13800000002", text(root(confirm), R.id.tv_sufferer_phone));

        confirm.findViewById(R.id.rl_phone_layout).performClick();
        settle(confirm);
        View phone = dialog(confirm, ModifyPhoneDialog.class).getView();
        ((EditText) phone.findViewById(R.id.et_modify_phone_num)).setText("16800000000");
        phone.findViewById(R.id.btn_modify_phone_confirm).performClick();
        assertEquals("请输入正确的手机号", lastToast());
        assertEquals("13800000002", text(root(confirm), R.id.tv_sufferer_phone));

        // The dialog is looked up again after reopening, because the earlier view reference may
        // belong to the closed dialog.
        confirm.findViewById(R.id.rl_phone_layout).performClick();
        settle(confirm);
        phone = dialog(confirm, ModifyPhoneDialog.class).getView();
        ((EditText) phone.findViewById(R.id.et_modify_phone_num)).setText("13912345678");
        phone.findViewById(R.id.btn_modify_phone_confirm).performClick();
        assertEquals("13912345678", text(root(confirm), R.id.tv_sufferer_phone));

        ((CheckBox) confirm.findViewById(R.id.cb_protocol_tip)).setChecked(true);
        // btn_no_pay books without going through payment and leads to the status screen.
        confirm.findViewById(R.id.btn_no_pay).performClick();
        settle(confirm);
        String book = server.lastBody("portal.app.book");
        // The request takes the name, the family id and the treat user id from the chosen member,
        // and the phone from the edited value.
        assertTrue(book, book.contains("\"name\":\"李四\"") && book.contains("\"phone\":\"13912345678\"")
                && book.contains("\"familyId\":\"F1001\"") && book.contains("\"treatUserId\":\"20002\""));
        AppointmentStatusActivity status = follow(confirm, AppointmentStatusActivity.class);
        assertEquals("未缴费", text(root(status), R.id.tv_appointment_status));
    }

    /** Choosing 李四 and then 本人 again books for 本人 without 李四's family id. */
    @Test
    public void choosingTheHolderAfterAFamilyMemberBooksWithoutTheMembersFamilyId() {
        logIn();
        ConfirmAppointmentInfosActivity confirm = confirm(1, 0);
        // The loop picks the member first and then the holder (wheel item 0), so the test checks
        // that the holder's choice clears the member's data.
        for (int patient : new int[] {1, 0}) {
            confirm.findViewById(R.id.rl_patient_layout).performClick();
            settle(confirm);
            View patients = dialog(confirm, ChoicePatientDialog.class).getView();
            ((WheelView) patients.findViewById(R.id.wl_patient_summary)).setCurrentItem(patient);
            patients.findViewById(R.id.btn_source_num_confirm).performClick();
        }
        assertEquals("张三", text(root(confirm), R.id.tv_sufferer_name));

        ((CheckBox) confirm.findViewById(R.id.cb_protocol_tip)).setChecked(true);
        confirm.findViewById(R.id.btn_no_pay).performClick();
        settle(confirm);
        String book = server.lastBody("portal.app.book");
        // The body must not contain the familyId key at all, not even empty.
        assertTrue(book, book.contains("\"name\":\"张三\"") && !book.contains("familyId"));
    }

    @Test
    public void registrationListDetailGoesToSettlement() {
        logIn();
        // The REGISTER mode switches the summary screen to the registration list.
        AppointmentSummaryActivity list = open(AppointmentSummaryActivity.class, summaryIntent(AppointmentConstant.FUNC_TYPE_REGISTER));
        assertTrue(shows(root(list), "我的挂号"));
        assertEquals(2, rows(root(list), R.id.rv_appointment_status_summary));
        assertTrue(shows(root(list), "未结算"));

        tapRow(root(list), R.id.rv_appointment_status_summary, 0);
        AppointmentDetailActivity detail = follow(list, AppointmentDetailActivity.class);
        assertEquals("三级甲等", text(root(detail), R.id.tv_hospital_level));
        // day(0, pattern) formats today's date, so the expected time holds on whatever day the
        // test runs.
        assertEquals(StandInTest.day(0, "yyyy/MM/dd") + " 上午 6号", text(root(detail), R.id.tv_detail_treatment_time));
        assertEquals("前往结算", text(root(detail), R.id.btn_detail_confirm));

        // For a registration the detail's button goes to settlement; the budget request carries
        // order type "1".
        detail.findViewById(R.id.btn_detail_confirm).performClick();
        PayActivity pay = follow(detail, PayActivity.class);
        assertTrue(server.lastBody("portal.app.budget").contains("\"orderType\":\"1\""));
        assertEquals("12元", text(root(pay), R.id.tv_pay_total_fee));
    }

    @Test
    public void unpaidBookingIsListedHoldsItsSourceAndCancelReachesIt() {
        logIn();
        // today's 10:30
        ConfirmAppointmentInfosActivity confirm = confirm(0, 2);
        // The phone is changed here so the detail screen can later show that it came from this
        // booking.
        confirm.findViewById(R.id.rl_phone_layout).performClick();
        settle(confirm);
        View phone = dialog(confirm, ModifyPhoneDialog.class).getView();
        ((EditText) phone.findViewById(R.id.et_modify_phone_num)).setText("13712345678");
        phone.findViewById(R.id.btn_modify_phone_confirm).performClick();
        ((CheckBox) confirm.findViewById(R.id.cb_protocol_tip)).setChecked(true);
        confirm.findViewById(R.id.btn_no_pay).performClick();
        settle(confirm);
        follow(confirm, AppointmentStatusActivity.class);
        // held now, beside A1001's 09:00
        assertEquals(Arrays.asList("08:30", "09:30"), times(0));

        AppointmentSummaryActivity list = open(AppointmentSummaryActivity.class, summaryIntent(AppointmentConstant.FUNC_TYPE_BOOK));
        View root = list.getWindow().getDecorView();
        // The new booking appears as the third row, after the two bookings already on the server.
        assertEquals(3, rows(root, R.id.rv_appointment_status_summary));
        View booked = row(root, R.id.rv_appointment_status_summary, 2);
        assertEquals("未缴费", text(booked, R.id.tv_appointment_status));
        // The pay area is shown only for the unpaid row.
        assertEquals(View.VISIBLE, booked.findViewById(R.id.rl_detail_pay).getVisibility());

        tapRow(root, R.id.rv_appointment_status_summary, 2);
        AppointmentDetailActivity detail = follow(list, AppointmentDetailActivity.class);
        View page = detail.getWindow().getDecorView();
        assertEquals("13712345678", text(page, R.id.tv_detail_phone));
        assertEquals("取消预约", text(page, R.id.btn_detail_cancel));
        // Cancel opens ConfirmDialog first; the cancellation happens only after its positive
        // button is tapped.
        detail.findViewById(R.id.btn_detail_cancel).performClick();
        settle(detail);
        dialog(detail, ConfirmDialog.class).getView().findViewById(R.id.tv_ehui_confirm_positive).performClick();
        settle(detail);
        // After a successful cancel the detail screen finishes itself.
        assertTrue(detail.isFinishing());

        // The list is opened again because the first list instance does not reload after the
        // cancel.
        list = open(AppointmentSummaryActivity.class, summaryIntent(AppointmentConstant.FUNC_TYPE_BOOK));
        root = list.getWindow().getDecorView();
        assertEquals("已取消", text(row(root, R.id.rv_appointment_status_summary, 2), R.id.tv_appointment_status));
        // Row 0 keeps its status, so only the chosen booking was cancelled.
        assertEquals("预约成功", text(row(root, R.id.rv_appointment_status_summary, 0), R.id.tv_appointment_status));
        // 10:30 (第12号, as A1002 holds of another schedule) is offered again
        assertEquals(Arrays.asList("08:30", "09:30", "10:30"), times(0));
    }

    /**
     * Searching needs no login, so logIn is not called here.
     */
    @Test
    public void searchDepartmentsAndHospitals() {
        DepartmentChoiceActivity depart = open(DepartmentChoiceActivity.class,
                DepartmentChoiceActivity.getIntent(AppointmentConstant.FUNC_TYPE_BOOK));
        depart.findViewById(R.id.tv_depart_search).performClick();
        settle(depart);
        View search = dialog(depart, PolymerSearchDialog.class).getView();
        EditText input = search.findViewById(R.id.et_input);
        input.setText("内科");
        // The search runs on the keyboard's search action, not when the text changes.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle(depart);
        // The results come as one group, with a preview list nested inside it.
        assertEquals(1, rows(search, R.id.rv_search_result));
        View group = ModuleScreens.row(search, R.id.rv_search_result, 0);
        // 单字匹配使5个科室都在结果中，预览只列3个
        assertEquals(3, rows(group, R.id.rv_item_common_search_result));
        // The group's more link opens a full list with all five departments.
        group.findViewById(R.id.ll_common_polymer_look_over_more).performClick();
        PolymerLookoverMoreActivity more = follow(depart, PolymerLookoverMoreActivity.class);
        assertTrue(shows(root(more), "相关一级科室"));
        assertEquals(5, rows(root(more), R.id.rv_ehui_flexible_content));

        // The hospital list is passed in the intent, not fetched, so the search below filters
        // these two entries.
        ArrayList<MedicalGuideEntity.Param> hospitals = new ArrayList<>();
        hospitals.add(hospital("1300210001", "示范诊疗中心"));
        hospitals.add(hospital("1300210002", "示范市第二人民医院"));
        HospitalChoiceActivity choice = open(HospitalChoiceActivity.class, HospitalChoiceActivity.getIntent(hospitals));
        assertEquals(2, rows(root(choice), R.id.rv_ehui_flexible_content));
        choice.findViewById(R.id.fl_title_right).performClick();
        settle(choice);
        View hospitalSearch = dialog(choice, SearchHospitalDialog.class).getView();
        ((EditText) hospitalSearch.findViewById(R.id.et_input)).setText("二院");
        assertEquals(1, rows(hospitalSearch, R.id.rv_search_result));
        tapRow(hospitalSearch, R.id.rv_search_result, 0);
        // Tapping a result finishes the choice screen with RESULT_OK, and the chosen hospital is
        // parcelled under MEDICAL_GUIDE.
        assertEquals(Activity.RESULT_OK, shadowOf(choice).getResultCode());
        MedicalGuideEntity.Param chosen = shadowOf(choice).getResultIntent().getParcelableExtra(AppointmentConstant.MEDICAL_GUIDE);
        assertNotNull(chosen);
        assertEquals("1300210002", chosen.getMerchId());
    }

    private static Intent summaryIntent(String funcType) {
        // The mode goes in the "funcType" extra as a plain string; the same screen then shows
        // bookings or registrations.
        return new Intent(RuntimeEnvironment.getApplication(), AppointmentSummaryActivity.class)
                .putExtra("funcType", funcType);
    }

    /** 王建国's home page as the doctor list opens it, down to 确认预约 for a date and source row. */
    private static ConfirmAppointmentInfosActivity confirm(int date, int source) {
        // Each call opens a new home page, so several confirm screens can be built in one test.
        DoctorHomePageActivity home = open(DoctorHomePageActivity.class, doctorHomeIntent());
        tapRow(home.getWindow().getDecorView(), R.id.rv_doctor_home_pager_schedule_date, date);
        settle(home);
        View sources = dialog(home, SourceNumDialog.class).getView();
        tapRow(sources, R.id.rc_source_num_times, source);
        sources.findViewById(R.id.btn_source_num_confirm).performClick();
        // The caller still has to check the agreement and choose pay or no pay.
        return follow(home, ConfirmAppointmentInfosActivity.class);
    }

    /** The source times that the source dialog of 王建国's home page lists for a date row. */
    private static List<String> times(int date) {
        DoctorHomePageActivity home = open(DoctorHomePageActivity.class, doctorHomeIntent());
        tapRow(root(home), R.id.rv_doctor_home_pager_schedule_date, date);
        settle(home);
        View sources = dialog(home, SourceNumDialog.class).getView();
        List<String> times = new ArrayList<>();
        // rows is read on each pass, so the loop stops at the dialog's row count.
        for (int i = 0; i < rows(sources, R.id.rc_source_num_times); i++) {
            times.add(text(row(sources, R.id.rc_source_num_times, i), R.id.tv_source_num_time));
        }
        return times;
    }

    private static int calls(String service) {
        // The count is the number of times the service name appears in the server's recorded list
        // of calls, and it grows by one for each call.
        return Collections.frequency(server.services(), service);
    }

    private static MedicalGuideEntity.Param hospital(String merchId, String fullName) {
        MedicalGuideEntity.Param param = new MedicalGuideEntity.Param();
        param.setMerchId(merchId);
        param.setFullName(fullName);
        // Both entries share one level, so only the merch id and the name tell them apart.
        param.setHospLevel("三级甲等");
        return param;
    }

    /** The doctor home page as the doctor list opens it for 王建国. */
    private static Intent doctorHomeIntent() {
        com.module.appointment.entity.DoctorEntity.Param doctor = new com.module.appointment.entity.DoctorEntity.Param();
        doctor.setId("S1001");
        doctor.setName("王建国");
        doctor.setType("1");
        doctor.setTotalFee("25");
        doctor.setHospName("示范诊疗中心");
        doctor.setDepartName("心血管内科");
        // The merch id matches the first hospital in the search test, and the department code goes
        // through as it is.
        return DoctorHomePageActivity.getIntent(doctor, "1300210001", "D01");
    }
}
