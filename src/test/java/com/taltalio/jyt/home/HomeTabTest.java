package com.taltalio.jyt.home;

import static com.taltalio.jyt.guide.Screens.login;
import static com.taltalio.jyt.guide.Screens.rows;
import static com.taltalio.jyt.guide.Screens.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.taltalio.jyt.R;
import com.taltalio.jyt.home.activity.NoticeActivity;
import com.taltalio.jyt.home.fragment.NewHomePageFragment;
import com.taltalio.jyt.mine.utils.LoginHelper;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.BackendStandIn;

/**
 * The home tab against the backend stand-in: served menus split by fromType, banner slides plus the
 * fixed elderly entrance, the first three science articles; the notice bell opens the notices.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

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
    public void homeTabShowsServedMenusBannersAndNoticesAndOpensNotices() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new NewHomePageFragment()).commitNow();
        settle(host);

        assertTrue(server.services().contains("app.getMedicalIndexListApp"));
        // every fromType 01 menu of the served list (26), on pages of 3 x 4 (HorizontalPageLayoutManager)
        assertEquals(26, rows(host, R.id.rv_home_menus));
        assertEquals(2, rows(host, R.id.rv_internet_hosp_menus)); // fromType 02
        assertEquals(3, rows(host, R.id.rv_home_kp));             // first three of four articles
        // two served slides and the fixed elderly entrance
        assertEquals(3, pager(host.findViewById(R.id.banner)).getAdapter().getCount());

        login();
        host.findViewById(R.id.home_notice).performClick();
        settle(host);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(NoticeActivity.class.getName(), next.getComponent().getClassName());
    }

    private static ViewPager pager(View v) {
        if (v instanceof ViewPager) {
            return (ViewPager) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ViewPager p = pager(((ViewGroup) v).getChildAt(i));
                if (p != null) {
                    return p;
                }
            }
        }
        return null;
    }
}
