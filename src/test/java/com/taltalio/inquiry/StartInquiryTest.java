package com.taltalio.inquiry;

import static com.taltalio.inquiry.InquiryScreens.follow;
import static com.taltalio.inquiry.InquiryScreens.open;
import static com.taltalio.inquiry.InquiryScreens.settle;
import static com.taltalio.inquiry.InquiryScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalio.inquiry.activity.DoctorDetailActivity;
import com.taltalio.inquiry.activity.OrderDetailActivity;
import com.taltalio.inquiry.activity.OrderListActivity;
import com.taltalio.inquiry.activity.PatientDescActivity;
import com.taltalio.inquiry.adapter.ScheduleAdapter;
import com.taltalio.inquiry.bean.Doctor;
import com.taltalio.inquiry.bean.InquiryOrder;
import com.taltalio.inquiry.bean.Schedule;
import com.taltalio.inquiry.constant.GlobalConstant;
import com.taltalio.inquiry.dialog.ChangeScheduleDialog;
import com.taltalio.inquiry.outer.PatientTask;
import com.taltalio.inquiry.utils.ConsultTypeUtil;
import com.taltalio.inquiry.utils.LoginHelper;
import com.taltalio.jyt.MyApplication;
import com.taltalio.jyt.StandInTest;
import com.taltalio.jyt.guide.Screens;
import com.taltalio.jyt.mine.StandInTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.Period;
import java.util.Collections;
import java.util.List;

