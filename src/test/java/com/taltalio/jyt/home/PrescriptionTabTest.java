package com.taltalio.jyt.home;

import static com.taltalio.jyt.guide.Screens.findList;
import static com.taltalio.jyt.guide.Screens.login;
import static com.taltalio.jyt.guide.Screens.open;
import static com.taltalio.jyt.guide.Screens.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.taltalio.jyt.R;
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
 * 续方申请's second tab (申请记录): each request is shown on the background of its status.
 */
@RunWith(RobolectricTestRunner.class)
public class PrescriptionTabTest {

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
    public void applyTabShowsEachRequestOnItsStatusColour() {
        login();
        RenewPrescriptionActivity renew = open(RenewPrescriptionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RenewPrescriptionActivity.class));
        TabLayout tabs = renew.findViewById(R.id.tab_layout_renew);
        tabs.getTabAt(1).select();
        settle(renew);
        assertTrue(server.services().contains("portal.app.prescription.apply.list"));

        // the stand-in's two requests: 0 (申请中) and 2 (已通过)
        RecyclerView list = findList(renew, R.id.rv_renew_summary);
        assertEquals(2, list.getAdapter().getItemCount());
        int[] colours = new int[2];
        for (int i = 0; i < 2; i++) {
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            assertEquals("示例诊疗中心", ((TextView) row.itemView.findViewById(R.id.tv_prescription_organization_name)).getText().toString());
            ImageView bg = row.itemView.findViewById(R.id.iv_prescription_status_bg);
            colours[i] = ((GradientDrawable) bg.getBackground().getCurrent()).getColor().getDefaultColor();
        }
        assertNotEquals(colours[0], colours[1]);
    }
}
