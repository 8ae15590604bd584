package com.taltalio.jyt.home;

import static com.taltalio.jyt.guide.Screens.click;
import static com.taltalio.jyt.guide.Screens.findList;
import static com.taltalio.jyt.guide.Screens.follow;
import static com.taltalio.jyt.guide.Screens.login;
import static com.taltalio.jyt.guide.Screens.open;
import static com.taltalio.jyt.guide.Screens.pickMonth;
import static com.taltalio.jyt.guide.Screens.rows;
import static com.taltalio.jyt.guide.Screens.settle;
import static com.taltalio.jyt.guide.Screens.shows;
import static com.taltalio.jyt.guide.Screens.tapRow;
import static com.taltalio.jyt.guide.Screens.text;
import static com.taltalio.jyt.guide.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.pl.wheelview.WheelView;
import com.taltalio.inquiry.bean.MessageEntity;
import com.taltalio.inquiry.outer.PatientTask;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.taltalio.jyt.MainActivity;
import com.taltalio.jyt.R;
import com.taltalio.jyt.StandInTest;
import com.taltalio.jyt.doctor.bean.ConsultDoctorResponse;
import com.taltalio.jyt.guide.bean.MedicalGuideDTO;
import com.taltalio.jyt.home.activity.CardRecordActivity;
import com.taltalio.jyt.home.activity.CheckActivity;
import com.taltalio.jyt.home.activity.CheckDetailActivity;
import com.taltalio.jyt.home.activity.ErrorNoteActivity;
import com.taltalio.jyt.home.activity.OutpatientCheckDetailActivity;
import com.taltalio.jyt.home.activity.PosterShareActivity;
import com.taltalio.jyt.home.activity.PriceEnquiryActivity;
import com.taltalio.jyt.home.activity.RealNameVerifyActivity;
import com.taltalio.jyt.home.activity.RenewPrescriptionActivity;
import com.taltalio.jyt.home.activity.SystemNoteActivity;
import com.taltalio.jyt.home.activity.TransferListActivity;
import com.taltalio.jyt.home.activity.TransferPersonActivity;
import com.taltalio.jyt.home.adapter.CheckNewAdapter;
import com.taltalio.jyt.home.bean.BaseCheck;
import com.taltalio.jyt.home.bean.CardRecord;
import com.taltalio.jyt.home.bean.CheckContent;
import com.taltalio.jyt.home.fragment.EhcFragment;
import com.taltalio.jyt.home.fragment.NoticeFragment;
import com.taltalio.jyt.mine.StandInTestBase;
import com.taltalio.jyt.mine.activity.GetElectronicHealthCardActivity;
import com.taltalio.jyt.mine.activity.InputIdentityInfoActivity;
import com.taltalio.jyt.mine.utils.LoginHelper;
import com.taltalio.jyt.utils.Constant;
import com.taltalio.jyt.weight.listview.StickyListHeadersListView;
import com.taltalio.paysdk.activity.WebActivity;
import com.tencent.smtt.sdk.WebView;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * One short run per job of the home part (besides the home tab), each opened the way the app
 * opens it and fed by the backend stand-in, and the rules they rest on: the notices of each kind,
 * the price enquiry's type tabs and searches, the renewal requests' status colours, the channel a
 * recharge order follows (where it stays unpaid), and the 就医 tab's page on the jyt.server server.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest extends StandInTest {

    @Before
    public void signIn() {
        login();
    }

    @After
    public void logout() {
        LoginHelper.getInstance().setLoginVo(null);
    }

    private static Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    @Test
    public void systemNoticesListServedMessages() {
        SystemNoteActivity notes = open(SystemNoteActivity.class, intent(SystemNoteActivity.class));
        assertTrue(server.services().contains("ihp-gateway.api.cms.msg.list"));
        // the two served system notices (type 01), and under them the load-more row of the paged list
        assertEquals(3, rows(notes, R.id.rv_error_content));
        assertTrue(shows(notes, "系统升级通知"));
        assertTrue(shows(notes, "端午节门诊安排"));
    }

    /** A system notice opened while the server can't be reached: its failed mark-as-read is no unhandled error. */
    @Test
    public void systemNoticeOpenedOfflineLeavesNoUnhandledError() {
        SystemNoteActivity notes = open(SystemNoteActivity.class, intent(SystemNoteActivity.class));
        List<Throwable> unhandled = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(unhandled::add);
        server.stop();
        try {
            tapRow(notes, R.id.rv_error_content, 0); // 系统升级通知, unread
            settle(notes);
        } finally {
            RxJavaPlugins.reset();
            startServer();
        }
        assertTrue(unhandled.toString(), unhandled.isEmpty());
    }

    @Test
    public void noticeKindOpensItsOwnNotices() {
        PatientTask.getInstance().loginBySessionId("S-TEST", null);
        FragmentActivity host = notices();

        // the stand-in's recent notices: 系统通知, 续方审核通知, 异常通知
        Activity abnormal = openRow(host, 2);
        assertTrue(shows(abnormal, "体温异常提醒"));
        assertFalse(shows(abnormal, "续方申请已审核") || shows(abnormal, "系统升级通知"));
        Activity renewal = openRow(host, 1);
        assertTrue(shows(renewal, "续方申请已审核"));
        assertFalse(shows(renewal, "体温异常提醒") || shows(renewal, "系统升级通知"));
    }

    /**
     * A notice kind once opened from 通知 comes back read after a pull-down and a reopening of the
     * list; a kind not opened yet keeps its unread count until it is opened.
     */
    @Test
    public void openedNoticeKindsStayReadAfterReloading() {
        PatientTask.getInstance().loginBySessionId("S-TEST", null);
        FragmentActivity host = notices();
        assertEquals("2", unread(host, 0)); // 系统通知
        assertEquals("1", unread(host, 1)); // 续方审核通知

        tapRow(host, R.id.rvNotices, 0);
        settle(host);
        assertTrue(server.lastBody("ihp-gateway.api.cms.msg.update").contains("\"msgSubType\":\"01\""));
        int loads = Collections.frequency(server.services(), "ihp-gateway.api.cms.msg.recent");
        pullDown(host);
        assertEquals(loads + 1, Collections.frequency(server.services(), "ihp-gateway.api.cms.msg.recent"));
        assertEquals("", unread(host, 0));
        assertEquals("1", unread(host, 1));

        tapRow(host, R.id.rvNotices, 1);
        settle(host);
        assertTrue(server.lastBody("ihp-gateway.api.cms.msg.update").contains("\"msgSubType\":\"0202\""));
        host = notices();
        assertEquals("", unread(host, 0));
        assertEquals("", unread(host, 1));
        assertEquals("", unread(host, 2)); // 异常通知, read before
    }

    /** 通知 (NoticeFragment) on a host screen, with the stand-in's recent notices in. */
    private static FragmentActivity notices() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, NoticeFragment.getInstance()).commitNow();
        settle(host);
        return host;
    }

    /** The unread count the notice row shows, "" when it shows none. */
    private static String unread(FragmentActivity host, int row) {
        View item = findList(host, R.id.rvNotices).findViewHolderForAdapterPosition(row).itemView;
        TextView count = item.findViewById(R.id.tvUnread);
        return count.getVisibility() == View.VISIBLE ? count.getText().toString() : "";
    }

    /** Pulls the list down by a finger's drag and lets it reload. */
    private static void pullDown(FragmentActivity host) {
        View layout = host.findViewById(R.id.smartRefresh);
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE,
                MotionEvent.ACTION_UP};
        float[] ys = {100, 400, 700, 700};
        for (int i = 0; i < actions.length; i++) {
            MotionEvent event = MotionEvent.obtain(t, t + 50 * i, actions[i], 500, ys[i], 0);
            layout.dispatchTouchEvent(event);
            event.recycle();
        }
        settle(host);
    }

    /**
     * Opens the notices of the row's kind as a tap on it does (its route passes the row's entry
     * as "messageEntity"; the route itself is left out, as ARouter keeps the first test's app).
     */
    private static Activity openRow(FragmentActivity host, int row) {
        RecyclerView notices = host.findViewById(R.id.rvNotices);
        MessageEntity entry = (MessageEntity) ((BaseQuickAdapter<?, ?>) notices.getAdapter()).getItem(row);
        return open(ErrorNoteActivity.class, intent(ErrorNoteActivity.class).putExtra("messageEntity", entry));
    }

    @Test
    public void healthCardTabDrawsTheServedQrCode() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new EhcFragment()).commitNow();
        settle(host);
        assertTrue(server.services().contains("portal.app.ehcQrcode"));
        assertEquals(View.VISIBLE, host.findViewById(R.id.ech_qrcode).getVisibility());
        assertEquals("张三", text(host, R.id.ehc_name));
    }

    /**
     * 健康卡 of each account logged in through the app draws the code of that account's own card:
     * 张三's, and that of a new account which took a card by real name; a new account without a card
     * is asked for none and gets no code drawn.
     */
    @Test
    public void healthCardTabDrawsTheCodeOfTheAccountsOwnCard() throws Exception {
        LoginHelper.getInstance().loginOut();
        StandInTestBase.passwordLogin("13800000001", "abc12345");
        assertEquals("EHC:0:3301021990010112340000000001", codeDrawn(mainScreen(), "张三"));

        // a new account takes its card (OcrActivity hands the name and ID number on) and 领取
        // goes back to the main screen, which syncs the account
        LoginHelper.getInstance().loginOut();
        StandInTestBase.register("13900000321", "new21pwd");
        ActivityController<MainActivity> home = mainScreen();
        InputIdentityInfoActivity realName = StandInTestBase.realName("李四", "110108198506060026");
        GetElectronicHealthCardActivity card = follow(realName, GetElectronicHealthCardActivity.class);
        card.findViewById(R.id.btn_submit).performClick();
        home.newIntent(shadowOf(card).getNextStartedActivity());
        settle(home.get());
        String ehcNo = LoginHelper.getInstance().getLoginVo().getCurrentMedicalCardDTO().getEhcNo();
        assertEquals("EHC:0:" + ehcNo, codeDrawn(home, "李四"));
        assertNotEquals("EHC:0:3301021990010112340000000001", "EHC:0:" + ehcNo);

        LoginHelper.getInstance().loginOut();
        StandInTestBase.register("13900000322", "new22pwd");
        int asked = Collections.frequency(server.services(), "portal.app.ehcQrcode");
        assertNull(codeDrawn(mainScreen(), "139****0322"));
        assertEquals(asked, Collections.frequency(server.services(), "portal.app.ehcQrcode"));
    }

    /**
     * 用卡记录 lists the records of the logged-in account's own card: 张三's, none for a new account's
     * card taken by real name, and none for a new account without a card.
     */
    @Test
    public void cardRecordsAreThoseOfTheAccountsOwnCard() throws Exception {
        LoginHelper.getInstance().loginOut();
        StandInTestBase.passwordLogin("13800000001", "abc12345");
        assertEquals(Arrays.asList("挂号", "取药", "就诊"), cardUses());
        LoginHelper.getInstance().loginOut();
        StandInTestBase.register("13900000323", "new23pwd");
        assertEquals(Collections.emptyList(), cardUses());
        StandInTestBase.realName("赵六", "110101199001011237");
        assertEquals(Collections.emptyList(), cardUses());
    }

    /** What each record of 用卡记录 (all months) was for, in its order. */
    private static List<String> cardUses() {
        CardRecordActivity records = open(CardRecordActivity.class, intent(CardRecordActivity.class));
        ListView rows = ((StickyListHeadersListView) records.findViewById(R.id.record_list)).getWrappedList();
        List<String> uses = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (rows.getAdapter().getItem(i) instanceof CardRecord.Record) {
                uses.add(((CardRecord.Record) rows.getAdapter().getItem(i)).getUseType());
            }
        }
        return uses;
    }

    /** The main screen, opened as the launcher opens it. */
    private static ActivityController<MainActivity> mainScreen() {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, intent(MainActivity.class)).setup();
        settle(home.get());
        return home;
    }

    /**
     * Taps the 健康卡 tab of the main screen and returns the text of the QR code it draws (null when
     * it draws none), after checking the name shown above it; the screen is left (stopped) after.
     */
    private static String codeDrawn(ActivityController<MainActivity> home, String name) throws Exception {
        MainActivity main = home.get();
        main.findViewById(R.id.item_menu_health_card).performClick();
        settle(main);
        assertEquals(name, text(main, R.id.ehc_name));
        Drawable drawn = ((ImageView) main.findViewById(R.id.ech_qrcode)).getDrawable();
        home.pause().stop();
        return qrText(drawn);
    }

    /** After 静态码 is chosen, a pause and resume keep the static code (no new dynamic code drawn under 静态码). */
    @Test
    public void staticCodeStaysStaticWhenTheScreenIsPausedAndResumed() throws Exception {
        ActivityController<MainActivity> home = mainScreen();
        MainActivity main = home.get();
        main.findViewById(R.id.item_menu_health_card).performClick();
        settle(main);
        String dynamic = qrText(((ImageView) main.findViewById(R.id.ech_qrcode)).getDrawable());
        assertTrue(dynamic, dynamic.startsWith("EHC:0:"));

        // 动态码 → 静态二维码 → 确定
        click(main, R.id.tv_ehc_code_type);
        Dialog types = ShadowDialog.getLatestDialog();
        types.findViewById(R.id.rb_ehc_type_static).performClick();
        types.findViewById(R.id.bt_ehc_type_confirm).performClick();
        settle(main);
        String fixed = "EHC:1:" + dynamic.substring("EHC:0:".length());
        assertEquals(fixed, qrText(((ImageView) main.findViewById(R.id.ech_qrcode)).getDrawable()));

        home.pause().resume();
        settle(main);
        assertEquals("静态码", text(main, R.id.tv_ehc_code_type));
        assertEquals(fixed, qrText(((ImageView) main.findViewById(R.id.ech_qrcode)).getDrawable()));
        home.pause().stop();
    }

    @Test
    public void priceEnquiryListsWesternDrugsAndAsksForANameBeforeSearching() {
        PriceEnquiryActivity prices = open(PriceEnquiryActivity.class, intent(PriceEnquiryActivity.class));
        assertEquals(3, rows(prices, R.id.rv_price_enquiry_result_content));

        EditText name = prices.findViewById(R.id.et_price_name);
        name.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入价目名称", toast());
    }

    @Test
    public void typeTabAndSearchedNamePickTheDrugs() {
        // the home menu opens the class its androidUrl names, with no extras; 西药 is checked
        PriceEnquiryActivity prices = open(PriceEnquiryActivity.class, intent(PriceEnquiryActivity.class));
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

    @Test
    public void browseTabAndSearchRowsShowTheDrugName() {
        // the home menu opens the class its androidUrl names, with no extras
        PriceEnquiryActivity prices = open(PriceEnquiryActivity.class, intent(PriceEnquiryActivity.class));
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

    /**
     * 账户流水 lists the bills of the hospital, type and month chosen, under the month's header; it
     * opens on this month, in which there are none.
     */
    @Test
    public void billsFollowTheChosenHospitalTypeAndMonth() {
        CheckActivity bills = open(CheckActivity.class, intent(CheckActivity.class));
        String month = new SimpleDateFormat("yyyyMM", Locale.CHINA).format(new Date());
        String asked = server.lastBody("portal.app.chargeList");
        assertTrue(asked, asked.contains("\"startQueryTime\":\"" + month + "01\""));
        assertEquals(Collections.emptyList(), billsShown(bills));
        assertTrue(shows(bills, "暂无数据"));

        // 示范诊疗中心, 全部
        pickMonth(bills, 2024, 5);
        assertEquals(Arrays.asList("C202405100001", "C202405080002"), billsShown(bills));
        assertEquals(3, rows(bills, R.id.bill_recycler));
        assertTrue(shows(bills, "2024年05月"));
        pickMonth(bills, 2024, 4);
        assertEquals(Arrays.asList("C202404200003", "C202404120004"), billsShown(bills));
        choose(bills, R.id.change_type, 2);
        assertEquals("住院", text(bills, R.id.change_type));
        assertEquals(Collections.singletonList("C202404120004"), billsShown(bills));
        choose(bills, R.id.change_type, 1);
        assertEquals(Collections.singletonList("C202404200003"), billsShown(bills));

        // 城南人民医院: no bills in April, its own in May
        choose(bills, R.id.change_hospital, 1);
        assertEquals("城南人民医院", text(bills, R.id.change_hospital));
        assertEquals(Collections.emptyList(), billsShown(bills));
        pickMonth(bills, 2024, 5);
        assertEquals(Collections.singletonList("C202405180005"), billsShown(bills));
        choose(bills, R.id.change_type, 2);
        assertEquals(Collections.singletonList("C202405030006"), billsShown(bills));
    }

    @Test
    public void eachBillOpensItsOwnDetail() {
        CheckActivity bills = open(CheckActivity.class, intent(CheckActivity.class));
        // May: 门诊缴费, 账户充值
        pickMonth(bills, 2024, 5);
        tapRow(bills, R.id.bill_recycler, 2);
        CheckDetailActivity recharge = follow(bills, CheckDetailActivity.class);
        assertEquals("充值", text(recharge, R.id.check_detail_type));
        assertEquals("微信公众号", text(recharge, R.id.check_detail_platform));
        tapRow(bills, R.id.bill_recycler, 1);
        OutpatientCheckDetailActivity clinic = follow(bills, OutpatientCheckDetailActivity.class);
        assertEquals("交易成功", text(clinic, R.id.tv_check_status));
        // April: 挂号缴费, 住院预交金
        pickMonth(bills, 2024, 4);
        tapRow(bills, R.id.bill_recycler, 1);
        CheckDetailActivity registration = follow(bills, CheckDetailActivity.class);
        assertEquals("挂号缴费", text(registration, R.id.check_detail_type));
        assertEquals("支付宝生活号", text(registration, R.id.check_detail_platform));
    }

    /** The order numbers of the bills the list shows, in their order. */
    private static List<String> billsShown(CheckActivity bills) {
        List<String> shown = new ArrayList<>();
        for (BaseCheck row : ((CheckNewAdapter) findList(bills, R.id.bill_recycler).getAdapter()).getDatas()) {
            if (row instanceof CheckContent) {
                shown.add(((CheckContent) row).getOrderNo());
            }
        }
        return shown;
    }

    /** Turns the wheel of the picker that the view opens (选择医院, 选择类型) to row and confirms. */
    private static void choose(FragmentActivity screen, int id, int row) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View picker = ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("ChangeBottomDialog")).getView();
        ((WheelView) picker.findViewById(R.id.change_something_wheel)).setDefault(row);
        picker.findViewById(R.id.btn_submit).performClick();
        settle(screen);
    }

    @Test
    public void renewPrescriptionListsPrescriptions() {
        RenewPrescriptionActivity renew = open(RenewPrescriptionActivity.class, intent(RenewPrescriptionActivity.class));
        assertTrue(server.services().contains("portal.app.prescription.list"));
        assertEquals(2, rows(renew, R.id.rv_renew_summary));
    }

    @Test
    public void applyTabShowsEachRequestOnItsStatusColour() {
        RenewPrescriptionActivity renew = open(RenewPrescriptionActivity.class, intent(RenewPrescriptionActivity.class));
        TabLayout tabs = renew.findViewById(R.id.tab_layout_renew);
        tabs.getTabAt(1).select();
        settle(renew);
        assertTrue(server.services().contains("portal.app.prescription.apply.list"));

        // the stand-in's two requests: 0 (申请中) and 2 (已通过)
        RecyclerView list = findList(renew, R.id.rv_renew_summary);
        assertEquals(2, list.getAdapter().getItemCount());
        int[] colours = new int[2];
        for (int i = 0; i < 2; i++) {
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            assertEquals("示例诊疗中心", ((TextView) row.itemView.findViewById(R.id.tv_prescription_organization_name)).getText().toString());
            ImageView bg = row.itemView.findViewById(R.id.iv_prescription_status_bg);
            colours[i] = ((GradientDrawable) bg.getBackground().getCurrent()).getColor().getDefaultColor();
        }
        assertNotEquals(colours[0], colours[1]);
    }

    @Test
    public void transferEntryOpensTransferToAnotherPerson() {
        TransferListActivity transfer = open(TransferListActivity.class, intent(TransferListActivity.class));
        transfer.findViewById(R.id.transfer_list_transfer).performClick();
        Intent next = shadowOf(transfer).getNextStartedActivity();
        assertEquals(TransferPersonActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * 李四 picked for 13800000002, then the number changed to 13800000003, which finds nobody: the
     * old payee is dropped, so 转账 asks for the payee instead of paying 李四.
     */
    @Test
    public void changedNumberThatFindsNobodyDropsThePayeePickedBefore() {
        TransferPersonActivity person = open(TransferPersonActivity.class, intent(TransferPersonActivity.class));
        EditText account = person.findViewById(R.id.transfer_person_account);
        account.setText("13800000002");
        settle(person);
        // the chooser lists 李四 and 李小四, both of that number
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.change_user_info_layout)).getChildAt(0).performClick();
        assertTrue(text(person, R.id.transfer_person_name).startsWith("李四"));
        ((EditText) person.findViewById(R.id.transfer_person_amount)).setText("20");

        account.setText("13800000003");
        settle(person);
        assertEquals("没有找到该用户", toast());
        click(person, R.id.fl_title_right);
        assertEquals("请输入对方账户", toast());
    }

    @Test
    public void realNameVerifyOffersBothWaysWhenNoneIsDone() {
        RealNameVerifyActivity verify = open(RealNameVerifyActivity.class, intent(RealNameVerifyActivity.class));
        assertTrue(server.services().contains("portal.app.getCertifyWay"));
        assertEquals(View.VISIBLE, verify.findViewById(R.id.btn_verify_face).getVisibility());
        assertEquals(View.VISIBLE, verify.findViewById(R.id.btn_verify_bank).getVisibility());
    }

    @Test
    public void rechargeShowsOutpatientBalanceAndChannels() {
        RechargeActivity recharge = recharge().get();
        assertEquals("128.50元", text(recharge, R.id.recharge_balance));
        assertEquals(3, rows(recharge, R.id.channel_list));
        // no amount and no channel chosen: the order button stays off
        assertTrue(!recharge.findViewById(R.id.recharge_submit).isEnabled());
    }

    /** 充值对象 chosen: the balance of that person's card, 李梅's own; a new account's card has 0.00. */
    @Test
    public void rechargeShowsTheBalanceOfTheChosenPersonsCard() throws Exception {
        StandInTestBase.passwordLogin("13800000001", "abc12345");
        RechargeActivity recharge = recharge().get();
        choose(recharge, R.id.in_patient_record_user, 2); // 张三, 张三 (本人), 李梅
        assertEquals("56.80元", text(recharge, R.id.recharge_balance));

        LoginHelper.getInstance().loginOut();
        StandInTestBase.register("13900000324", "new24pwd");
        StandInTestBase.realName("钱七", "110101198806060015");
        StandInTestBase.passwordLogin("13900000324", "new24pwd");
        assertEquals("0.00元", text(recharge().get(), R.id.recharge_balance));
    }

    /** 300 yuan by Alipay: the order reaches the Alipay SDK, which leaves it unpaid. */
    @Test
    public void alipayOrderReachesAlipayAndStaysUnpaid() throws Exception {
        RechargeActivity recharge = recharge().get();
        GridView amounts = recharge.findViewById(R.id.recharge_fast_money);
        amounts.performItemClick(amounts.getChildAt(1), 1, 1);
        tapRow(recharge, R.id.channel_list, 1);
        submit(recharge);

        String sent = server.lastBody("portal.app.charge");
        assertTrue(sent, sent.contains("\"channel\":\"ALI_APP\"") && sent.contains("\"money\":\"300\""));
        assertEquals("取消支付", toast());
    }

    /** 66 yuan by UnionPay: its pay page shows the order's amount; back on the screen the order is unpaid. */
    @Test
    public void unionPayOrderOpensItsPageWithTheAmountAndStaysUnpaid() throws Exception {
        ActivityController<RechargeActivity> controller = recharge();
        RechargeActivity recharge = controller.get();
        ((EditText) recharge.findViewById(R.id.recharge_amount)).setText("66");
        tapRow(recharge, R.id.channel_list, 2);
        submit(recharge);

        Intent page = shadowOf(recharge).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("data"), page.getStringExtra("data").contains("金额 66 元"));

        controller.pause().resume();
        settle(recharge);
        assertEquals("订单未支付", toast());
    }

    /** The outpatient recharge of 示例诊疗中心, as the hospital's menu opens it. */
    private static ActivityController<RechargeActivity> recharge() {
        MedicalGuideDTO hospital = new MedicalGuideDTO();
        hospital.setMerchId(Constant.JYT_HOSP_ID);
        hospital.setMerchName("示例诊疗中心");
        Intent start = intent(RechargeActivity.class).putExtra("medicalGuideDTO", hospital).putExtra("param", "01");
        ActivityController<RechargeActivity> controller = Robolectric.buildActivity(RechargeActivity.class, start).setup();
        settle(controller.get());
        return controller;
    }

    private static void submit(RechargeActivity recharge) throws InterruptedException {
        Thread.sleep(650); // the button's guard against repeated taps reads the wall clock
        recharge.findViewById(R.id.recharge_submit).performClick();
        settle(recharge);
    }

    @Test
    public void posterShowsTheDoctor() {
        ConsultDoctorResponse.ResponseResult doctor = new ConsultDoctorResponse.ResponseResult();
        doctor.setName("李医生");
        doctor.setPostName("主任医师");
        doctor.setDeptName("内科门诊");
        PosterShareActivity poster = open(PosterShareActivity.class,
                intent(PosterShareActivity.class).putExtra("doctorDetail", doctor));
        assertEquals("李医生", text(poster, R.id.tv_doctor_name));
        assertTrue(text(poster, R.id.tv_doctor_info).contains("内科门诊"));
    }

    @Test
    public void guideTabLoadsTheConsultPageFromTheSetServer() {
        // after a login the app hands its session id to the inquiry part
        PatientTask.getInstance().loginBySessionId("S-GUIDE-7", null);
        MainActivity main = open(MainActivity.class, intent(MainActivity.class));
        main.findViewById(R.id.item_menu_guide).performClick();
        settle(main);

        assertEquals(1, ((ViewPager2) main.findViewById(R.id.main_pager)).getCurrentItem());
        String url = ((WebView) main.findViewById(R.id.index_webview)).getUrl();
        assertTrue(url, url.startsWith(server.url() + "/ihp/consult/index.html#/robotChat?sessionId=S-GUIDE-7&platId="));
    }
}
