/*
 * Drives the inquiry screens under Robolectric as patient or doctor, writes something through the
 * UI, then reopens the screen that shows it and checks that the written value comes back there.
 * Each test starts from setUp, which keeps the Application that the intent builders and task calls
 * need. Each test logs in as the role whose screen it drives next, so the order of loginPatient
 * and loginDoctor calls matters. The private helpers open screens the way the app does: a task
 * singleton starts the activity, and follow picks up the started activity from an anonymous host.
 * Assertions read view texts and the request bodies recorded by the inherited server field.
 */
package com.taltalio.inquiry;

import static com.taltalio.inquiry.InquiryScreens.follow;
import static com.taltalio.inquiry.InquiryScreens.items;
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
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalio.inquiry.activity.CancelOrderActivity;
import com.taltalio.inquiry.activity.DoctorDetailActivity;
import com.taltalio.inquiry.activity.DoctorFollowListActivity;
import com.taltalio.inquiry.activity.DoctorWaitInquiry2Activity;
import com.taltalio.inquiry.activity.EvaluateDetailActivity;
import com.taltalio.inquiry.activity.MsgTemplateAddActivity;
import com.taltalio.inquiry.activity.MsgTemplateListActivity;
import com.taltalio.inquiry.activity.OrderDetailActivity;
import com.taltalio.inquiry.activity.OrderListActivity;
import com.taltalio.inquiry.activity.PatientDescActivity;
import com.taltalio.inquiry.bean.InquiryOrder;
import com.taltalio.inquiry.outer.DoctorTask;
import com.taltalio.inquiry.outer.PatientTask;
import com.taltalio.inquiry.uikit.business.session.activity.P2PDoctorMessageActivity;
import com.taltalio.jyt.FreshStandInTest;
import com.taltalio.jyt.guide.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * What the inquiry's users write comes back where the app shows it: a submitted consult in the
 * order list (unpaid when it has a price), an evaluation on its order, the doctor's message
 * templates, the doctors a patient follows, and the status that a cancel or an end gives its order.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InquiryWritesTest extends FreshStandInTest {

    /**
     * Set anew before each test by setUp and passed to every intent builder and task call below.
     */
    private Application app;

    @Before
    public void setUp() {
        app = InquiryScreens.setUp();
    }

    @Test
    public void submittedConsultIsListedUnpaid() {
        InquiryScreens.loginPatient();
        // Goes through the doctor detail's picture-consult entry; the consult-info request that
        // follows must carry the newly issued order number.
        submit("doctor001", "咳嗽伴咽痛三天");
        // a new order number, not one of the stand-in's orders
        assertTrue(server.lastBody("ihp-gateway.api.consult.getConsultInfoByOrderNo").contains("ORD202403150002"));

        // A freshly opened list, so the new row has to come from the list reply rather than from a
        // screen already on hand.
        ListView orders = orders();
        // the refresh header, the stand-in's three orders, the new one and the load-more footer
        assertEquals(6, orders.getAdapter().getCount());
        // Position 4 comes after the header at 0 and the three earlier orders at 1 to 3, so it is
        // the submitted consult; because it has a price, its status reads 待支付 and its right button
        // reads 付款.
        View added = orders.getAdapter().getView(4, null, orders);
        assertEquals("王明", text(added, R.id.tv_name));
        assertEquals("待支付", text(added, R.id.tv_status));
        assertEquals("付款", text(added, R.id.btn_deal_right));
    }

    @Test
    public void evaluationIsKeptOnItsOrder() {
        InquiryScreens.loginPatient();
        ListView orders = orders();
        // Row 3 is the order whose single action button reads 服务评价; clicking it starts
        // EvaluateDetailActivity from the list's host activity.
        View finished = orders.getAdapter().getView(3, null, orders);
        assertEquals("服务评价", text(finished, R.id.btn_deal_sigle));
        finished.findViewById(R.id.btn_deal_sigle).performClick();
        OrderListActivity list = (OrderListActivity) orders.getContext();
        EvaluateDetailActivity evaluate = follow(list, EvaluateDetailActivity.class);
        RecyclerView form = evaluate.findViewById(R.id.rv_evaluate_content);
        // The star bar lives inside the first item of the form's RecyclerView, so that item's
        // holder must already be bound when it is looked up.
        RatingBar stars = form.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.evaluate_content_rating_bar);
        stars.setRating(3);
        ((EditText) evaluate.findViewById(R.id.et_eva_description)).setText("回复耐心，讲解清楚");
        evaluate.findViewById(R.id.bt_eva_commit).performClick();
        // Runs the commit request and its reply before the list is reopened; without it, the row
        // could still offer 服务评价.
        settle(evaluate);

        orders = orders();
        // The same row now offers 查看评价, which opens the stored evaluation instead of an empty
        // form.
        finished = orders.getAdapter().getView(3, null, orders);
        assertEquals("查看评价", text(finished, R.id.btn_deal_sigle));
        finished.findViewById(R.id.btn_deal_sigle).performClick();
        EvaluateDetailActivity lookOver = follow((Activity) orders.getContext(), EvaluateDetailActivity.class);
        View screen = lookOver.getWindow().getDecorView();
        assertEquals("回复耐心，讲解清楚", text(screen, R.id.tv_eva_look_over_recommendation));
        RecyclerView given = lookOver.findViewById(R.id.rv_evaluate_content);
        View first = given.findViewHolderForAdapterPosition(0).itemView;
        // The three stars given earlier come back on the first item, together with their label 一般.
        assertEquals(3f, ((RatingBar) first.findViewById(R.id.evaluate_content_rating_bar)).getRating(), 0f);
        assertTrue(shows(first, "一般"));
    }

    /** Dragging a rated item's stars down to none keeps one star and its lowest score, and the form redraws. */
    @Test
    public void starsDraggedToNoneKeepOne() {
        InquiryScreens.loginPatient();
        ListView orders = orders();
        orders.getAdapter().getView(3, null, orders).findViewById(R.id.btn_deal_sigle).performClick();
        EvaluateDetailActivity evaluate = follow((Activity) orders.getContext(), EvaluateDetailActivity.class);
        RecyclerView form = evaluate.findViewById(R.id.rv_evaluate_content);
        ((RatingBar) form.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.evaluate_content_rating_bar)).setRating(2);
        // Starts from 2 stars, settled, so that the later drop to 0 is a change from a rated item
        // rather than from an empty one.
        settle(evaluate);
        ((RatingBar) form.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.evaluate_content_rating_bar)).setRating(0);
        settle(evaluate);

        // The holder is fetched again after settle because the redraw can rebind the item view.
        View first = form.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(1f, ((RatingBar) first.findViewById(R.id.evaluate_content_rating_bar)).getRating(), 0f);
        // The kept single star carries the lowest label, 非常不满意.
        assertEquals("非常不满意", text(first, R.id.tv_evaluate_content_sub_title));
    }

    @Test
    public void templatesAddedEditedAndDeletedComeBack() {
        InquiryScreens.loginDoctor();
        // Each call to templates() opens a new list screen, so every check reads the list as the
        // server now returns it.
        MsgTemplateListActivity list = templates();
        list.findViewById(R.id.tv_template_list_add).performClick();
        MsgTemplateAddActivity add = follow(list, MsgTemplateAddActivity.class);
        ((EditText) add.findViewById(R.id.et_template_name)).setText("饮食");
        ((EditText) add.findViewById(R.id.et_template_content)).setText("请清淡饮食，忌辛辣");
        add.findViewById(R.id.tv_template_save).performClick();
        settle(add);

        list = templates();
        View screen = list.getWindow().getDecorView();
        // The list starts with two templates, so adding one gives three rows in rc_hosp.
        assertEquals(3, items(screen, R.id.rc_hosp));
        assertTrue(shows(screen, "请清淡饮食，忌辛辣"));

        // Position 2 is the last of the three rows, the template just added; only its content is
        // changed in the editor.
        child(list, 2, R.id.tv_template_edit).performClick();
        MsgTemplateAddActivity edit = follow(list, MsgTemplateAddActivity.class);
        ((EditText) edit.findViewById(R.id.et_template_content)).setText("请清淡饮食，多喝水");
        edit.findViewById(R.id.tv_template_save).performClick();
        settle(edit);
        // Deletes position 0 on the list that is still open. The final check below shows that the
        // deleted row held the greeting text.
        child(list, 0, R.id.tv_template_del).performClick();
        settle(list);

        screen = templates().getWindow().getDecorView();
        // Three rows minus the deleted one leaves two: the edited template with its new content,
        // and the other original template.
        assertEquals(2, items(screen, R.id.rc_hosp));
        assertTrue(shows(screen, "请清淡饮食，多喝水"));
        assertFalse(shows(screen, "请清淡饮食，忌辛辣"));
        assertFalse(shows(screen, "您好，我是您的接诊医生，请详细描述您的症状。"));
    }

    @Test
    public void followedDoctorIsListedUntilUnfollowed() {
        InquiryScreens.loginPatient();
        // Opens doctor001's detail screen directly through its intent builder rather than by
        // navigating to it.
        DoctorDetailActivity doctor = open(DoctorDetailActivity.class, DoctorDetailActivity.getIntent(app, "doctor001", "D01", false));
        // tv_star toggles: the first click follows and shows 已关注, the second unfollows and shows
        // 关注 again.
        doctor.findViewById(R.id.tv_star).performClick();
        settle(doctor);
        assertEquals("已关注", text(doctor.getWindow().getDecorView(), R.id.tv_star));

        View screen = followed().getWindow().getDecorView();
        // One doctor was already followed before this one, so the list shows two rows; each row's
        // subtitle joins organisation and department with |.
        assertEquals(2, items(screen, R.id.rv_follow_doctor));
        assertTrue(shows(screen, "王明"));
        assertTrue(shows(screen, "示范诊疗中心|内科"));

        doctor.findViewById(R.id.tv_star).performClick();
        settle(doctor);
        assertEquals("关注", text(doctor.getWindow().getDecorView(), R.id.tv_star));
        screen = followed().getWindow().getDecorView();
        assertEquals(1, items(screen, R.id.rv_follow_doctor));
        assertFalse(shows(screen, "王明"));
    }

    @Test
    public void instructionsMoveTheOrderTheyName() {
        InquiryScreens.loginPatient();
        // The tab asking for status 00 holds a single order at position 1, under the header; its
        // left button is clicked and the tab reloads.
        ListView unpaid = orders("00");
        unpaid.getAdapter().getView(1, null, unpaid).findViewById(R.id.btn_deal_left).performClick();
        settle((Activity) unpaid.getContext());
        // the reloaded tab: its refresh header and load-more footer only
        assertEquals(2, unpaid.getAdapter().getCount());

        InquiryScreens.loginDoctor();
        // The doctor ends the consulting order from the chat's options menu; a newly opened chat
        // for the same order must then hide the end item.
        P2PDoctorMessageActivity chat = doctorChat("ORD202403150001");
        shadowOf(chat).clickMenuItem(R.id.action_end_inquiry);
        settle(chat);
        assertFalse(doctorChat("ORD202403150001").getMenu().findItem(R.id.action_end_inquiry).isVisible());
        InquiryOrder none = new InquiryOrder();
        none.setId("ORD209912310009");
        // An order number the server has no record of: its cancel gets the 未找到该记录 toast, and the
        // lists below must not change because of it.
        CancelOrderActivity cancel = open(CancelOrderActivity.class, CancelOrderActivity.getIntent(app, none));
        ((EditText) cancel.findViewById(R.id.et_cancel_order_reason)).setText("患者未按时候诊");
        cancel.findViewById(R.id.bt_cancel_confirm).performClick();
        settle(cancel);
        assertEquals("未找到该记录", Screens.toast());

        InquiryScreens.loginPatient();
        // The cancelled tab's list is header, one cancelled order and footer, 3 rows in all; the
        // ended order shows at position 1 of the finished tab.
        ListView cancelled = orders("05,07,09,10,12");
        assertEquals(3, cancelled.getAdapter().getCount());
        View row = cancelled.getAdapter().getView(1, null, cancelled);
        assertEquals("李芳", text(row, R.id.tv_name));
        assertEquals("已取消", text(row, R.id.tv_status));
        ListView finished = orders("04,08");
        assertEquals("王明", text(finished.getAdapter().getView(1, null, finished), R.id.tv_name));
    }

    /** An order filed in the app shows as its 接诊日期 the time the doctor accepted it, not a shipped one. */
    @Test
    public void acceptedOrderShowsWhenItWasAccepted() throws Exception {
        InquiryScreens.loginPatient();
        submit("doctor002", "咽痛两天"); // a free consult: 01, waiting for the doctor
        InquiryScreens.loginDoctor();
        // The doctor's waiting list opens through DoctorTask; row 1, under the header, is the free
        // consult just submitted, and its btn_inquiry accepts it.
        DoctorTask.getInstance().waitInquiry(app);
        DoctorWaitInquiry2Activity waiting = follow(new Activity() {
        }, DoctorWaitInquiry2Activity.class);
        ListView rows = waiting.findViewById(R.id.lv_order);
        // seconds after the order was filed (each settle takes about two)
        Date accepting = new Date(System.currentTimeMillis() / 1000 * 1000);
        rows.getAdapter().getView(1, null, rows).findViewById(R.id.btn_inquiry).performClick();
        settle(waiting);
        // Ending the chat lets the patient's order detail offer tv_evaluate_doctor_right, the
        // route to the page that shows 接诊日期.
        P2PDoctorMessageActivity chat = doctorChat("ORD202403150002");
        shadowOf(chat).clickMenuItem(R.id.action_end_inquiry);
        settle(chat);

        InquiryScreens.loginPatient();
        OrderDetailActivity detail = open(OrderDetailActivity.class, OrderDetailActivity.getIntent(app, "ORD202403150002"));
        detail.findViewById(R.id.tv_evaluate_doctor_right).performClick();
        EvaluateDetailActivity evaluate = follow(detail, EvaluateDetailActivity.class);
        String shown = text(evaluate.getWindow().getDecorView(), R.id.tv_consult_start_date);
        // Strips the label and parses the rest as yyyy/MM/dd HH:mm:ss; a shown time even one
        // second before accepting fails, with the shown text as the message.
        Date accepted = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").parse(shown.replace("接诊日期 | ", ""));
        assertFalse(shown, accepted.before(accepting));
    }

    /** Describes a symptom on the doctor's picture consult and submits it. */
    private void submit(String doctorId, String symptom) {
        // The fixed D01 and false arguments are passed through to the intent builder; only the
        // doctor id changes between calls.
        DoctorDetailActivity doctor = open(DoctorDetailActivity.class, DoctorDetailActivity.getIntent(app, doctorId, "D01", false));
        doctor.findViewById(R.id.ll_image).performClick();
        // Runs the click's pending work so that the description screen has been started by the
        // time follow looks for it.
        settle(doctor);
        PatientDescActivity desc = follow(doctor, PatientDescActivity.class);
        ((EditText) desc.findViewById(R.id.et_desc)).setText(symptom);
        desc.findViewById(R.id.btn_submit).performClick();
        settle(desc);
    }

    /** The 全部 tab of the patient's order list, opened as the app opens it. */
    private ListView orders() {
        return orders("");
    }

    /** The tab of the patient's order list that asks for status, opened as the app opens it. */
    private ListView orders(String status) {
        // Each call starts a new OrderListActivity through PatientTask, and follow finds the one
        // just started.
        PatientTask.getInstance().orderList(app);
        OrderListActivity opened = follow(new Activity() {
        }, OrderListActivity.class);
        // Tabs are matched by their status argument, not by position; the first fragment that
        // matches wins, and if none matches the test fails naming the status.
        for (Fragment f : opened.getSupportFragmentManager().getFragments()) {
            if (status.equals(f.getArguments().getString("status"))) {
                return f.getView().findViewById(R.id.lv_order);
            }
        }
        throw new AssertionError("no tab of status " + status);
    }

    /** The doctor's chat about the order, opened through DoctorTask as the doctor app does. */
    private P2PDoctorMessageActivity doctorChat(String orderNo) {
        // The patient account is fixed; the 2000 ms idle gives the chat session time to start
        // before follow looks for the chat screen.
        DoctorTask.getInstance().startP2PChat(app, "patient001", orderNo);
        InquiryScreens.idle(2000);
        return follow(new Activity() {
        }, P2PDoctorMessageActivity.class);
    }

    private MsgTemplateListActivity templates() {
        // The caller must already be logged in as the doctor; each call opens a new template list.
        DoctorTask.getInstance().msgTemplateList(app);
        return follow(new Activity() {
        }, MsgTemplateListActivity.class);
    }

    private DoctorFollowListActivity followed() {
        // The patient-side counterpart of templates(), opening a new followed-doctors list each
        // time.
        PatientTask.getInstance().followDoctors(app);
        return follow(new Activity() {
        }, DoctorFollowListActivity.class);
    }

    private static View child(Activity list, int position, int id) {
        RecyclerView rows = list.findViewById(R.id.rc_hosp);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the
        // position must be on screen.
        return rows.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }
}
