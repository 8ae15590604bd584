package com.taltalio.jyt.home;

import static com.taltalio.jyt.guide.Screens.open;
import static com.taltalio.jyt.guide.Screens.settle;
import static com.taltalio.jyt.guide.Screens.shows;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.taltalio.jyt.R;
import com.taltalio.jyt.home.activity.PriceEnquiryActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.BackendStandIn;

/** 价格查询 (a home menu): the rows of the browse tabs and of a search name their drugs. */
@RunWith(RobolectricTestRunner.class)
public class PriceEnquiryNameTest {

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
    public void browseTabAndSearchRowsShowTheDrugName() {
        // the home menu opens the class its androidUrl names, with no extras
        PriceEnquiryActivity prices = open(PriceEnquiryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PriceEnquiryActivity.class));
        prices.findViewById(R.id.rb_enquiry_medicine).performClick();
        settle(prices);
        assertTrue(shows(prices, "药品名称：板蓝根颗粒"));
        assertFalse(shows(prices, "药品名称：null"));

        // a search in the tab marks the keyword in the names found
        prices.findViewById(R.id.iv_price_search_icon).performClick();
        EditText name = prices.findViewById(R.id.et_price_name);
        name.setText("连花");
        name.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle(prices);
        assertTrue(shows(prices, "药品名称：连花清瘟胶囊"));
    }
}
