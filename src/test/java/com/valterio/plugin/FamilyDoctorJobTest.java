package com.valterio.plugin;

import static com.taltalio.jyt.guide.Screens.follow;
import static com.taltalio.jyt.guide.Screens.login;
import static com.taltalio.jyt.guide.Screens.open;
import static com.taltalio.jyt.guide.Screens.rows;
import static com.taltalio.jyt.guide.Screens.settle;
import static com.taltalio.jyt.guide.Screens.shows;
import static com.taltalio.jyt.guide.Screens.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.DialogFragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Root$$familyDoctor;
import com.google.gson.Gson;
import com.taltalio.jyt.R;
import com.taltalio.jyt.mine.utils.LoginHelper;
import com.valterio.plugin.familyDoctor.activity.CitySummaryActivity;
import com.valterio.plugin.familyDoctor.activity.DoctorSummaryActivity;
import com.valterio.plugin.familyDoctor.activity.HospitalSummaryActivity;
import com.valterio.plugin.familyDoctor.activity.SignDetailActivity;
import com.valterio.plugin.familyDoctor.activity.SignProtocolActivity;
import com.valterio.plugin.familyDoctor.activity.SignSummaryActivity;
import com.valterio.plugin.familyDoctor.entity.TeamSummaryEntity;
import com.taltalio.jyt.FreshStandInTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Family doctor signing, opened through its route: the account's sign records, the way to a team's
 * doctors and their service packages, and a record's details with the signing protocol; the
 * district picked lists that district's hospitals, and cancelling a signing from its details sends
 * the record's cancel and shows it kept; each hospital offers its own teams, and each team's doctor
 * his own service packages. Each test has a stand-in of its own, as the cancel is kept.
 */
@RunWith(RobolectricTestRunner.class)
public class FamilyDoctorJobTest extends FreshStandInTest {

    // The app registers its route tables by name and the libraries read their R classes at run
    // time; naming them here makes build/test.sh compile them.
    private static final Class<?>[] BY_NAME = {ARouter$$Root$$familyDoctor.class, androidx.appcompat.R.class,
            androidx.appcompat.resources.R.class, androidx.recyclerview.R.class, androidx.core.R.class,
            androidx.fragment.R.class, androidx.coordinatorlayout.R.class, com.google.android.material.R.class};

    /**
     * LoginHelper is reached through getInstance, so the login set by login() would outlast the
     * test and reach the next one unless it is cleared here.
     */
    @After
    public void logout() {
        LoginHelper.getInstance().setLoginVo(null);
    }

    /**
     * Under Robolectric, navigation() does not launch anything; the started intent is only
     * recorded. It is read back from the application's shadow and handed to open, which brings the
     * screen up from that intent.
     */
    private static SignSummaryActivity openByRoute() {
        ARouter.getInstance().build("/familyDoctor/SignSummaryActivity").navigation();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return open(SignSummaryActivity.class, intent);
    }

    @Test
    public void signNowLeadsFromAreaToTeamDoctorsAndTheirPackages() {
        login();
        SignSummaryActivity summary = openByRoute();
        assertEquals(2, rows(summary, R.id.rv_sign_summary));
        assertTrue(shows(summary, "待签约"));

        summary.findViewById(R.id.rl_guide_sign_now).performClick();
        CitySummaryActivity city = follow(summary, CitySummaryActivity.class);
        // There are four districts, and row 0 is 鼓楼区, which the query checked next must carry.
        assertEquals(4, rows(city, R.id.rv_ehui_flexible_content));
        tapRow(city, R.id.rv_ehui_flexible_content, 0);

        HospitalSummaryActivity hospital = follow(city, HospitalSummaryActivity.class);
        // The district tapped is sent by name in the hospital query, so the hospital list depends
        // on the pick.
        assertTrue(server.lastBody("portal.app.findHosp").contains("鼓楼区"));
        assertEquals(3, rows(hospital, R.id.rv_ehui_flexible_content));
        tapRow(hospital, R.id.rv_ehui_flexible_content, 0);
        // The team dialog is looked up only after this settle.
        settle(hospital);
        // the hospital's teams come up in a dialog; confirming opens the chosen team's doctors
        DialogFragment teams = (DialogFragment) hospital.getSupportFragmentManager().findFragmentByTag("TeamSummaryDialog");
        // No team is tapped before confirming, so the doctors screen opens for the team the dialog
        // holds by default.
        teams.getView().findViewById(R.id.btn_ummary_confirm).performClick();

        DoctorSummaryActivity doctors = follow(hospital, DoctorSummaryActivity.class);
        // One screen makes two requests: the doctor list for team T001 and then the info of doctor
        // D001. The packages list comes from the second.
        assertTrue(server.lastBody("portal.app.findDoctorList").contains("T001"));
        assertEquals(3, rows(doctors, R.id.rv_doctor_summary_infos));
        assertTrue(server.lastBody("portal.app.findDrInfo").contains("D001"));
        assertEquals(3, rows(doctors, R.id.rc_doctor_summary_servcie_pk));
        assertTrue(shows(doctors, "请选择张三的服务包"));
    }

