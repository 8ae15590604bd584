/*
 * Exercises the hospital guide, record, bill, report and settlement screens against server. Each
 * activity is opened with the extras the app uses (param "guide", medicalGuideDTO, medicalId), and
 * taps are followed to the screens they start. Helpers keep the repeated steps in one place: guide
 * reopens the hospital list for a row, pickTime drives the time dialog, shownRecords switches the
 * record tab and reads one view from every row, tapMenu taps a menu inside a MenuFragment page,
 * and row reads a detail value together with its label. Checks on sent requests use server's
 * recorded service names and the last body of each service.
 */
package com.taltalio.jyt.guide;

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
import static com.taltalio.jyt.guide.Screens.totalOfAmounts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pl.wheelview.WheelView;
import com.taltalio.jyt.R;
import com.taltalio.jyt.StandInTest;
import com.taltalio.jyt.guide.activity.HospitalActivity;
import com.taltalio.jyt.guide.activity.HospitalIntroActivity;
import com.taltalio.jyt.guide.activity.InPatientRecordActivity;
import com.taltalio.jyt.guide.activity.IndexActivity;
import com.taltalio.jyt.guide.activity.MedicalBuildingActivity;
import com.taltalio.jyt.guide.activity.MedicalDepartActivity;
import com.taltalio.jyt.guide.activity.MedicalDoctorActivity;
import com.taltalio.jyt.guide.activity.MedicalLocationActivity;
import com.taltalio.jyt.guide.activity.MedicalNoticeActivity;
import com.taltalio.jyt.guide.activity.MisCountActivity;
import com.taltalio.jyt.guide.activity.MisDetailActivity;
import com.taltalio.jyt.guide.activity.MisListActivity;
import com.taltalio.jyt.guide.activity.OutPatientBillActivity;
import com.taltalio.jyt.guide.activity.OutPatientBillDetailActivity;
import com.taltalio.jyt.guide.activity.PatientRecordActivity;
import com.taltalio.jyt.guide.activity.ReportDetailActivity;
import com.taltalio.jyt.guide.activity.ReportListActivity;
import com.taltalio.jyt.guide.bean.MedicalGuideDTO;
import com.taltalio.jyt.guide.fragment.MenuFragment;
import com.taltalio.jyt.home.activity.SuccessActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The hospital guide, bills, reports and settlement screens against the backend stand-in, each
 * opened the way the app opens it. Each hospital's guide shows its own intro, departments, doctors,
 * buildings and notices. 就诊结算's 门诊 and 住院 menus each list their own settlements under their
 * own totals, and a settlement's detail names each share of the payment by what it is.
 */
@RunWith(RobolectricTestRunner.class)
public class GuideJobsTest extends StandInTest {

    /**
     * Builds the guide DTO that most tests pass as medicalGuideDTO; only its id and its two names
     * are set.
     */
    private static MedicalGuideDTO hospital() {
        MedicalGuideDTO dto = new MedicalGuideDTO();
        dto.setMerchId("1300210001");
        dto.setMerchName("示范诊疗中心");
        dto.setFullName("示范诊疗中心");
        return dto;
    }

    @Test
    public void hospitalListOpensGuideWhoseMenuOpensDepartments() {
        login();
        // param "guide" opens the hospital list that leads to each hospital's guide, and it must
        // list two hospitals.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HospitalActivity.class).putExtra("param", "guide");
        HospitalActivity hospitals = open(HospitalActivity.class, intent);
        assertEquals(2, rows(hospitals, R.id.guide_list));

        tapRow(hospitals, R.id.guide_list, 0);
        IndexActivity index = follow(hospitals, IndexActivity.class);
        assertEquals("示范诊疗中心", text(index, R.id.guide_hospital_name));
        // The guide must show four common menus and three entries in index_recycler.
        assertEquals(4, rows(index, R.id.index_common_menus));
        assertEquals(3, rows(index, R.id.index_recycler));

        // 常用菜单第二项"科室介绍"按类名打开科室列表
        tapRow(index, R.id.index_common_menus, 1);
        MedicalDepartActivity departs = follow(index, MedicalDepartActivity.class);
        assertEquals(3, rows(departs, R.id.medical_depart_list));
    }

