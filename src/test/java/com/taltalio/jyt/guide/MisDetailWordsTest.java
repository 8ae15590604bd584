package com.taltalio.jyt.guide;

import static com.taltalio.jyt.guide.Screens.follow;
import static com.taltalio.jyt.guide.Screens.login;
import static com.taltalio.jyt.guide.Screens.open;
import static com.taltalio.jyt.guide.Screens.tapRow;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taltalio.jyt.R;
import com.taltalio.jyt.guide.activity.MisDetailActivity;
import com.taltalio.jyt.guide.activity.MisListActivity;
import com.taltalio.jyt.guide.bean.MedicalGuideDTO;
import com.taltalio.jyt.mine.utils.LoginHelper;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.BackendStandIn;

/**
 * A prescription's settlement detail names each share of the payment by what it is.
 */
@RunWith(RobolectricTestRunner.class)
public class MisDetailWordsTest {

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
    public void hospitalAccountShareIsLabelledAsCardPoints() {
        login();
        MedicalGuideDTO hospital = new MedicalGuideDTO();
        hospital.setMerchId("1300210001");
        hospital.setFullName("示范诊疗中心");
        MisListActivity list = open(MisListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MisListActivity.class).putExtra("medicalGuideDTO", hospital));
        tapRow(list, R.id.mis_list, 0);
        MisDetailActivity detail = follow(list, MisDetailActivity.class);

        // each amount row: its label, then the amount the stand-in gave
        assertEquals("医保支付 80.0元", row(detail, R.id.mis_detail_insurance));
        assertEquals("个人自付 40.0元", row(detail, R.id.mis_detail_self));
        assertEquals("卡积分支付 0元", row(detail, R.id.mis_detail_hosp));
    }

    private static String row(MisDetailActivity detail, int valueId) {
        TextView value = detail.findViewById(valueId);
        TextView label = (TextView) ((ViewGroup) value.getParent()).getChildAt(0);
        return label.getText() + " " + value.getText();
    }
}
