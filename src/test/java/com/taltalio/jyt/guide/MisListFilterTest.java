package com.taltalio.jyt.guide;

import static com.taltalio.jyt.guide.Screens.follow;
import static com.taltalio.jyt.guide.Screens.login;
import static com.taltalio.jyt.guide.Screens.open;
import static com.taltalio.jyt.guide.Screens.rows;
import static com.taltalio.jyt.guide.Screens.shows;
import static com.taltalio.jyt.guide.Screens.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalio.jyt.R;
import com.taltalio.jyt.guide.activity.HospitalActivity;
import com.taltalio.jyt.guide.activity.IndexActivity;
import com.taltalio.jyt.guide.activity.MisListActivity;
import com.taltalio.jyt.guide.fragment.MenuFragment;
import com.taltalio.jyt.mine.utils.LoginHelper;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubs.server.BackendStandIn;

/** 就诊结算 of the hospital guide: the 门诊 and the 住院 menu each list their own settlements. */
@RunWith(RobolectricTestRunner.class)
public class MisListFilterTest {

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
    public void outpatientAndInpatientMenusListTheirOwnSettlements() {
        login();
        HospitalActivity hospitals = open(HospitalActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HospitalActivity.class).putExtra("param", "guide"));
        tapRow(hospitals, R.id.guide_list, 0);
        IndexActivity index = follow(hospitals, IndexActivity.class);
        List<Fragment> pages = new ArrayList<>();
        for (Fragment f : index.getSupportFragmentManager().getFragments()) {
            if (f instanceof MenuFragment) {
                pages.add(f);
            }
        }

        // 门诊服务's fourth menu (…MisListActivity#01)
        tapMenu(pages.get(0), 3);
        MisListActivity outpatient = follow(index, MisListActivity.class);
        assertEquals(2, rows(outpatient, R.id.mis_list));
        assertTrue(shows(outpatient, "心血管内科"));
        assertFalse(shows(outpatient, "骨科"));

        // 住院服务's fourth menu (…MisListActivity#02)
        tapMenu(pages.get(1), 3);
        MisListActivity inpatient = follow(index, MisListActivity.class);
        assertEquals(1, rows(inpatient, R.id.mis_list));
        assertTrue(shows(inpatient, "骨科"));
        assertFalse(shows(inpatient, "心血管内科"));
    }

    private static void tapMenu(Fragment page, int position) {
        RecyclerView menus = page.getView().findViewById(R.id.index_menu);
        menus.findViewHolderForAdapterPosition(position).itemView.performClick();
    }
}