/**
 * Starting an inquiry: the doctor's page, where an inquiry starts, with its price; the symptom
 * description's character counter reads the limit it counts to (100), from the start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StartInquiryTest extends StandInTest {

    @Test
    public void doctorPageShowsThePriceOfAnInquiry() {
        Application app = InquiryScreens.setUp();
        InquiryScreens.loginPatient();
        DoctorDetailActivity doctor = open(DoctorDetailActivity.class,
                DoctorDetailActivity.getIntent(app, "doctor001", "D01", false));
        assertTrue(server.lastBody("ihp-gateway.api.hospInfo.queryDoctorInfoDetail").contains("doctor001"));
        // shown while the refused licence check closes the screen (OrdersTest)
        assertEquals("王明", text(doctor.getWindow().getDecorView(), R.id.tv_name));
        assertEquals("20.00元/次", text(doctor.getWindow().getDecorView(), R.id.tv_inquiry_text_amount));
    }

    /**
     * The inquiry's patient and orders are those of the account logged in on the app's log-in
     * screen: the starting account (张三) files a consult of 张三 男 35岁, given no gifts, beside its
     * own three; a new account real-named as 李四 lists none of them, files one with its own age and
     * lists only it, which 张三, logged in again, neither lists nor opens; a session that no log-in
     * gave signs nobody in.
     */
    @Test
    @Config(application = MyApplication.class)
    public void consultFormAndOrdersShowTheLoggedInAccountsPerson() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StandInTestBase.passwordLogin("13800000001", "abc12345");
        PatientDescActivity form = consultForm(app);
        assertEquals("张三", text(form.getWindow().getDecorView(), R.id.tv_name));
        file(form, "头痛两天");
        // its order, after the stand-in's three under the list's refresh header
        View filed = orderDetail(app, 4).getWindow().getDecorView();
        assertEquals("张三  男  35岁", text(filed, R.id.tv_user_info));
        // none of the gifts of the shipped ORD202403150001 (OrdersTest)
        assertEquals(0, ((RecyclerView) filed.findViewById(R.id.rv_send_order)).getAdapter().getItemCount());

        // 张三 logs out; a new account is registered, real-named as 李四 and logs in
        com.taltalio.jyt.mine.utils.LoginHelper.getInstance().loginOut();
        StandInTestBase.register("13900000061", "new61pwd");
        StandInTestBase.realName("李四", "110108198506060026");
        StandInTestBase.passwordLogin("13900000061", "new61pwd");
        assertEquals(0, rows(orders(app)));
        form = consultForm(app);
        assertEquals("李四", text(form.getWindow().getDecorView(), R.id.tv_name));
        file(form, "咽痛两天");
        assertEquals(1, rows(orders(app)));
        OrderDetailActivity own = orderDetail(app, 1);
        int age = Period.between(LocalDate.of(1985, 6, 6), LocalDate.now()).getYears();
        assertEquals("李四  女  " + age + "岁", text(own.getWindow().getDecorView(), R.id.tv_user_info));

        // 张三 again: his four, and 李四's order, opened by its number, is not found
        com.taltalio.jyt.mine.utils.LoginHelper.getInstance().loginOut();
        StandInTestBase.passwordLogin("13800000001", "abc12345");
        assertEquals(4, rows(orders(app)));
        View other = open(OrderDetailActivity.class, own.getIntent()).getWindow().getDecorView();
        assertEquals("", text(other, R.id.tv_user_info));
        assertEquals("未找到该记录", Screens.toast());

        final String[] refused = new String[1];
        PatientTask.getInstance().loginBySessionId("S-TEST", new LoginHelper.LoginCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(int code, String msg) {
                refused[0] = msg;
            }
        });
        for (int i = 0; i < 20 && refused[0] == null; i++) {
            InquiryScreens.idle(100);
        }
        assertEquals("身份已失效，请重新验证", refused[0]);
    }

    /**
     * 视频咨询 on 王明's page offers his slots (09:00-09:30 剩5, the stopped 14:00 one grey, which
     * a tap doesn't take); each consult filed on a slot takes one of its numbers for every account,
     * also after a new log-in, and cancelling the order on its 待支付 row gives the number back.
     */
    @Test
    @Config(application = MyApplication.class)
    public void videoSlotsShowTheirTimesAndTheNumbersThatOrdersLeave() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StandInTestBase.register("13900000091", "new91pwd");
        StandInTestBase.realName("王五", "110108199203030019");
        StandInTestBase.passwordLogin("13900000091", "new91pwd");
        AbsListView sheet = slots(app);
        assertEquals("09:00-09:30", text(slot(sheet, 0), R.id.tv_time));
        assertEquals("剩5", text(slot(sheet, 0), R.id.tv_number));
        assertEquals("14:00-14:30", text(slot(sheet, 1), R.id.tv_time));
        assertEquals("已停诊", text(slot(sheet, 1), R.id.tv_number));
        sheet.performItemClick(null, 1, 1);
        assertTrue(ShadowDialog.getShownDialogs().get(ShadowDialog.getShownDialogs().size() - 1).isShowing());

        fileOnSlot(app, "头晕两天");
        assertEquals("剩4", text(slot(slots(app), 0), R.id.tv_number));
        fileOnSlot(app, "乏力一周");
        assertEquals("剩3", text(slot(slots(app), 0), R.id.tv_number));

        com.taltalio.jyt.mine.utils.LoginHelper.getInstance().loginOut();
        StandInTestBase.register("13900000092", "new92pwd");
        StandInTestBase.realName("赵六", "110108198808080022");
        StandInTestBase.passwordLogin("13900000092", "new92pwd");
        assertEquals("剩3", text(slot(slots(app), 0), R.id.tv_number));

        com.taltalio.jyt.mine.utils.LoginHelper.getInstance().loginOut();
        StandInTestBase.passwordLogin("13900000091", "new91pwd");
        assertEquals("剩3", text(slot(slots(app), 0), R.id.tv_number));
        ListView orders = orders(app);
        // the order keeps its slot
        assertEquals(day(1, "yyyy-MM-dd") + " 0900", ((InquiryOrder) orders.getAdapter().getItem(1)).getResTime());
        View unpaid = orders.getAdapter().getView(1, null, orders);
        assertEquals("取消", text(unpaid, R.id.btn_deal_left));
        unpaid.findViewById(R.id.btn_deal_left).performClick();
        settle((Activity) orders.getContext());
        assertEquals("剩4", text(slot(slots(app), 0), R.id.tv_number));
    }

    /** 陈静's picture consult, while 王明's consult is open, starts on the form as a picture consult. */
    @Test
    public void consultWithAnotherDoctorWhileOneIsOpenKeepsItsType() {
        Application app = InquiryScreens.setUp();
        InquiryScreens.loginPatient();
        assertEquals(GlobalConstant.ADVICE_IMAGE, consultForm(app, "doctor004").getIntent().getStringExtra("consultType"));
    }

    /** A fully booked slot (status "2") shows 已约满 in place of its numbers left. */
    @Test
    public void fullSlotShowsFullyBooked() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Schedule full = new Schedule();
        full.setResDate(day(1, "yyyy-MM-dd"));
        full.setResTimeIntervalStart("1000");
        full.setResTimeIntervalEnd("1030");
        full.setNumberCount("0");
        full.setStatus("2");
        ListView sheet = new ListView(host);
        sheet.setAdapter(new ScheduleAdapter(host, Collections.singletonList(full), R.layout.inquiry_item_schedule_list));
        assertEquals("已约满", text(slot(sheet, 0), R.id.tv_number));
    }

    /**
     * The slot sheet (预约视频咨询开始时间) that 视频咨询 on 王明's page opens: its list. The refused
     * licence check closes the doctor's page, over which no sheet is shown, so the sheet begins
     * behind it: 视频咨询's own call, over a screen that stays open.
     */
    private static AbsListView slots(Application app) throws Exception {
        DoctorDetailActivity doctor = open(DoctorDetailActivity.class,
                DoctorDetailActivity.getIntent(app, "doctor001", "D01", false));
        Field loaded = DoctorDetailActivity.class.getDeclaredField("mDoctorDetail");
        loaded.setAccessible(true);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ConsultTypeUtil.checkUserConsultInfo(host, GlobalConstant.ADVICE_VIDEO, "doctor001", (Doctor) loaded.get(doctor));
        settle(host);
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof ChangeScheduleDialog) {
                return shown.get(i).findViewById(R.id.lv_list);
            }
        }
        throw new AssertionError("no slot sheet shown");
    }

    private static View slot(AbsListView sheet, int position) {
        return sheet.getAdapter().getView(position, null, sheet);
    }

    /** Picks the sheet's first slot and files a consult on it. */
    private static void fileOnSlot(Application app, String symptom) throws Exception {
        AbsListView sheet = slots(app);
        sheet.performItemClick(null, 0, 0);
        file(follow(new Activity() {
        }, PatientDescActivity.class), symptom);
    }

    /** The consult form of 王明's (or the doctor given's) picture consult, opened from the doctor's page. */
    private static PatientDescActivity consultForm(Application app) {
        return consultForm(app, "doctor001");
    }

    private static PatientDescActivity consultForm(Application app, String doctorId) {
        DoctorDetailActivity doctor = open(DoctorDetailActivity.class,
                DoctorDetailActivity.getIntent(app, doctorId, "D01", false));
        doctor.findViewById(R.id.ll_image).performClick();
        settle(doctor);
        return follow(doctor, PatientDescActivity.class);
    }

    /** Describes the symptom on the consult form and submits it. */
    private static void file(PatientDescActivity form, String symptom) {
        ((EditText) form.findViewById(R.id.et_desc)).setText(symptom);
        form.findViewById(R.id.btn_submit).performClick();
        settle(form);
    }

    /** The 全部 tab of the patient's order list, opened as the app opens it. */
    private static ListView orders(Application app) {
        PatientTask.getInstance().orderList(app);
        OrderListActivity orders = follow(new Activity() {
        }, OrderListActivity.class);
        return orders.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.lv_order);
    }

    /** Number of orders the list shows (its refresh header and load-more footer not counted). */
    private static int rows(ListView list) {
        return list.getAdapter().getCount() - 2;
    }

    /** The order detail page of the row at position (0 is the refresh header) of the order list's 全部 tab. */
    private static OrderDetailActivity orderDetail(Application app, int position) {
        ListView list = orders(app);
        list.performItemClick(null, position, position);
        return follow((Activity) list.getContext(), OrderDetailActivity.class);
    }

    @Test
    public void symptomDescriptionCountsTo100() {
        Application app = InquiryScreens.setUp();
        InquiryScreens.loginPatient();
        PatientDescActivity desc = consultForm(app);
        View screen = desc.getWindow().getDecorView();
        assertEquals("0/100", text(screen, R.id.tv_desc_num));
        ((EditText) screen.findViewById(R.id.et_desc)).setText("头痛三天，伴有低烧");
        assertEquals("9/100", text(screen, R.id.tv_desc_num));
    }

    /** The form's add-image tile, tapped before any permission was asked, shows the system prompt. */
    @Test
    public void addImageFirstAsksForThePermissions() {
        Application app = InquiryScreens.setUp();
        InquiryScreens.loginPatient();
        PatientDescActivity desc = consultForm(app);
        ((ViewGroup) desc.findViewById(R.id.gl_images)).getChildAt(0).performClick();
        assertEquals(110, shadowOf(desc).getLastRequestedPermission().requestCode);
    }
}
