package com.valterio.plugin;

import static com.taltalio.jyt.guide.Screens.follow;
import static com.taltalio.jyt.guide.Screens.login;
import static com.taltalio.jyt.guide.Screens.open;
import static com.taltalio.jyt.guide.Screens.settle;
import static com.taltalio.jyt.guide.Screens.shows;
import static com.taltalio.jyt.guide.Screens.tapRow;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.DialogFragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Root$$familyDoctor;
import com.taltalio.jyt.R;
import com.taltalio.jyt.mine.utils.LoginHelper;
import com.valterio.plugin.familyDoctor.activity.SignDetailActivity;
import com.valterio.plugin.familyDoctor.activity.SignSummaryActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.BackendStandIn;

/** Family doctor: cancelling a signing from its details sends the record's cancel and shows it kept. */
@RunWith(RobolectricTestRunner.class)
public class CancelSignTest {

    // route table and library R classes read by name at run time (see FamilyDoctorJobTest)
    private static final Class<?>[] BY_NAME = {ARouter$$Root$$familyDoctor.class, androidx.appcompat.R.class,
            androidx.appcompat.resources.R.class, androidx.recyclerview.R.class, androidx.core.R.class,
            androidx.fragment.R.class, androidx.coordinatorlayout.R.class, com.google.android.material.R.class};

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
    public void yesSendsTheRecordsCancelAndLeadsBackToTheSummary() {
        login();
        ARouter.getInstance().build("/familyDoctor/SignSummaryActivity").navigation();
        SignSummaryActivity summary = open(SignSummaryActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        tapRow(summary, R.id.rv_sign_summary, 1);
        SignDetailActivity detail = follow(summary, SignDetailActivity.class);

        detail.findViewById(R.id.rl_sign_detail_cancel).performClick();
        settle(detail);
        DialogFragment confirm = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("ConfirmDialog");
        confirm.getView().findViewById(R.id.tv_ehui_confirm_negative).performClick(); // 是
        settle(detail);

        String sent = server.lastBody("portal.app.cancelSign");
        assertTrue(sent, sent != null && sent.contains("20002") && sent.contains("T002"));
        // the reply leads back to the summary, which now lists the record as withdrawn
        SignSummaryActivity after = follow(detail, SignSummaryActivity.class);
        assertTrue(shows(after, "已退约"));
        assertFalse(shows(after, "待签约"));
    }
}
