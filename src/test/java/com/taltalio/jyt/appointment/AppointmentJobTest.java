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
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.taltalio.jyt.R;
import com.taltalio.jyt.appointment.activity.AppoBookActivity;
import com.taltalio.jyt.appointment.activity.AppoDepartListActivity;
import com.taltalio.jyt.appointment.activity.AppoDoctorListActivity;
import com.taltalio.jyt.appointment.activity.AppoFamilyActivity;
import com.taltalio.jyt.appointment.activity.AppoListActivity;
import com.taltalio.jyt.appointment.activity.AppoSourceActivity;
import com.taltalio.jyt.appointment.activity.AppoSourcesFragment;
import com.taltalio.jyt.appointment.activity.AppoUnBookActivity;
import com.taltalio.jyt.appointment.bean.AppoSource;
import com.taltalio.jyt.appointment.bean.Schedule;
import com.taltalio.jyt.guide.activity.HospitalActivity;
import com.taltalio.jyt.guide.bean.MedicalGuideDTO;
import com.taltalio.jyt.mine.utils.LoginHelper;
import com.taltalio.jyt.FreshStandInTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Booking an appointment from the department list to the booking screen, and the appointment list
 * with its cancel screen, against the backend stand-in. A booking made on 确认预约 comes back in 我的预约
 * as the user wrote it, and 取消预约 reaches that booking; each booking is its own item; each hospital
 * lists its own departments, each with doctors of its own; each day of the doctor's schedule lists
 * its own sources, without those that a booking holds (A1001's 09:00 第5号; a source booked here until
 * its booking is cancelled). Each test has a stand-in of its own, as the bookings are kept.
 */
@RunWith(RobolectricTestRunner.class)
public class AppointmentJobTest extends FreshStandInTest {

    @After
    public void logout() {
        LoginHelper.getInstance().setLoginVo(null);
    }

    @Test
    public void departDoctorSourceThenBookChecksPhoneAndBooks() {
        login();
        AppoDepartListActivity departs = openDeparts();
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

        // 08:30, 09:30, 10:30: A1001 holds 09:00
        tapRow(sources, R.id.rc_appo_infos, 1);
        assertTrue(text(sources, R.id.appo_source_msg).contains("(第8号) 09:30"));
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
        // settle lets the booking request finish before its body and the success toast are read.
        settle(book);
        assertTrue(server.lastBody("portal.app.book").contains("13800000001"));
        assertEquals("预约成功", toast());
        // A successful booking goes on to 我的预约, which follow asserts by taking that started
        // activity.
        follow(book, AppoListActivity.class);
    }

    @Test
    public void bookScreenWithoutDepartmentOpensAndRefusesToBook() {
        login();
        Intent toBook = toBook();
        // Without the depart extra the screen still opens and shows the doctor; the refusal only
        // comes when submitting.
        toBook.removeExtra("depart");
        AppoBookActivity book = open(AppoBookActivity.class, toBook);
        assertEquals("王建国", text(book, R.id.appo_book_doctor_name));
        refusesToBook(book, "没有找到该科室");
    }

    @Test
    public void bookScreenWithoutSourceOpensAndRefusesToBook() {
        login();
        Intent toBook = toBook();
        Schedule schedule = (Schedule) toBook.getSerializableExtra("schedule");
        // The schedule claims a source while the appoSource extra is removed, so the screen toasts
        // as soon as it opens; resetting the toasts makes refusesToBook read the toast from the
        // submit, not the one from opening.
        schedule.setIncludeSource(true);
        toBook.putExtra("schedule", schedule).removeExtra("appoSource");
        AppoBookActivity book = open(AppoBookActivity.class, toBook);
        assertEquals("没有获取到号源信息", toast());
        ShadowToast.reset();
        refusesToBook(book, "没有获取到号源信息");
    }

