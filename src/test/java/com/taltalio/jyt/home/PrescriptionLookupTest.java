package com.taltalio.jyt.home;

import static com.taltalio.jyt.guide.Screens.follow;
import static com.taltalio.jyt.guide.Screens.login;
import static com.taltalio.jyt.guide.Screens.open;
import static com.taltalio.jyt.guide.Screens.settle;
import static com.taltalio.jyt.guide.Screens.shows;
import static com.taltalio.jyt.guide.Screens.tapRow;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.android.material.tabs.TabLayout;
import com.taltalio.jyt.R;
import com.taltalio.jyt.home.activity.ApplyDetailActivity;
import com.taltalio.jyt.home.activity.PrescribeDetailActivity;
import com.taltalio.jyt.home.activity.RenewPrescriptionActivity;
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
 * Each prescription, and each renewal request, of the renewal screen opens its own detail.
 */
@RunWith(RobolectricTestRunner.class)
public class PrescriptionLookupTest {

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
    public void eachPrescriptionAndRequestOpensItsOwnDetail() {
        login();
        RenewPrescriptionActivity renew = open(RenewPrescriptionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RenewPrescriptionActivity.class));
        tapRow(renew, R.id.rv_renew_summary, 1);
        PrescribeDetailActivity diabetes = follow(renew, PrescribeDetailActivity.class);
        assertTrue(shows(diabetes, "二甲双胍缓释片"));
        assertFalse(shows(diabetes, "硝苯地平缓释片"));
        tapRow(renew, R.id.rv_renew_summary, 0);
        assertTrue(shows(follow(renew, PrescribeDetailActivity.class), "硝苯地平缓释片"));

        ((TabLayout) renew.findViewById(R.id.tab_layout_renew)).getTabAt(1).select();
        settle(renew);
        tapRow(renew, R.id.rv_renew_summary, 1);
        ApplyDetailActivity passed = follow(renew, ApplyDetailActivity.class);
        assertTrue(shows(passed, "2型糖尿病"));
        assertTrue(shows(passed, "审核通过"));
        tapRow(renew, R.id.rv_renew_summary, 0);
        ApplyDetailActivity pending = follow(renew, ApplyDetailActivity.class);
        assertTrue(shows(pending, "高血压"));
        assertFalse(shows(pending, "2型糖尿病"));
    }
}
