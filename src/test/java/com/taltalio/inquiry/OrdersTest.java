package com.taltalio.inquiry;

import static com.taltalio.inquiry.InquiryScreens.follow;
import static com.taltalio.inquiry.InquiryScreens.settle;
import static com.taltalio.inquiry.InquiryScreens.shows;
import static com.taltalio.inquiry.InquiryScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.taltalio.inquiry.activity.EvaluateDetailActivity;
import com.taltalio.inquiry.activity.OrderDetailActivity;
import com.taltalio.inquiry.activity.OrderListActivity;
import com.taltalio.inquiry.fragment.OrderListFragment;
import com.taltalio.inquiry.outer.PatientTask;
import com.taltalio.inquiry.weight.ViewPagerIndex;
import com.taltalio.jyt.StandInTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

/**
 * The patient's consult orders, opened from the app: the list asks for its orders and every inquiry
 * screen asks the gateway whether this app is licensed; the licence server's stand-in refuses, so
 * the screens close. While they close, the status tabs list their own orders, a row opens that
 * order with its own gifts, and a finished consult (status "04") offers 服务评价, which opens that
 * order's evaluation.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OrdersTest extends StandInTest {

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
        // the patient of the stand-in's orders: its starting account's person
        assertEquals("张三  男  35岁", text(done, R.id.tv_user_info));
        // each order lists only its own gifts: the consulting one's (ORD202403150001), not this one
        assertEquals(0, gifts(done));
        ListView consulting = tab(orders, 3, "03");
        consulting.performItemClick(null, 1, 1);
        View ongoing = follow(orders, OrderDetailActivity.class).getWindow().getDecorView();
        assertTrue(shows(ongoing, "王明"));
        assertFalse(shows(ongoing, "立即评价"));
        assertEquals(1, gifts(ongoing));
        assertTrue(shows(ongoing, "赠送3次"));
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

    @Test
    public void statusTabsDrawBeforeTheirTitlesAreSet() {
        Application app = InquiryScreens.setUp();
        // the order list's screen as setContentView lays it out, drawn before doInitView sets its titles
        View screen = LayoutInflater.from(app).inflate(R.layout.inquiry_activity_order_list, null);
        draw(screen, 1080, 1920);
        assertEquals(0, ((ViewPagerIndex) screen.findViewById(R.id.vpi_index)).getTitles().size());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void tabIndicatorIsDrawnWithoutABackground() {
        Application app = InquiryScreens.setUp();
        FrameLayout frame = new FrameLayout(app);
        ViewPagerIndex tabs = new ViewPagerIndex(app);
        tabs.setTitles(Arrays.asList("全部", "待支付"));
        frame.addView(tabs);
        // the first tab is 200 wide: its indicator is centred at 100, along the bottom
        Bitmap drawn = draw(frame, 400, 100);
        assertEquals(Color.parseColor("#3D8BFB"), drawn.getPixel(100, 99));
    }

    /** Lays the view out at width by height and draws it into a bitmap of that size. */
    private static Bitmap draw(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Number of gifts the order detail page lists under its order (购买订单赠送内容). */
    private static int gifts(View detail) {
        return ((RecyclerView) detail.findViewById(R.id.rv_send_order)).getAdapter().getItemCount();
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
