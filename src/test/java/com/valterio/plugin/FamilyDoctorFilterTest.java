package com.valterio.plugin;

import static com.taltalio.jyt.guide.Screens.follow;
import static com.taltalio.jyt.guide.Screens.login;
import static com.taltalio.jyt.guide.Screens.open;
import static com.taltalio.jyt.guide.Screens.rows;
import static com.taltalio.jyt.guide.Screens.shows;
import static com.taltalio.jyt.guide.Screens.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.jyt.R;
import com.taltalio.jyt.mine.utils.LoginHelper;
import com.valterio.plugin.familyDoctor.activity.CitySummaryActivity;
import com.valterio.plugin.familyDoctor.activity.HospitalSummaryActivity;
import com.valterio.plugin.familyDoctor.activity.SignSummaryActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.BackendStandIn;

/** Family doctor signing: the district picked lists that district's hospitals. */
@RunWith(RobolectricTestRunner.class)
public class FamilyDoctorFilterTest {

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
    public void pickedDistrictListsItsHospitals() {
        login();
        ARouter.getInstance().build("/familyDoctor/SignSummaryActivity").navigation();
        SignSummaryActivity summary = open(SignSummaryActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        summary.findViewById(R.id.rl_guide_sign_now).performClick();
        CitySummaryActivity city = follow(summary, CitySummaryActivity.class);

        // 鼓楼区, then 台江区
        tapRow(city, R.id.rv_ehui_flexible_content, 0);
        HospitalSummaryActivity gulou = follow(city, HospitalSummaryActivity.class);
        assertEquals(3, rows(gulou, R.id.rv_ehui_flexible_content));
        assertTrue(shows(gulou, "鼓楼区社区卫生服务中心"));
        assertFalse(shows(gulou, "台江区社区卫生服务中心"));
        tapRow(city, R.id.rv_ehui_flexible_content, 1);
        HospitalSummaryActivity taijiang = follow(city, HospitalSummaryActivity.class);
        assertTrue(shows(taijiang, "台江区社区卫生服务中心"));
        assertFalse(shows(taijiang, "鼓楼区社区卫生服务中心"));
    }
}
