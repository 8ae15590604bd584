package com.taltalio.inquiry;

import static com.taltalio.inquiry.InquiryScreens.follow;
import static com.taltalio.inquiry.InquiryScreens.idle;
import static com.taltalio.inquiry.InquiryScreens.open;
import static com.taltalio.inquiry.InquiryScreens.settle;
import static com.taltalio.inquiry.InquiryScreens.shows;
import static com.taltalio.inquiry.InquiryScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.taltalio.inquiry.activity.DoctorListActivity;
import com.taltalio.inquiry.activity.HospitalListActivity;
import com.taltalio.inquiry.activity.OrderDetailActivity;
import com.taltalio.inquiry.activity.OrderListActivity;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.taltalio.inquiry.bean.Doctor;
import com.taltalio.inquiry.bean.MsgTemplate;
import com.taltalio.inquiry.outer.PatientTask;
import com.taltalio.inquiry.uikit.api.NimUIKit;
import com.taltalio.inquiry.uikit.business.session.activity.P2PDoctorMessageActivity;
import com.taltalio.inquiry.uikit.impl.customization.DefaultP2PSessionCustomization;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.server.BackendStandIn;

/**
 * The online inquiry's lists follow what the patient asks: the searched hospital and its doctors,
 * the order status tab, and the order opened from it; the doctor's typed text picks the templates.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InquiryFilterTest {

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
    public void searchedHospitalListsItsOwnDoctors() {
        Application app = InquiryScreens.setUp();
        InquiryScreens.loginPatient();
        assertEquals(Arrays.asList("陈静"), doctorsOfSearchedHospital(app, "城东"));
        assertEquals(Arrays.asList("王明", "李芳", "张伟"), doctorsOfSearchedHospital(app, "示范"));
    }

    @Test
    public void statusTabsListTheirOrdersAndARowOpensThatOrder() {
        Application app = InquiryScreens.setUp();
        InquiryScreens.loginPatient();
        PatientTask.getInstance().orderList(app);
        OrderListActivity orders = follow(new Activity() {
        }, OrderListActivity.class);

        // 待支付 and 已完成
        ListView unpaid = tab(orders, 1, "00");
        assertEquals(1, unpaid.getAdapter().getCount() - 2);
        assertEquals("李芳", text(unpaid.getAdapter().getView(1, null, unpaid), R.id.tv_name));
        ListView finished = tab(orders, 4, "04,08");
        assertEquals(1, finished.getAdapter().getCount() - 2);
        assertEquals("张伟", text(finished.getAdapter().getView(1, null, finished), R.id.tv_name));

        // the finished order's page offers its evaluation, the consulting one's does not
        finished.performItemClick(null, 1, 1);
        View done = follow(orders, OrderDetailActivity.class).getWindow().getDecorView();
        assertTrue(shows(done, "张伟") && shows(done, "立即评价"));
        ListView consulting = tab(orders, 3, "03");
        consulting.performItemClick(null, 1, 1);
        View ongoing = follow(orders, OrderDetailActivity.class).getWindow().getDecorView();
        assertTrue(shows(ongoing, "王明"));
        assertFalse(shows(ongoing, "立即评价"));
    }

    @Test
    public void doctorsTypedTextPicksTheTemplates() {
        Application app = InquiryScreens.setUp();
        InquiryScreens.loginDoctor();
        NimUIKit.startChatting(app, "patient001", SessionTypeEnum.P2P, new DefaultP2PSessionCustomization(),
                null, "ORD202403150001");
        for (int i = 0; i < 20; i++) {
            idle(100);
        }
        P2PDoctorMessageActivity chat = follow(new Activity() {
        }, P2PDoctorMessageActivity.class);
        EditText input = chat.findViewById(R.id.editTextMessage);
        input.setText("服药");
        settle(chat);
        assertEquals(Arrays.asList("请按时服药，一周后复诊。"), templatesShown());
        input.setText("您好");
        settle(chat);
        assertEquals(Arrays.asList("您好，我是您的接诊医生，请详细描述您的症状。"), templatesShown());
    }

    /** Texts in the template popup over the chat's input. */
    private static List<String> templatesShown() {
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView list = popup.findViewById(R.id.pop_rv_msg_template);
        List<String> texts = new ArrayList<>();
        for (Object t : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            texts.add(((MsgTemplate.ListBean) t).getContent());
        }
        return texts;
    }

    /** Searches the hospital list for text, picks the one hospital found and reads its doctor list. */
    private static List<String> doctorsOfSearchedHospital(Application app, String text) {
        HospitalListActivity hospitals = open(HospitalListActivity.class,
                HospitalListActivity.getIntent(app, false, "选择医院", true));
        EditText key = hospitals.findViewById(R.id.tv_search_key);
        key.setText(text);
        hospitals.onEditorAction(key, EditorInfo.IME_ACTION_SEARCH, null);
        settle(hospitals);
        RecyclerView found = hospitals.findViewById(R.id.rc_hosp);
        assertEquals(1, ((BaseQuickAdapter<?, ?>) found.getAdapter()).getData().size());
        found.findViewHolderForAdapterPosition(0).itemView.performClick();

        DoctorListActivity doctors = follow(hospitals, DoctorListActivity.class);
        RecyclerView list = doctors.findViewById(R.id.rc_hosp);
        List<String> names = new ArrayList<>();
        for (Object d : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            names.add(((Doctor) d).getName());
        }
        return names;
    }

    /** The order list of the tab at position, asking for status, once it has loaded. */
    private static ListView tab(OrderListActivity orders, int position, String status) {
        ((ViewPager) orders.findViewById(R.id.vp_pager)).setCurrentItem(position);
        settle(orders);
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null && status.equals(f.getArguments().getString("status"))) {
                return f.getView().findViewById(R.id.lv_order);
            }
        }
        throw new AssertionError("tab " + position + " not shown");
    }
}
