/*
 * Checks the find-a-doctor screens against the test backend, with each test calling setUp and
 * loginPatient first. Screens open through open, which waits about two seconds and lays them out.
 * List contents are read from the adapter's data via items or getData, so header and load-more
 * rows are not counted and off-screen rows still are. Request contents are checked through
 * server.lastBody, which is searched for a given fragment of the body sent to a named API. The
 * helpers departsShown and doctorsOfSearchedHospital turn a screen's list into plain names for
 * equality checks.
 */
package com.taltalio.inquiry;

import static com.taltalio.inquiry.InquiryScreens.follow;
import static com.taltalio.inquiry.InquiryScreens.open;
import static com.taltalio.inquiry.InquiryScreens.items;
import static com.taltalio.inquiry.InquiryScreens.settle;
import static com.taltalio.inquiry.InquiryScreens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.taltalio.inquiry.activity.DoctorListActivity;
import com.taltalio.inquiry.activity.HospitalListActivity;
import com.taltalio.inquiry.activity.SearchDeptActivity;
import com.taltalio.inquiry.activity.SearchDeptSecondActivity;
import com.taltalio.inquiry.bean.Depart;
import com.taltalio.inquiry.bean.Doctor;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.taltalio.jyt.StandInTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Finding a doctor: the hospital list, against the backend stand-in; the searched hospital lists its
 * own doctors, each tab of 科室筛选 its own departments, and the department search each one's tag.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FindDoctorTest extends StandInTest {

    @Test
    public void hospitalListShowsTheHospitals() {
        Application app = InquiryScreens.setUp();
        InquiryScreens.loginPatient();
        HospitalListActivity hospitals = open(HospitalListActivity.class,
                HospitalListActivity.getIntent(app, false, "选择医院", true));
        // shown while the refused licence check closes the screen (OrdersTest)
        assertEquals(2, items(hospitals.getWindow().getDecorView(), R.id.rc_hosp));
        assertTrue(shows(hospitals.getWindow().getDecorView(), "示范诊疗中心"));
    }

    @Test
    public void searchedHospitalListsItsOwnDoctors() {
        Application app = InquiryScreens.setUp();
        InquiryScreens.loginPatient();
        // Each search term must narrow the list to a single hospital, and each hospital must list
        // only its own doctors.
        assertEquals(Arrays.asList("陈静"), doctorsOfSearchedHospital(app, "城东"));
        assertEquals(Arrays.asList("王明", "李芳", "张伟"), doctorsOfSearchedHospital(app, "示范"));
    }

    @Test
    public void eachDepartmentTabListsItsOwnDepartments() {
        Application app = InquiryScreens.setUp();
        InquiryScreens.loginPatient();
        // 在线问诊, as PatientTask opens it: 内科系统, then 儿科系统
        SearchDeptActivity search = open(SearchDeptActivity.class,
                SearchDeptActivity.getIntent(app, null, "", "", false, false, "1"));
        assertEquals(Arrays.asList("内科"), departsShown(search));
        TabLayout tabs = search.findViewById(R.id.tl_dept_tables);
        // Selects the third tab (index 2); the request that follows must carry tagKey "3".
        tabs.getTabAt(2).select();
        // Waits for the reply to the tab's new department request before the list is read.
        settle(search);
        assertTrue(server.lastBody("ihp-gateway.api.hospInfo.findConsultDepart").contains("\"tagKey\":\"3\""));
        assertEquals(Arrays.asList("儿科"), departsShown(search));
    }

    @Test
    public void aDepartmentPageTooShortToScrollAsksForTheNext() {
        Application app = InquiryScreens.setUp();
        InquiryScreens.loginPatient();
        // one department fills no screen, so no scroll can ask: the shown load-more row does
        SearchDeptActivity search = open(SearchDeptActivity.class,
                SearchDeptActivity.getIntent(app, null, "", "", false, false, "1"));
        settle(search);
        // A pageNo of 2 in the last request shows that the second page was asked for without any
        // scroll.
        assertTrue(server.lastBody("ihp-gateway.api.hospInfo.findConsultDepart").contains("\"pageNo\":2"));
    }

    @Test
    public void departmentSearchShowsEachTag() {
        Application app = InquiryScreens.setUp();
        InquiryScreens.loginPatient();
        // 找科室, as PatientTask opens it: each department with the tag of its system
        SearchDeptSecondActivity search = open(SearchDeptSecondActivity.class,
                SearchDeptSecondActivity.getIntent(app, null, "", "", false, false, "1"));
        RecyclerView list = search.findViewById(R.id.rv_search_doctor_key_word_raw_record);
        // Row 0 has a view because open already laid the screen out.
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_type_name).getVisibility());
        assertEquals("内科系统", InquiryScreens.text(row, R.id.tv_type_name));
    }

    private static List<String> departsShown(SearchDeptActivity search) {
        RecyclerView list = search.findViewById(R.id.rv_search_doctor_key_word_raw_record);
        List<String> names = new ArrayList<>();
        // Reads the adapter's data, in list order, so the result matches the loaded departments
        // rather than the rows on screen.
        for (Object d : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            names.add(((Depart) d).getDeptName());
        }
        return names;
    }

    /** Searches the hospital list for text, picks the one hospital found and reads its doctor list. */
    private static List<String> doctorsOfSearchedHospital(Application app, String text) {
        HospitalListActivity hospitals = open(HospitalListActivity.class,
                HospitalListActivity.getIntent(app, false, "选择医院", true));
        EditText key = hospitals.findViewById(R.id.tv_search_key);
        key.setText(text);
        // Calls the editor-action handler directly with IME_ACTION_SEARCH and no key event, as the
        // keyboard's search key would.
        hospitals.onEditorAction(key, EditorInfo.IME_ACTION_SEARCH, null);
        settle(hospitals);
        RecyclerView found = hospitals.findViewById(R.id.rc_hosp);
        // Exactly one result is required, so position 0 below must be the searched hospital.
        assertEquals(1, items(hospitals.getWindow().getDecorView(), R.id.rc_hosp));
        found.findViewHolderForAdapterPosition(0).itemView.performClick();

        // Fails unless the tapped row started DoctorListActivity.
        DoctorListActivity doctors = follow(hospitals, DoctorListActivity.class);
        RecyclerView list = doctors.findViewById(R.id.rc_hosp);
        List<String> names = new ArrayList<>();
        // Names are collected in adapter order, so the equality check in the test also checks
        // their order.
        for (Object d : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            names.add(((Doctor) d).getName());
        }
        return names;
    }
}
