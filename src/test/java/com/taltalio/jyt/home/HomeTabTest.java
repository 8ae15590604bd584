package com.taltalio.jyt.home;

import static com.taltalio.jyt.guide.Screens.login;
import static com.taltalio.jyt.guide.Screens.open;
import static com.taltalio.jyt.guide.Screens.rows;
import static com.taltalio.jyt.guide.Screens.settle;
import static com.taltalio.jyt.guide.Screens.shows;
import static com.taltalio.jyt.guide.Screens.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.taltalio.inquiry.activity.SearchDeptActivity;
import com.taltalio.inquiry.utils.UserHelper;
import com.taltalio.jyt.R;
import com.taltalio.jyt.StandInTest;
import com.taltalio.jyt.base.activity.ShareWebViewActivity;
import com.taltalio.jyt.home.activity.NoticeActivity;
import com.taltalio.jyt.home.fragment.NewHomePageFragment;
import com.taltalio.jyt.mine.mpresenter.LoginPresenter;
import com.taltalio.jyt.mine.utils.LoginHelper;
import com.taltalio.jyt.news.activity.HealthInfoDetailActivity;
import com.taltalio.jyt.news.activity.NCPSummaryActivity;
import com.taltalio.jyt.weight.viewpager.banner.Banner;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The home tab against the backend stand-in: served menus split by fromType, banner slides plus the
 * fixed elderly entrance, the first three science articles; the notice bell opens the notices.
 * Where they lead: the internet hospital's menus open the online inquiry, a banner opens its page
 * on the server or its article, a science row its own article page on the server, and the bottom
 * banner opens the epidemic menus.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest extends StandInTest {

    private FragmentActivity host;

    /** The home tab in its host activity, with the stand-in's replies in. */
    private void openHomeTab() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new NewHomePageFragment()).commitNow();
        settle(host);
    }

    @Test
    public void homeTabShowsServedMenusBannersAndNoticesAndOpensNotices() {
        openHomeTab();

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

    @Test
    public void inquiryMenusOpenTheInquiryModule() {
        login();
        openHomeTab();
        // after its own login the app signs the inquiry in with the session it gets for the user's
        UserHelper.getInstance().logout();
        new LoginPresenter().requestNetSessionId(LoginHelper.getInstance().getLoginVo().getSessionId());
        settle(host);
        assertEquals("张三", UserHelper.getInstance().getUserName());

        tapRow(host, R.id.rv_internet_hosp_menus, 0); // 在线问诊
        settle(host);
        assertTrue(server.services().contains("ihp-gateway.api.patient.out.listOutRecords"));
        assertEquals(SearchDeptActivity.class.getName(), next().getComponent().getClassName());

        tapRow(host, R.id.rv_internet_hosp_menus, 1); // 复诊续方
        settle(host);
        assertEquals(SearchDeptActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void bannersOpenTheirPageOnTheServerOrTheirArticle() {
        login();
        openHomeTab();
        tapBanner(R.id.banner, 0); // 春季流感防治指南: a page of the server
        settle(host);
        Intent page = next();
        assertEquals(ShareWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url"), page.getStringExtra("url")
                .startsWith(server.url() + "/ehc-portal-web/news/detail?id=101"));

        tapBanner(R.id.banner, 1); // 正确洗手的六个步骤: no address, the app's article
        settle(host);
        Intent article = next();
        assertEquals(HealthInfoDetailActivity.class.getName(), article.getComponent().getClassName());
        Activity shown = open(HealthInfoDetailActivity.class, article);
        assertTrue(server.lastBody("portal.app.getHealthInfo").contains("\"id\":\"901\""));
        assertTrue(shows(shown, "第一步：掌心相对"));
    }

    @Test
    public void scienceRowsOpenTheirOwnArticlePageOnTheServer() throws IOException {
        openHomeTab();
        String first = openedPage(0);  // 高血压患者的日常饮食
        assertEquals(server.url() + "/news/301.html", first);
        String third = openedPage(2);  // 如何科学地进行体检
        assertEquals(server.url() + "/news/303.html", third);

        // each page is its own article, not the other row's
        assertTrue(fetch(first).contains("<title>高血压患者的日常饮食</title>"));
        assertFalse(fetch(first).contains("如何科学地进行体检"));
        assertTrue(fetch(third).contains("<title>如何科学地进行体检</title>"));
        assertFalse(fetch(third).contains("高血压患者的日常饮食"));
    }

    @Test
    public void bottomBannerOpensTheEpidemicMenus() {
        login();
        openHomeTab();
        tapBanner(R.id.banner_bottom, 0); // 新冠肺炎
        settle(host);
        Intent intent = next();
        assertNotNull(intent);
        NCPSummaryActivity ncp = open(NCPSummaryActivity.class, intent);
        assertEquals(3, rows(ncp, R.id.rv_ncp_summary));
        assertTrue(shows(ncp, "防控须知"));
        assertTrue(shows(ncp, "核酸检测报告"));
        assertFalse(shows(ncp, "在线问诊"));
    }

    /** Taps the science row, opens the web page it starts and gives the address the page loads. */
    private String openedPage(int row) {
        tapRow(host, R.id.rv_home_kp, row);
        settle(host);
        Intent intent = next();
        assertEquals(ShareWebViewActivity.class.getName(), intent.getComponent().getClassName());
        Activity page = open(ShareWebViewActivity.class, intent);
        String loaded = ((WebView) page.findViewById(R.id.share_webview_webView)).getUrl();
        assertEquals(intent.getStringExtra("url"), loaded);
        return loaded;
    }

    /** The page at url, as a browser gets it. */
    private static String fetch(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Shows the banner's page at position and taps it. */
    private void tapBanner(int bannerId, int position) {
        Banner banner = host.findViewById(bannerId);
        banner.stopAutoPlay();
        ViewPager pager = pager(banner);
        pager.setCurrentItem(position, false);
        settle(host);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                pager.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no page shown at " + position);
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
