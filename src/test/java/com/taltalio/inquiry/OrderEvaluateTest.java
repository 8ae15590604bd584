package com.taltalio.inquiry;

import static com.taltalio.inquiry.InquiryScreens.follow;
import static com.taltalio.inquiry.InquiryScreens.shows;
import static com.taltalio.inquiry.InquiryScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.ListView;

import com.taltalio.inquiry.activity.EvaluateDetailActivity;
import com.taltalio.inquiry.activity.OrderListActivity;
import com.taltalio.inquiry.outer.PatientTask;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.server.BackendStandIn;

/**
 * A finished consult (status "04") in the patient's order list offers 服务评价, which opens the
 * evaluation of that order (which, like every inquiry screen, closes at the refused licence check).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OrderEvaluateTest {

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
    public void finishedConsultOffersServiceEvaluation() {
        Application app = InquiryScreens.setUp();
        InquiryScreens.loginPatient();
        PatientTask.getInstance().orderList(app);
        OrderListActivity orders = follow(new Activity() {
        }, OrderListActivity.class);
        ListView list = orders.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.lv_order);

        // the stand-in's finished video consult with 张伟, under the list's refresh header
        View row = list.getAdapter().getView(3, null, list);
        assertEquals("张伟", text(row, R.id.tv_name));
        assertTrue(shows(row, "服务评价"));
        row.findViewById(R.id.btn_deal_sigle).performClick();

        EvaluateDetailActivity evaluate = follow(orders, EvaluateDetailActivity.class);
        assertTrue(shows(evaluate.getWindow().getDecorView(), "张伟"));
    }
}
