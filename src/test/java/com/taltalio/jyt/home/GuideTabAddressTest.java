package com.taltalio.jyt.home;

import static com.taltalio.jyt.guide.Screens.login;
import static com.taltalio.jyt.guide.Screens.open;
import static com.taltalio.jyt.guide.Screens.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.viewpager2.widget.ViewPager2;

import com.taltalio.inquiry.outer.PatientTask;
import com.taltalio.jyt.MainActivity;
import com.taltalio.jyt.R;
import com.taltalio.jyt.mine.utils.LoginHelper;
import com.tencent.smtt.sdk.WebView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.BackendStandIn;

/** The 就医 tab of the main screen loads its consult page from the server the jyt.server setting names. */
@RunWith(RobolectricTestRunner.class)
public class GuideTabAddressTest {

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
    public void guideTabLoadsTheConsultPageFromTheSetServer() {
        login();
        // after a login the app hands its session id to the inquiry part
        PatientTask.getInstance().loginBySessionId("S-GUIDE-7", null);
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.item_menu_guide).performClick();
        settle(main);

        assertEquals(1, ((ViewPager2) main.findViewById(R.id.main_pager)).getCurrentItem());
        String url = ((WebView) main.findViewById(R.id.index_webview)).getUrl();
        assertTrue(url, url.startsWith(server.url() + "/ihp/consult/index.html#/robotChat?sessionId=S-GUIDE-7&platId="));
    }
}
