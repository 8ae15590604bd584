/*
 * Runs the doctor home page under Robolectric with the appointment function type switched between
 * register and book. It opens the page for two doctors and then for two general clinics, all built
 * by home, and checks which schedule dates each page lists. CURRENT_FUNC_TYPE and the login
 * helper's login value are static state that other tests also see, so reset puts both back after
 * each test.
 */
package com.taltalio.jyt.appointment;

import static com.taltalio.jyt.guide.Screens.open;
import static com.taltalio.jyt.guide.Screens.rows;
import static com.taltalio.jyt.guide.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.module.appointment.activity.DoctorHomePageActivity;
import com.module.appointment.constant.AppointmentConstant;
import com.module.appointment.entity.DoctorEntity;
import com.taltalio.jyt.R;
import com.taltalio.jyt.StandInTest;
import com.taltalio.jyt.mine.utils.LoginHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The doctor home page of the appointment module shows the doctor's own register schedule, or the
 * general clinic its own department's schedule.
 */
@RunWith(RobolectricTestRunner.class)
public class DoctorSchedulesFilterTest extends StandInTest {

    @After
    public void reset() {
        // Restores the book type so that a later test does not open pages in register mode.
        AppointmentConstant.CURRENT_FUNC_TYPE = AppointmentConstant.FUNC_TYPE_BOOK;
        // Clears the login value so that the next test starts with no one logged in.
        LoginHelper.getInstance().setLoginVo(null);
    }

    @Test
    public void registerScheduleIsTheDoctorsAndClinicScheduleTheDepartments() {
        // In register mode, type "1" pages must list only the doctor's own schedule: two date
        // rows, including the date from day(3, ...) and not the one from day(0, ...) for S1002,
        // and the reverse for S1001.
        AppointmentConstant.CURRENT_FUNC_TYPE = AppointmentConstant.FUNC_TYPE_REGISTER;
        DoctorHomePageActivity li = open(DoctorHomePageActivity.class, home("S1002", "李秀英", "1", "D02"));
        assertEquals(2, rows(li, R.id.rv_doctor_home_pager_schedule_date));
        assertTrue(shows(li, day(3, "yyyy/MM/dd")));
        assertFalse(shows(li, day(0, "yyyy/MM/dd")));
        DoctorHomePageActivity wang = open(DoctorHomePageActivity.class, home("S1001", "王建国", "1", "D01"));
        assertTrue(shows(wang, day(0, "yyyy/MM/dd")));
        assertFalse(shows(wang, day(3, "yyyy/MM/dd")));

        // In book mode, type "2" pages must list their department's dates: D02's clinic shows the
        // date from day(2, ...) and D01's shows the one from day(0, ...).
        AppointmentConstant.CURRENT_FUNC_TYPE = AppointmentConstant.FUNC_TYPE_BOOK;
        DoctorHomePageActivity digestive = open(DoctorHomePageActivity.class, home("G02", "普通门诊", "2", "D02"));
        assertEquals(2, rows(digestive, R.id.rv_doctor_home_pager_schedule_date));
        assertTrue(shows(digestive, day(2, "yyyy/MM/dd")));
        assertFalse(shows(digestive, day(0, "yyyy/MM/dd")));
        DoctorHomePageActivity heart = open(DoctorHomePageActivity.class, home("G01", "普通门诊", "2", "D01"));
        assertTrue(shows(heart, day(0, "yyyy/MM/dd")));
        assertFalse(shows(heart, day(2, "yyyy/MM/dd")));
    }

    /** The home page as the department's doctor list opens it for that doctor or clinic. */
    private static Intent home(String id, String name, String type, String departId) {
        DoctorEntity.Param doctor = new DoctorEntity.Param();
        doctor.setId(id);
        doctor.setName(name);
        doctor.setType(type);
        doctor.setDepartId(departId);
        doctor.setHospName("示范诊疗中心");
        // The department id goes both into the entity and into getIntent's third argument, so the
        // two always agree.
        return DoctorHomePageActivity.getIntent(doctor, "1300210001", departId);
    }
}