    @Test
    public void signedRecordShowsItsDetailsAndProtocol() {
        login();
        SignSummaryActivity summary = openByRoute();
        // Row 0 is a record that is already signed, so its details name a current doctor.
        tapRow(summary, R.id.rv_sign_summary, 0);

        SignDetailActivity detail = follow(summary, SignDetailActivity.class);
        assertTrue(shows(detail, "当前签约医生：陈明"));
        assertEquals(2, rows(detail, R.id.rv_item_sign_detail_service));
        detail.findViewById(R.id.rl_sign_protocol).performClick();

        SignProtocolActivity protocol = follow(detail, SignProtocolActivity.class);
        // The protocol text is fetched per team, here T001.
        assertTrue(server.lastBody("portal.app.findAgreeMent").contains("T001"));
        assertTrue(shows(protocol, "签约周期为一年"));
    }

    @Test
    public void pickedDistrictListsItsHospitals() {
        login();
        SignSummaryActivity summary = openByRoute();
        summary.findViewById(R.id.rl_guide_sign_now).performClick();
        CitySummaryActivity city = follow(summary, CitySummaryActivity.class);

        // 鼓楼区, then 台江区
        tapRow(city, R.id.rv_ehui_flexible_content, 0);
        // The same city screen is tapped twice, and each tap starts a new hospital screen. follow
        // returns the one started last.
        HospitalSummaryActivity gulou = follow(city, HospitalSummaryActivity.class);
        assertEquals(3, rows(gulou, R.id.rv_ehui_flexible_content));
        assertTrue(shows(gulou, "鼓楼区社区卫生服务中心"));
        // Checking that the other district's centre is absent shows the list is filtered by
        // district and is not one fixed list.
        assertFalse(shows(gulou, "台江区社区卫生服务中心"));
        tapRow(city, R.id.rv_ehui_flexible_content, 1);
        HospitalSummaryActivity taijiang = follow(city, HospitalSummaryActivity.class);
        assertTrue(shows(taijiang, "台江区社区卫生服务中心"));
        assertFalse(shows(taijiang, "鼓楼区社区卫生服务中心"));
    }

    @Test
    public void eachHospitalOffersItsOwnTeams() {
        login();
        // 台江区's first hospital, then 仓山区's
        DoctorSummaryActivity taijiang = firstTeamOf(1, 0);
        assertTrue(server.lastBody("portal.app.findTeam").contains("H004"));
        assertTrue(shows(taijiang, "王强"));
        assertFalse(shows(taijiang, "陈明"));
        // The arguments are district row 2 and hospital row 0. Its team's doctor differs from the
        // previous one.
        DoctorSummaryActivity cangshan = firstTeamOf(2, 0);
        assertTrue(shows(cangshan, "黄丽"));
        assertFalse(shows(cangshan, "王强"));
    }

