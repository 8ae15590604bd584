package com.valterio.plugin;

import static com.taltalio.jyt.guide.Screens.findList;
import static com.taltalio.jyt.guide.Screens.login;
import static com.taltalio.jyt.guide.Screens.open;
import static com.taltalio.jyt.guide.Screens.rows;
import static com.taltalio.jyt.guide.Screens.settle;
import static com.taltalio.jyt.guide.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.taltalio.jyt.R;
import com.taltalio.jyt.StandInTest;
import com.valterio.plugin.familyDoctor.activity.DoctorSummaryActivity;
import com.valterio.plugin.familyDoctor.entity.TeamSummaryEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The team's doctor cards: each team shows its own doctors, and the card swiped to shows that
 * doctor's own service packages.
 */
@RunWith(RobolectricTestRunner.class)
public class DoctorPackagesLookupTest extends StandInTest {

    @Test
    public void swipedDoctorShowsHisOwnPackages() {
        login();
        DoctorSummaryActivity doctors = open(DoctorSummaryActivity.class, DoctorSummaryActivity.getIntent(
                team("{\"team\":\"T001\",\"teamName\":\"鼓楼社区家庭医生一队\",\"drName\":\"陈明\"}")));
        assertTrue(shows(doctors, "慢病管理服务包"));

        // all three cards fit the screen, so a swipe comes to rest on the last one, 刘洋
        RecyclerView cards = findList(doctors, R.id.rv_doctor_summary_infos);
        // All three events share one uptime base. The finger goes down at x 900, moves to 600 at
        // 200 ms and lifts at 400 ms, all at y 100: a 300-pixel drag to the left.
        long t = SystemClock.uptimeMillis();
        cards.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 900, 100, 0));
        cards.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_MOVE, 600, 100, 0));
        cards.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, 600, 100, 0));
        settle(doctors);
        // The last findDrInfo body naming D003 shows that packages were fetched for the card the
        // list came to rest on.
        assertTrue(server.lastBody("portal.app.findDrInfo").contains("D003"));
        // Only one package row remains, and the first doctor's package is gone, so the package
        // list was replaced rather than added to.
        assertEquals(1, rows(doctors, R.id.rc_doctor_summary_servcie_pk));
        assertTrue(shows(doctors, "公共卫生服务包"));
        assertFalse(shows(doctors, "慢病管理服务包"));
    }

    @Test
    public void eachTeamShowsItsOwnDoctors() {
        login();
        DoctorSummaryActivity second = open(DoctorSummaryActivity.class, DoctorSummaryActivity.getIntent(
                team("{\"team\":\"T002\",\"teamName\":\"鼓楼社区家庭医生二队\",\"drName\":\"林芳\"}")));
        // Team T002 shows two cards, against three for T001 below, so the count itself tells the
        // teams apart.
        assertEquals(2, rows(second, R.id.rv_doctor_summary_infos));
        assertTrue(shows(second, "林芳"));
        assertTrue(shows(second, "吴静"));
        assertFalse(shows(second, "陈明"));
        assertTrue(server.lastBody("portal.app.findDrInfo").contains("D004"));
        assertTrue(shows(second, "老年人健康服务包"));

        // T001 is opened after T002, so its three cards and the missing 林芳 show that nothing from
        // the previous team carries over.
        DoctorSummaryActivity first = open(DoctorSummaryActivity.class, DoctorSummaryActivity.getIntent(
                team("{\"team\":\"T001\",\"teamName\":\"鼓楼社区家庭医生一队\",\"drName\":\"陈明\"}")));
        assertEquals(3, rows(first, R.id.rv_doctor_summary_infos));
        assertTrue(shows(first, "陈明"));
        assertFalse(shows(first, "林芳"));
    }

    /** A team as portal.app.findTeam gives it and TeamSummaryDialog hands it on. */
    private static TeamSummaryEntity.TeamSummary team(String json) {
        // Gson fills a TeamSummary from the JSON keys. Only team, teamName and drName are set; any
        // other field keeps the value the class gives it.
        return new Gson().fromJson(json, TeamSummaryEntity.TeamSummary.class);
    }
}