    @Test
    public void eachHospitalsGuideShowsItsOwnIntroDepartmentsDoctorsBuildingsAndNotices() {
        login();
        // 城南人民医院, then 示范诊疗中心
        IndexActivity south = guide(1);
        // The intro icon opens the intro screen, whose text must name this hospital's grade.
        click(south, R.id.iv_hosp_intro);
        assertTrue(text(follow(south, HospitalIntroActivity.class), R.id.hospital_intro_intro).contains("三级乙等"));
        // The common menus by position are 1 departments, 2 doctors, 0 location and 3 notices, and
        // each list must hold this hospital's entries and not the other's.
        tapRow(south, R.id.index_common_menus, 1);
        MedicalDepartActivity departs = follow(south, MedicalDepartActivity.class);
        assertTrue(shows(departs, "眼科") && !shows(departs, "心血管内科"));
        tapRow(south, R.id.index_common_menus, 2);
        MedicalDoctorActivity doctors = follow(south, MedicalDoctorActivity.class);
        assertTrue(shows(doctors, "孙立民") && !shows(doctors, "王建国"));
        tapRow(south, R.id.index_common_menus, 0);
        MedicalLocationActivity location = follow(south, MedicalLocationActivity.class);
        // Buildings are reached from the location screen's floor view, not straight from the menu.
        click(location, R.id.medical_location_floor);
        MedicalBuildingActivity buildings = follow(location, MedicalBuildingActivity.class);
        assertTrue(shows(buildings, "综合楼") && !shows(buildings, "门诊楼"));
        tapRow(south, R.id.index_common_menus, 3);
        MedicalNoticeActivity notices = follow(south, MedicalNoticeActivity.class);
        assertTrue(shows(notices, "儿科就诊须知") && !shows(notices, "挂号须知"));

        // Row 0 gets a fresh list and guide, and the same checks run the other way round for the
        // other hospital.
        IndexActivity center = guide(0);
        click(center, R.id.iv_hosp_intro);
        assertTrue(text(follow(center, HospitalIntroActivity.class), R.id.hospital_intro_intro).contains("三级甲等"));
        tapRow(center, R.id.index_common_menus, 2);
        MedicalDoctorActivity centerDoctors = follow(center, MedicalDoctorActivity.class);
        assertTrue(shows(centerDoctors, "王建国") && !shows(centerDoctors, "孙立民"));
        tapRow(center, R.id.index_common_menus, 3);
        MedicalNoticeActivity centerNotices = follow(center, MedicalNoticeActivity.class);
        assertTrue(shows(centerNotices, "挂号须知") && !shows(centerNotices, "儿科就诊须知"));

        // a hospital id that no guide has: no notices, only the list's two spacers
        MedicalNoticeActivity none = open(MedicalNoticeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MedicalNoticeActivity.class).putExtra("medicalId", "9"));
        assertEquals(2, rows(none, R.id.medical_notice_list));
    }

    /** The guide of the hospital at row of the hospital list, as a tap opens it. */
    private static IndexActivity guide(int row) {
        // A new hospital list is opened on each call, so each guide comes from its own tap.
        HospitalActivity hospitals = open(HospitalActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HospitalActivity.class).putExtra("param", "guide"));
        tapRow(hospitals, R.id.guide_list, row);
        return follow(hospitals, IndexActivity.class);
    }

    /** A visit's bills, and the detail of the first, whose 金额 rows add up to the 应收金额 its bill shows. */
    @Test
    public void outpatientRecordLeadsToBillsAndTheirDetail() {
        login();
        PatientRecordActivity records = open(PatientRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PatientRecordActivity.class));
        // The record screen opens on the first hospital and must list two visits.
        assertEquals("示范诊疗中心", text(records, R.id.patient_record_hosp));
        assertEquals(2, rows(records, R.id.patient_record));

        tapRow(records, R.id.patient_record, 0);
        OutPatientBillActivity bills = follow(records, OutPatientBillActivity.class);
        assertEquals(2, rows(bills, R.id.out_patient_patient_bill_list));
        assertTrue(shows(bills, "180.00元"));

        // The first row's view holder is read directly, and charged keeps the amount it shows so
        // it can be compared with the detail's sum.
        View bill = Screens.findList(bills, R.id.out_patient_patient_bill_list).findViewHolderForAdapterPosition(0).itemView;
        String charged = ((TextView) bill.findViewById(R.id.out_patient_bill_charge)).getText().toString();
        bill.findViewById(R.id.item_out_patient_bill_detail).performClick();
        OutPatientBillDetailActivity detailScreen = follow(bills, OutPatientBillDetailActivity.class);
        assertEquals(3, rows(detailScreen, R.id.out_patient_patient_bill_detail_list));
        assertTrue(shows(detailScreen, "心脏彩超"));
        // totalOfAmounts adds up the detail rows' amounts, and the result must equal the bill's
        // charge text exactly, format included.
        assertEquals(charged, totalOfAmounts(detailScreen));
    }

    /** 门诊记录's 选择时间 opens the time dialog, and 近一年 asks for the records of the last year. */
    @Test
    public void timeDialogPicksTheRangeOfTheRecords() throws Exception {
        login();
        PatientRecordActivity records = open(PatientRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PatientRecordActivity.class));
        // Time row 3 of the dialog opened from the title's right button picks the one-year range.
        pickTime(records, R.id.fl_title_right, 3);
        Calendar start = Calendar.getInstance();
        start.add(Calendar.YEAR, -1);
        String asked = server.lastBody("portal.app.getOutTreatList");
        // In the format, %<t reuses start for the month and day, giving an eight-digit yyyyMMdd
        // text that must appear as startTime.
        assertTrue(asked, asked.contains(String.format("\"startTime\":\"%tY%<tm%<td\"", start)));
    }

    /**
     * 门诊记录 and 住院记录 list the visits and stays of the hospital and range chosen: 示范诊疗中心's of
     * the last three months, then 城南人民医院's, and in 近一个月 its visit of December but no stay.
     */
    @Test
    public void recordsFollowTheChosenHospitalAndRange() throws Exception {
        login();
        PatientRecordActivity records = open(PatientRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PatientRecordActivity.class));
        // With the default hospital and range, the record screen lists two visit numbers, in list
        // order, and two stays by department.
        assertEquals(Arrays.asList("MZ20261126001", "MZ20261015002"), shownRecords(records, R.id.record_out, R.id.item_out_patient_record_no));
        assertEquals(Arrays.asList("骨科", "心血管内科"), shownRecords(records, R.id.record_in, R.id.item_in_patient_record_depart));

        click(records, R.id.patient_record_change_hosp);
        // The hospital picker is a DialogFragment found by its tag, and setting its wheel to index
        // 1 chooses the second hospital.
        View picker = ((DialogFragment) records.getSupportFragmentManager().findFragmentByTag("ChangeBottomDialog")).getView();
        ((WheelView) picker.findViewById(R.id.change_something_wheel)).setDefault(1);
        picker.findViewById(R.id.btn_submit).performClick();
        settle(records);
        assertEquals(Collections.singletonList("MZ20261203004"), shownRecords(records, R.id.record_out, R.id.item_out_patient_record_no));
        assertEquals(Collections.singletonList("儿科"), shownRecords(records, R.id.record_in, R.id.item_in_patient_record_depart));

        // Row 0 narrows the range: the visit stays in the list while the stay list becomes empty.
        pickTime(records, R.id.fl_title_right, 0);
        assertEquals(Collections.singletonList("MZ20261203004"), shownRecords(records, R.id.record_out, R.id.item_out_patient_record_no));
        assertEquals(Collections.emptyList(), shownRecords(records, R.id.record_in, R.id.item_in_patient_record_depart));
    }

    /** 住院记录, on its own and as 门诊记录's tab, asks for the stays of the patient shown, 张三's card. */
    @Test
    public void inpatientRecordsAreAskedForThePatientShown() {
        login();
        open(InPatientRecordActivity.class, new Intent(RuntimeEnvironment.getApplication(), InPatientRecordActivity.class)
                .putExtra("medicalGuideDTO", hospital()));
        // The stays request must carry the logged-in patient's card id, whether the stays screen
        // asks or the record screen's tab does.
        assertTrue(server.lastBody("portal.app.getInTreatList").contains("\"medicalCardId\":\"20001\""));
        open(PatientRecordActivity.class, new Intent(RuntimeEnvironment.getApplication(), PatientRecordActivity.class));
        assertTrue(server.lastBody("portal.app.getInTreatList").contains("\"medicalCardId\":\"20001\""));
    }

    /**
     * 住院记录's patient name opens the picker of the user and the family list: 李梅, its third row,
     * dragged to the middle and confirmed, asks for her stays.
     */
    @Test
    public void patientPickerListsTheFamily() throws Exception {
        login();
        InPatientRecordActivity stays = open(InPatientRecordActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                InPatientRecordActivity.class).putExtra("medicalGuideDTO", hospital()));
        click(stays, R.id.in_patient_record_user);
        settle(stays);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View wheel = dialog.findViewById(R.id.change_user_wheel);
        // With seven rows showing, two rows are 2/7 of the wheel's height, so dragging up that far
        // from the middle brings row 2 to the middle.
        float middle = wheel.getHeight() / 2f, twoRows = wheel.getHeight() * 2 / 7f; // seven rows show
        // The three events share one down time and are spaced a second apart, making a slow drag
        // rather than a fling.
        long t = android.os.SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, middle, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 10, middle - twoRows, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 10, middle - twoRows, 0));
        settle(stays);
        Thread.sleep(650); // the click guard's shared 600 ms
        dialog.findViewById(R.id.change_user_submit).performClick();
        settle(stays);
        // After confirming, the last stays request must carry the picked family member's card id.
        assertTrue(server.lastBody("portal.app.getInTreatList").contains("\"medicalCardId\":\"20002\""));
    }

    /** The time dialog that the view opener opens: its row (0 近一个月 … 3 近一年), 确定. */
    private static void pickTime(Activity screen, int opener, int row) throws Exception {
        click(screen, opener);
        // The dialog is taken as the latest one shown, so opener must have just shown it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((WheelView) dialog.findViewById(R.id.change_user_wheel)).setDefault(row);
        Thread.sleep(650); // the click guard's shared 600 ms
        dialog.findViewById(R.id.change_user_submit).performClick();
        settle(screen);
    }

    /** The texts of view id in the rows of 门诊记录's or 住院记录's tab. */
    private static List<String> shownRecords(PatientRecordActivity records, int tab, int id) {
        ((android.widget.RadioGroup) records.findViewById(R.id.record_select)).check(tab);
        // settle lets the tab switch load its rows before they are read.
        settle(records);
        return shownTexts(records, R.id.patient_record, id);
    }

    /** The texts of view id in the rows of the list listId. */
    private static List<String> shownTexts(Activity screen, int listId, int id) {
        RecyclerView list = Screens.findList(screen, listId);
        List<String> texts = new ArrayList<>();
        // Every adapter position is read, and findViewHolderForAdapterPosition gives null for rows
        // that are not laid out, so the lists read here must fit on the screen.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(id)).getText().toString());
        }
        return texts;
    }

    @Test
    public void billListWithoutUserShowsItsMessageAndSendsNothing() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OutPatientBillActivity.class)
                .putExtra("medicalGuideDTO", hospital());
        // The count is taken before opening, so only sends caused by this open are compared.
        int before = Collections.frequency(server.services(), "portal.app.getOutTreatFeeList");
        open(OutPatientBillActivity.class, intent);
        // No login happens in this test, so the screen has no user to ask for.
        assertEquals("没有找到要查询的用户", toast());
        assertEquals(before, Collections.frequency(server.services(), "portal.app.getOutTreatFeeList"));
    }

    /**
     * 查询报告单 lists the reports of the range chosen (近三个月 血常规 and 肝功能, 近一年 尿常规 too, 近一个月
     * none), and a report opens its results.
     */
    @Test
    public void reportListOpensReportResults() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportListActivity.class)
                .putExtra("medicalGuideDTO", hospital());
        ReportListActivity reports = open(ReportListActivity.class, intent);
        // The default range lists two reports, in this order.
        assertEquals(Arrays.asList("血常规", "肝功能"), shownTexts(reports, R.id.report_list, R.id.item_report_title));

        tapRow(reports, R.id.report_list, 0);
        ReportDetailActivity detail = follow(reports, ReportDetailActivity.class);
        assertEquals(3, rows(detail, R.id.report_detail_list));
        assertTrue(shows(detail, "白细胞计数"));

        // Range 3 adds a third report, and range 0 empties the list and shows the hint text.
        pickTime(reports, R.id.report_select_time, 3);
        assertEquals(Arrays.asList("血常规", "肝功能", "尿常规"), shownTexts(reports, R.id.report_list, R.id.item_report_title));
        pickTime(reports, R.id.report_select_time, 0);
        assertEquals(Collections.emptyList(), shownTexts(reports, R.id.report_list, R.id.item_report_title));
        assertTrue(shows(reports, "没有找到您的报告单,请调整查询时间试试"));
    }

    @Test
    public void settlementWithoutPersonalShareEndsInSuccessAndPaidOneStaysUnpaid() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MisListActivity.class)
                .putExtra("medicalGuideDTO", hospital());
        MisListActivity list = open(MisListActivity.class, intent);
        // The list shows two settlements with a total of 180.00.
        assertEquals(2, rows(list, R.id.mis_list));
        assertEquals("180.00", text(list, R.id.tv_mis_total_feel));

        // 第二张处方全部由医保支付，个人自付为 0，不经支付 SDK 直接查询结算结果
        tapRow(list, R.id.mis_list, 1);
        MisDetailActivity detail = follow(list, MisDetailActivity.class);
        // submit on the detail moves on to the count screen, which must list three channels.
        detail.findViewById(R.id.submit).performClick();
        MisCountActivity count = follow(detail, MisCountActivity.class);
        assertEquals(3, rows(count, R.id.channel_list));
        // 默认的微信渠道要求装有微信，改选支付宝
        tapRow(count, R.id.channel_list, 1);
        count.findViewById(R.id.submit).performClick();
        Screens.settle(count);
        // The zero personal share ends with SuccessActivity started from the count screen.
        Intent success = shadowOf(count).getNextStartedActivity();
        assertEquals(SuccessActivity.class.getName(), success.getComponent().getClassName());

        // 第一张处方个人自付 40 元，支付 SDK 的替身回答未支付，不会进入结果页
        tapRow(list, R.id.mis_list, 0);
        MisDetailActivity paidDetail = follow(list, MisDetailActivity.class);
        paidDetail.findViewById(R.id.submit).performClick();
        MisCountActivity paid = follow(paidDetail, MisCountActivity.class);
        tapRow(paid, R.id.channel_list, 1);
        paid.findViewById(R.id.submit).performClick();
        Screens.settle(paid);
        // The paid share sends settleRecharge, and because the pay step does not report a payment,
        // no screen is started.
        assertNull(shadowOf(paid).getNextStartedActivity());
        assertTrue(server.services().contains("portal.app.settleRecharge"));
    }

    @Test
    public void outpatientAndInpatientMenusListTheirOwnSettlements() {
        login();
        HospitalActivity hospitals = open(HospitalActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HospitalActivity.class).putExtra("param", "guide"));
        tapRow(hospitals, R.id.guide_list, 0);
        IndexActivity index = follow(hospitals, IndexActivity.class);
        // Collects the MenuFragment pages in the fragment manager's order, and index 0 is taken as
        // 门诊服务 and 1 as 住院服务.
        List<Fragment> pages = new ArrayList<>();
        for (Fragment f : index.getSupportFragmentManager().getFragments()) {
            if (f instanceof MenuFragment) {
                pages.add(f);
            }
        }

        // 门诊服务's fourth menu (…MisListActivity#01)
        tapMenu(pages.get(0), 3);
        MisListActivity outpatient = follow(index, MisListActivity.class);
        // The outpatient list must show two settlements of one department, with a total of 180.00
        // over 2 orders.
        assertEquals(2, rows(outpatient, R.id.mis_list));
        assertTrue(shows(outpatient, "心血管内科"));
        assertFalse(shows(outpatient, "骨科"));
        assertEquals("180.00", text(outpatient, R.id.tv_mis_total_feel));
        assertEquals("2", text(outpatient, R.id.tv_mis_total_order));

        // 住院服务's fourth menu (…MisListActivity#02)
        tapMenu(pages.get(1), 3);
        MisListActivity inpatient = follow(index, MisListActivity.class);
        // The inpatient list must show one settlement, with a total of 1560.00 over 1 order.
        assertEquals(1, rows(inpatient, R.id.mis_list));
        assertTrue(shows(inpatient, "骨科"));
        assertFalse(shows(inpatient, "心血管内科"));
        assertEquals("1560.00", text(inpatient, R.id.tv_mis_total_feel));
        assertEquals("1", text(inpatient, R.id.tv_mis_total_order));
    }

    @Test
    public void hospitalAccountShareIsLabelledAsCardPoints() {
        login();
        MisListActivity list = open(MisListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MisListActivity.class).putExtra("medicalGuideDTO", hospital()));
        tapRow(list, R.id.mis_list, 0);
        MisDetailActivity detail = follow(list, MisDetailActivity.class);

        // each amount row: its label, then the amount the stand-in gave
        assertEquals("医保支付 80.0元", row(detail, R.id.mis_detail_insurance));
        assertEquals("个人自付 40.0元", row(detail, R.id.mis_detail_self));
        // The hospital account share is labelled as card points, and its zero amount prints as 0,
        // not 0.0 like the other two.
        assertEquals("卡积分支付 0元", row(detail, R.id.mis_detail_hosp));
    }

    private static void tapMenu(Fragment page, int position) {
        // The menus live inside the page fragment's own view, so they are looked up there and not
        // in the activity.
        RecyclerView menus = page.getView().findViewById(R.id.index_menu);
        menus.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static String row(MisDetailActivity detail, int valueId) {
        TextView value = detail.findViewById(valueId);
        // Each value sits in a row whose first child is its label, so the result is the label, a
        // space, then the value.
        TextView label = (TextView) ((ViewGroup) value.getParent()).getChildAt(0);
        return label.getText() + " " + value.getText();
    }
}
