package com.taltalio.inquiry;

import static com.taltalio.inquiry.InquiryScreens.follow;
import static com.taltalio.inquiry.InquiryScreens.open;
import static com.taltalio.inquiry.InquiryScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.taltalio.inquiry.activity.OrderDetailActivity;
import com.taltalio.inquiry.activity.OrderListActivity;
import com.taltalio.inquiry.fragment.OrderListFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.server.BackendStandIn;

/**
 * The patient's consult orders: the order list by status and an order's detail.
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
    public void orderListLeadsToOrderDetail() {
        Application app = InquiryScreens.setUp();
        InquiryScreens.loginPatient();
        OrderListActivity orders = open(OrderListActivity.class, OrderListActivity.getIntent(app));

        Fragment all = orders.getSupportFragmentManager().getFragments().get(0);
        assertTrue(all instanceof OrderListFragment);
        ListView list = all.getView().findViewById(R.id.lv_order);
        // the refresh header, the stand-in's three orders and the load-more footer
        assertEquals(5, list.getAdapter().getCount());
        assertTrue(server.lastBody("ihp-gateway.api.consult.getConsultList").contains("\"pageNo\":1"));

        View first = list.getAdapter().getView(1, null, list);
        assertEquals("王明", text(first, R.id.tv_name));
        list.performItemClick(first, 1, 1);
        OrderDetailActivity detail = follow(orders, OrderDetailActivity.class);
        assertEquals("ORD202403150001", text(detail.getWindow().getDecorView(), R.id.tv_order_no));
        assertEquals("20.00元", text(detail.getWindow().getDecorView(), R.id.tv_order_amount));
        assertEquals("联系医生", text(detail.getWindow().getDecorView(), R.id.bt_order_detail_right));
    }
}
