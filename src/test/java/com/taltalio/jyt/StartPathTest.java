package com.taltalio.jyt;

import static com.taltalio.jyt.guide.Screens.follow;
import static com.taltalio.jyt.guide.Screens.open;
import static com.taltalio.jyt.guide.Screens.rows;
import static com.taltalio.jyt.guide.Screens.settle;
import static com.taltalio.jyt.guide.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.taltalio.jyt.mine.activity.LoginActivity;
import com.taltalio.jyt.mine.utils.LoginHelper;
import com.taltalio.jyt.utils.SPHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start path from the launcher: guide pages on a first start, then the main screen with its
 * five tabs, filled from the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest extends StandInTest {

    /** A first start: nobody is logged in. */
    @Before
    public void loggedOut() {
        // Clearing the login before each test makes the app take the logged-out branch, which the
        // guide-tab check at the end relies on.
        LoginHelper.getInstance().setLoginVo(null);
    }

    @Test
    public void launcherGoesThroughGuidePagesToMainScreenWithServedHomeTab() {
        Application app = RuntimeEnvironment.getApplication();
        // The package's launcher intent is used, so the path starts the way a home-screen tap
        // would start it rather than from a chosen activity.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        LaunchActivity launcher = open(LaunchActivity.class, launch);

        // first start: the guide pages, whose last page has the button that leaves them
        SwiftActivity swift = follow(launcher, SwiftActivity.class);
        ViewPager pages = swift.findViewById(R.id.vp_splash);
        // Three guide pages; index 2 is the last one, and passing false switches to it at once
        // instead of scrolling smoothly, so settle sees the final page.
        assertEquals(3, pages.getAdapter().getCount());
        pages.setCurrentItem(2, false);
        settle(swift);
        assertTrue(shows(swift, "亲情账号"));
        assertEquals(View.VISIBLE, swift.findViewById(R.id.swift_select_2).getVisibility());
        // A plain findViewById could return swift_submit from a page that is not shown, so the
        // visible copy is looked up instead.
        clickVisible(swift.getWindow().getDecorView(), R.id.swift_submit);
        MainActivity main = follow(swift, MainActivity.class);
        // The flag is read with true as its default, so reading false proves the guide wrote it;
        // had nothing been written, the default would fail the assert.
        assertFalse(SPHelper.get("SP_SPLASH_SCANED", true));

        // home tab: the menus the stand-in serves; the agreement dialog shows its text
        assertTrue(server.services().contains("app.getMedicalIndexListApp"));
        assertTrue(rows(main, R.id.rv_home_menus) > 0);
        // The latest dialog is the agreement dialog the home tab shows; it is dismissed before the
        // bottom-bar clicks that follow.
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertNotNull(agreement);
        assertTrue(agreement.isShowing());
        assertTrue(showsIn(agreement.getWindow().getDecorView(), "用户服务协议和隐私政策"));
        agreement.dismiss();

        // bottom bar: the mine tab opens; the guide tab needs a login while logged out
        ViewPager2 tabs = main.findViewById(R.id.main_pager);
        main.findViewById(R.id.item_menu_mine).performClick();
        settle(main);
        // The mine tab is pager page 4, and the health-card view selects page 2.
        assertEquals(4, tabs.getCurrentItem());
        main.findViewById(R.id.iv_main_tab_health_card).performClick();
        settle(main);
        assertEquals(2, tabs.getCurrentItem());
        main.findViewById(R.id.item_menu_guide).performClick();
        // While logged out, the guide tab starts LoginActivity instead of switching, so the pager
        // stays on page 2.
        assertEquals(LoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(2, tabs.getCurrentItem());
    }

    @Test
    public void splashPagesUseNowOpensMainScreen() {
        SplashActivity splash = open(SplashActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        ViewPager pages = splash.findViewById(R.id.vp_splash);
        assertEquals(3, pages.getAdapter().getCount());
        pages.setCurrentItem(2, false);
        settle(splash);
        clickVisible(splash.getWindow().getDecorView(), R.id.bt_use_now);
        follow(splash, MainActivity.class);
        assertFalse(SPHelper.get("SP_SPLASH_SCANED", true));
    }

    /**
     * Depth-first search: it returns true as soon as any TextView, or a subclass such as a Button,
     * holds the text as a substring; a view that is neither a TextView nor a group gives false.
     */
    private static boolean showsIn(View root, String text) {
        if (root instanceof android.widget.TextView && ((android.widget.TextView) root).getText().toString().contains(text)) {
            return true;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                if (showsIn(((android.view.ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Clicks the shown view with the given id (each pager page has its own copy of the id). */
    private static void clickVisible(View root, int id) {
        View found = findShown(root, id);
        assertNotNull(found);
        found.performClick();
    }

    private static View findShown(View v, int id) {
        // VISIBLE checks the view alone, while isShown also checks every ancestor, so a copy on a
        // hidden page is skipped even when its own visibility is VISIBLE.
        if (v.getId() == id && v.getVisibility() == View.VISIBLE && v.isShown()) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View f = findShown(((android.view.ViewGroup) v).getChildAt(i), id);
                if (f != null) {
                    return f;
                }
            }
        }
        // The first match in pre-order wins; null means no shown copy, which clickVisible turns
        // into an assertion failure.
        return null;
    }
}