    @Test
    public void bookScreenWithoutDoctorRefusesToBook() {
        login();
        Intent toBook = toBook();
        toBook.removeExtra("appoDoctor");
        AppoBookActivity book = open(AppoBookActivity.class, toBook);
        refusesToBook(book, "没有找到该医生");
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

    @Test
    public void bookingIsListedUnvisitedAndCancelReachesIt() {
        login();
        AppoListActivity list = book(0, "13912345678");
        ListView rows = list.findViewById(R.id.appo_list);
        assertEquals(3, rows.getCount());
        assertEquals("王建国", row(rows, 2, R.id.item_appo_list_doctor));
        assertEquals("未就诊", row(rows, 2, R.id.item_appo_list_state));

        tapRow(list, R.id.appo_list, 2);
        // peek leaves the intent queued for follow, and keeping it lets receiveResult answer
        // exactly that start later.
        Intent opened = shadowOf(list).peekNextStartedActivity();
        AppoUnBookActivity unbook = follow(list, AppoUnBookActivity.class);
        assertEquals("13912345678", text(unbook, R.id.appo_unbook_phone));
        assertTrue(shows(unbook, "取消预约"));
        // The title's right button asks for confirmation in a dialog; its right button confirms
        // the cancel.
        click(unbook, R.id.fl_title_right);
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_common_dialog_right_view).performClick();
        settle(unbook);
        assertEquals("取消预约成功", toast());

        shadowOf(list).receiveResult(opened, Activity.RESULT_OK, null);
        settle(list);
        assertEquals("已取消", row(rows, 2, R.id.item_appo_list_state));
        assertEquals("未就诊", row(rows, 0, R.id.item_appo_list_state));
    }

    @Test
    public void eachBookingIsItsOwnItemAndHoldsItsSourceUntilCancelled() {
        login();
        book(1, "13912345678");
        // 09:30 is held now, so row 1 is 10:30
        AppoListActivity list = book(1, "13700000007");
        ListView rows = list.findViewById(R.id.appo_list);
        assertEquals(4, rows.getCount());
        // With 09:30 and 10:30 both held, a fresh source screen offers only 08:30 on the first
        // day.
        assertEquals(Arrays.asList("08:30"), times(sourceScreen(), 0));

        // Row 3 is the second booking, the one made with 13700000007.
        tapRow(list, R.id.appo_list, 3);
        AppoUnBookActivity unbook = follow(list, AppoUnBookActivity.class);
        assertEquals("13700000007", text(unbook, R.id.appo_unbook_phone));
        click(unbook, R.id.fl_title_right);
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_common_dialog_right_view).performClick();
        settle(unbook);

