package com.taltalio.inquiry;

import static com.taltalio.inquiry.InquiryScreens.follow;
import static com.taltalio.inquiry.InquiryScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.taltalio.inquiry.activity.OrderListActivity;
import com.taltalio.inquiry.fragment.OrderListFragment;
import com.taltalio.inquiry.outer.PatientTask;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.server.BackendStandIn;

/**
 * The patient's consult orders, opened from the app: the list asks for its orders and every inquiry
 * screen asks the gateway whether this app is licensed; the licence server's stand-in refuses, so
 * the screens close (the order detail, reached by tapping a row, is out of reach).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OrdersTest {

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

    @Test
    public void orderListIsClosedByTheRefusedLicenceCheck() {
        Application app = InquiryScreens.setUp();
        InquiryScreens.loginPatient();
        PatientTask.getInstance().orderList(app);
        OrderListActivity opened = follow(new Activity() {
        }, OrderListActivity.class);
        String check = server.lastBody("ihp-gateway.apihop.sdk.common");
        assertTrue(check.contains("hopMMPayAppSms.validateSign"));
        assertTrue(check.contains(app.getPackageName()));
        assertTrue(opened.isFinishing());

        // the order list it asked for still arrives while it closes
        assertTrue(server.lastBody("ihp-gateway.api.consult.getConsultList").contains("\"pageNo\":1"));
        Fragment all = opened.getSupportFragmentManager().getFragments().get(0);
        assertTrue(all instanceof OrderListFragment);
        ListView list = all.getView().findViewById(R.id.lv_order);
        // the refresh header, the stand-in's three orders and the load-more footer
        assertEquals(5, list.getAdapter().getCount());
        assertEquals("王明", text(list.getAdapter().getView(1, null, list), R.id.tv_name));
    }
}