    @Test
    public void eachTeamsDoctorOffersHisOwnPackages() {
        login();
        // 鼓楼区's 东街 station (周敏), then 晋安区's centre (何军)
        DoctorSummaryActivity dongjie = firstTeamOf(0, 1);
        assertTrue(server.lastBody("portal.app.findDrInfo").contains("D008"));
        assertEquals(2, rows(dongjie, R.id.rc_doctor_summary_servcie_pk));
        assertTrue(shows(dongjie, "儿童健康服务包"));
        assertTrue(shows(dongjie, "请选择张三的服务包"));
        DoctorSummaryActivity jinan = firstTeamOf(3, 0);
        assertTrue(server.lastBody("portal.app.findDrInfo").contains("D011"));
        assertEquals(2, rows(jinan, R.id.rc_doctor_summary_servcie_pk));
        assertTrue(shows(jinan, "慢病管理服务包"));
        assertFalse(shows(jinan, "儿童健康服务包"));

        // a team that no doctor belongs to: no doctor cards, so no packages either
        DoctorSummaryActivity none = open(DoctorSummaryActivity.class, DoctorSummaryActivity.getIntent(new Gson().fromJson(
                "{\"team\":\"T099\",\"teamName\":\"无此团队\",\"drName\":\"无\"}", TeamSummaryEntity.TeamSummary.class)));
        assertTrue(server.lastBody("portal.app.findDoctorList").contains("T099"));
        // With no doctor rows there is no doctor whose packages could be fetched, so both lists
        // stay empty.
        assertEquals(0, rows(none, R.id.rv_doctor_summary_infos));
        assertEquals(0, rows(none, R.id.rc_doctor_summary_servcie_pk));
    }

    /** The doctors of the first team that the hospital at row of the district's row offers. */
    private static DoctorSummaryActivity firstTeamOf(int district, int row) {
        // Each call opens a fresh summary. district is a row in the city list, and row is a row in
        // the hospital list that district brings up.
        SignSummaryActivity summary = openByRoute();
        summary.findViewById(R.id.rl_guide_sign_now).performClick();
        CitySummaryActivity city = follow(summary, CitySummaryActivity.class);
        tapRow(city, R.id.rv_ehui_flexible_content, district);
        HospitalSummaryActivity hospital = follow(city, HospitalSummaryActivity.class);
        tapRow(hospital, R.id.rv_ehui_flexible_content, row);
        // As in the first test, the dialog is read only after settling. Otherwise the tag lookup
        // would come before the dialog is shown.
        settle(hospital);
        DialogFragment teams = (DialogFragment) hospital.getSupportFragmentManager().findFragmentByTag("TeamSummaryDialog");
        teams.getView().findViewById(R.id.btn_ummary_confirm).performClick();
        return follow(hospital, DoctorSummaryActivity.class);
    }

    @Test
    public void yesSendsTheRecordsCancelAndLeadsBackToTheSummary() {
        login();
        SignSummaryActivity summary = openByRoute();
        // The second record is the one whose cancel is sent below.
        tapRow(summary, R.id.rv_sign_summary, 1);
        SignDetailActivity detail = follow(summary, SignDetailActivity.class);

        detail.findViewById(R.id.rl_sign_detail_cancel).performClick();
        // The confirm dialog is looked up only after this settle.
        settle(detail);
        DialogFragment confirm = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("ConfirmDialog");
        // In this dialog, the button with the negative id is the answer that goes ahead.
        confirm.getView().findViewById(R.id.tv_ehui_confirm_negative).performClick(); // 是
        settle(detail);

        String sent = server.lastBody("portal.app.cancelSign");
        // sent is the failure message, so a failing run prints the body that went out, or null
        // when no cancel was recorded. Both values must be in it.
        assertTrue(sent, sent != null && sent.contains("20002") && sent.contains("T002"));
        // the reply leads back to the summary, which now lists the record as withdrawn
        SignSummaryActivity after = follow(detail, SignSummaryActivity.class);
        assertTrue(shows(after, "已退约"));
        // The record that was awaiting signing no longer shows that state.
        assertFalse(shows(after, "待签约"));
    }
}