        list = open(AppoListActivity.class, new Intent(RuntimeEnvironment.getApplication(), AppoListActivity.class));
        rows = list.findViewById(R.id.appo_list);
        assertEquals("未就诊", row(rows, 2, R.id.item_appo_list_state));
        assertEquals("已取消", row(rows, 3, R.id.item_appo_list_state));
        // 10:30 (第12号, as A1002 holds of another schedule) is offered again
        assertEquals(Arrays.asList("08:30", "10:30"), times(sourceScreen(), 0));
    }

    @Test
    public void bookingForAFamilyMemberIsCancelledForThatMember() {
        login();
        AppoBookActivity book = bookScreen(0);
        click(book, R.id.appo_book_person);
        // The family screen's start intent is kept so its chosen member can be passed back as that
        // start's result.
        Intent toFamily = shadowOf(book).peekNextStartedActivity();
        AppoFamilyActivity family = follow(book, AppoFamilyActivity.class);
        // the current card, then the family of the stand-in: 张三, 李梅
        tapRow(family, R.id.appo_family_list, 2);
        // The family screen's result intent carries the chosen member back to the booking screen,
        // which then shows 李梅 as the person.
        shadowOf(book).receiveResult(toFamily, Activity.RESULT_OK, shadowOf(family).getResultIntent());
        assertTrue(text(book, R.id.appo_book_person).startsWith("李梅"));
        ((EditText) book.findViewById(R.id.appo_book_phone)).setText("13912345678");
        click(book, R.id.submit);
        settle(book);

        AppoListActivity list = follow(book, AppoListActivity.class);
        tapRow(list, R.id.appo_list, 2);
        AppoUnBookActivity unbook = follow(list, AppoUnBookActivity.class);
        assertTrue(text(unbook, R.id.appo_unbook_person).startsWith("李梅"));
        click(unbook, R.id.fl_title_right);
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_common_dialog_right_view).performClick();
        settle(unbook);
        assertEquals("取消预约成功", toast());
        // 李梅's card id, as the data has it
        assertTrue(server.lastBody("portal.app.cancelBook").contains("\"treatUserId\":\"20002\""));
    }

    @Test
    public void eachHospitalListsItsOwnDepartmentsAndBooksFromThem() {
        login();
        // 挂号缴费 opens the hospital list in register mode; 城南人民医院, then 示范诊疗中心
        AppoDepartListActivity south = departsOf(1);
        assertEquals(2, rows(south, R.id.appo_depart_list));
        // 眼科 belongs only to this hospital, and 心血管内科 only to 示范诊疗中心, so each list is checked for
        // its own department and against the other's.
        assertTrue(shows(south, "眼科") && !shows(south, "心血管内科"));
        tapRow(south, R.id.appo_depart_list, 1);
        AppoDoctorListActivity doctors = follow(south, AppoDoctorListActivity.class);
        assertEquals(1, rows(doctors, R.id.appo_doctor_list));
        tapRow(doctors, R.id.appo_doctor_list, 0);
        AppoSourceActivity sources = follow(doctors, AppoSourceActivity.class);
        assertEquals("孙立民", text(sources, R.id.appo_source_name));
        // 孙立民's schedule has two days, against three for 王建国.
        assertEquals(2, rows(sources, R.id.rv_heads));
        tapRow(sources, R.id.rc_appo_infos, 1);
        click(sources, R.id.appo_source_submit);
        AppoBookActivity book = follow(sources, AppoBookActivity.class);
        assertEquals("城南人民医院", text(book, R.id.appo_book_hospital));
        ((EditText) book.findViewById(R.id.appo_book_phone)).setText("13912345678");
        click(book, R.id.submit);
        settle(book);
        assertEquals("预约成功", toast());
        ListView booked = follow(book, AppoListActivity.class).findViewById(R.id.appo_list);
        assertEquals("孙立民", row(booked, 2, R.id.item_appo_list_doctor));

        AppoDepartListActivity center = departsOf(0);
        assertEquals(3, rows(center, R.id.appo_depart_list));
        assertTrue(shows(center, "心血管内科") && !shows(center, "眼科"));

        // a hospital that lists no department
        MedicalGuideDTO unknown = new MedicalGuideDTO();
        unknown.setMerchId("1300219999");
        AppoDepartListActivity none = open(AppoDepartListActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                AppoDepartListActivity.class).putExtra("medicalGuideDTO", unknown));
        assertEquals(0, rows(none, R.id.appo_depart_list));
        assertTrue(shows(none, "该医院没有科室"));
    }

    /** The department list of the hospital at row of the hospital list that 挂号缴费 opens. */
    private static AppoDepartListActivity departsOf(int row) {
        HospitalActivity hospitals = open(HospitalActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HospitalActivity.class).putExtra("param", "register"));
        tapRow(hospitals, R.id.guide_list, row);
        return follow(hospitals, AppoDepartListActivity.class);
    }

    @Test
    public void eachDayListsItsOwnSources() {
        login();
        AppoDepartListActivity departs = openDeparts();
        tapRow(departs, R.id.appo_depart_list, 0);
        AppoDoctorListActivity doctors = follow(departs, AppoDoctorListActivity.class);
        tapRow(doctors, R.id.appo_doctor_list, 0);
        AppoSourceActivity sources = follow(doctors, AppoSourceActivity.class);
        // 王建国's today (without A1001's 09:00), then tomorrow as its head is tapped
        assertEquals(Arrays.asList("08:30", "09:30", "10:30"), times(sources, 0));
        tapRow(sources, R.id.rv_heads, 1);
        settle(sources);
        // The second day's page is only read after its head is tapped and the screen settled,
        // which gives that page time to load its sources.
        assertEquals(Arrays.asList("08:00", "08:40", "10:00"), times(sources, 1));
    }

    /** The times of the sources that the day's page of the source screen lists. */
    private static List<String> times(AppoSourceActivity sources, int day) {
        List<String> times = new ArrayList<>();
        for (Fragment page : sources.getSupportFragmentManager().getFragments()) {
            // Each day's page has a tag ending in ':' plus its day index; the colon keeps day 1
            // from matching a tag ending in ':11'. A day whose page has not been created yields an
            // empty list.
            if (page instanceof AppoSourcesFragment && page.getTag().endsWith(":" + day)) {
                RecyclerView list = page.getView().findViewById(R.id.rc_appo_infos);
                for (Object source : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
                    times.add(((AppoSource) source).getTime());
                }
            }
        }
        return times;
    }

    /** The department list of 示范诊疗中心, as the hospital list opens it. */
    private static AppoDepartListActivity openDeparts() {
        MedicalGuideDTO hospital = new MedicalGuideDTO();
        hospital.setMerchId("1300210001");
        hospital.setFullName("示范诊疗中心");
        return open(AppoDepartListActivity.class, new Intent(RuntimeEnvironment.getApplication(), AppoDepartListActivity.class)
                .putExtra("medicalGuideDTO", hospital));
    }

    /** Books a source row of 王建国's first day with the phone given; returns 我的预约 as it opens. */
    private static AppoListActivity book(int source, String phone) {
        AppoBookActivity book = bookScreen(source);
        ((EditText) book.findViewById(R.id.appo_book_phone)).setText(phone);
        click(book, R.id.submit);
        // The booking request must finish before the toast is read and 我的预约 is followed.
        settle(book);
        assertEquals("预约成功", toast());
        return follow(book, AppoListActivity.class);
    }

    /** 王建国's source screen, as 示范诊疗中心's department and doctor lists open it. */
    private static AppoSourceActivity sourceScreen() {
        AppoDepartListActivity departs = openDeparts();
        tapRow(departs, R.id.appo_depart_list, 0);
        AppoDoctorListActivity doctors = follow(departs, AppoDoctorListActivity.class);
        tapRow(doctors, R.id.appo_doctor_list, 0);
        return follow(doctors, AppoSourceActivity.class);
    }

    /** The intent with which 王建国's source screen opens 确认预约 for the first source row of his first day. */
    private static Intent toBook() {
        AppoSourceActivity sources = sourceScreen();
        tapRow(sources, R.id.rc_appo_infos, 0);
        click(sources, R.id.appo_source_submit);
        // getNextStartedActivity takes the intent off the queue without opening the screen, so the
        // tests can edit its extras and open AppoBookActivity themselves.
        return shadowOf(sources).getNextStartedActivity();
    }

    /** 确认预约 with a phone number says words, and no booking is sent. */
    private static void refusesToBook(AppoBookActivity book, String words) {
        ((EditText) book.findViewById(R.id.appo_book_phone)).setText("13800000001");
        click(book, R.id.submit);
        assertEquals(words, toast());
        assertFalse(server.services().contains("portal.app.book"));
    }

    /** 确认预约 of a source row of 王建国's first day. */
    private static AppoBookActivity bookScreen(int source) {
        AppoSourceActivity sources = sourceScreen();
        tapRow(sources, R.id.rc_appo_infos, source);
        click(sources, R.id.appo_source_submit);
        return follow(sources, AppoBookActivity.class);
    }

    private static String row(ListView list, int position, int id) {
        // getView with no view to reuse inflates a fresh row from the adapter's current data, so
        // any position can be read without scrolling, and a ListView held from earlier shows data
        // refreshed since then.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
