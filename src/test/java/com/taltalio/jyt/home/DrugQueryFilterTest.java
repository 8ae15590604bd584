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

/** 价格查询: the drug type tab and the searched name pick the drugs that the stand-in lists. */
@RunWith(RobolectricTestRunner.class)
public class DrugQueryFilterTest {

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
    public void typeTabAndSearchedNamePickTheDrugs() {
        // the home menu opens the class its androidUrl names, with no extras; 西药 is checked
        PriceEnquiryActivity prices = open(PriceEnquiryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PriceEnquiryActivity.class));
        assertTrue(shows(prices, "药品名称：阿莫西林胶囊"));
        assertFalse(shows(prices, "一次性使用无菌注射器"));
        prices.findViewById(R.id.rb_enquiry_material).performClick();
        settle(prices);
        assertTrue(shows(prices, "药品名称：一次性使用无菌注射器"));
        assertFalse(shows(prices, "阿莫西林胶囊"));

        // a search looks in the checked type for names that hold the text
        prices.findViewById(R.id.rb_enquiry_western).performClick();
        settle(prices);
        prices.findViewById(R.id.iv_price_search_icon).performClick();
        EditText name = prices.findViewById(R.id.et_price_name);
        name.setText("阿莫西林");
        name.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle(prices);
        assertTrue(shows(prices, "药品名称：阿莫西林胶囊"));
        assertFalse(shows(prices, "布洛芬缓释胶囊"));
        name.setText("CT");
        name.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle(prices);
        assertFalse(shows(prices, "药品名称："));
        assertTrue(server.lastBody("portal.his.querydrug").contains("\"drugName\":\"CT\""));
    }
}
