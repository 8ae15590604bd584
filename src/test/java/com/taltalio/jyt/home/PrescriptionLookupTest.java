package com.taltalio.jyt.home;

import static com.taltalio.jyt.guide.Screens.click;
import static com.taltalio.jyt.guide.Screens.findList;
import static com.taltalio.jyt.guide.Screens.follow;
import static com.taltalio.jyt.guide.Screens.login;
import static com.taltalio.jyt.guide.Screens.open;
import static com.taltalio.jyt.guide.Screens.rows;
import static com.taltalio.jyt.guide.Screens.settle;
import static com.taltalio.jyt.guide.Screens.shows;
import static com.taltalio.jyt.guide.Screens.tapRow;
import static com.taltalio.jyt.guide.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.pl.wheelview.WheelView;
import com.taltalio.jyt.R;
import com.taltalio.jyt.StandInTest;
import com.taltalio.jyt.home.activity.ApplyDetailActivity;
import com.taltalio.jyt.home.activity.ApplyPrescribeActivity;
import com.taltalio.jyt.home.activity.PrescribeDetailActivity;
import com.taltalio.jyt.home.activity.RenewPrescriptionActivity;
import com.taltalio.jyt.mine.StandInTestBase;
import com.taltalio.jyt.mine.utils.LoginHelper;
import com.taltalio.jyt.weight.dialog.ChangeBottomDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Each prescription, and each renewal request, of the renewal screen opens its own detail; a new
 * request opens its own detail, with the reason chosen and that prescription's diagnosis and drugs,
 * and is listed under 申请记录 after the stand-in's two. Each row and detail shows its own date (a new
 * request today's).
 */
@RunWith(RobolectricTestRunner.class)
public class PrescriptionLookupTest extends StandInTest {

    @Test
    public void eachPrescriptionAndRequestOpensItsOwnDetail() {
        login();
        RenewPrescriptionActivity renew = open(RenewPrescriptionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RenewPrescriptionActivity.class));
        assertEquals(Arrays.asList("2024/04/28", "2024/03/15"), dates(renew, R.id.tv_prescription_create_date));
        tapRow(renew, R.id.rv_renew_summary, 1);
        PrescribeDetailActivity diabetes = follow(renew, PrescribeDetailActivity.class);
        assertTrue(shows(diabetes, "二甲双胍缓释片"));
        assertFalse(shows(diabetes, "硝苯地平缓释片"));
        assertEquals("2024/03/15", text(diabetes, R.id.tv_prescrive_date));
        tapRow(renew, R.id.rv_renew_summary, 0);
        PrescribeDetailActivity pressure = follow(renew, PrescribeDetailActivity.class);
        assertTrue(shows(pressure, "硝苯地平缓释片"));
        assertEquals("2024/04/28", text(pressure, R.id.tv_prescrive_date));

        ((TabLayout) renew.findViewById(R.id.tab_layout_renew)).getTabAt(1).select();
        settle(renew);
        // the stand-in's two, before any request that another test of the class filed
        assertEquals(Arrays.asList("2024年5月09日", "2024年4月02日"), dates(renew, R.id.tv_prescription_date).subList(0, 2));
        tapRow(renew, R.id.rv_renew_summary, 1);
        ApplyDetailActivity passed = follow(renew, ApplyDetailActivity.class);
        assertTrue(shows(passed, "2型糖尿病"));
        assertTrue(shows(passed, "审核通过"));
        tapRow(renew, R.id.rv_renew_summary, 0);
        ApplyDetailActivity pending = follow(renew, ApplyDetailActivity.class);
        assertTrue(shows(pending, "高血压"));
        assertFalse(shows(pending, "2型糖尿病"));
    }

    @Test
    public void eachRequestIsListedWithWhatWasWritten() {
        login();
        RenewPrescriptionActivity renew = open(RenewPrescriptionActivity.class, renewIntent());
        // the reasons the stand-in's own requests for these prescriptions don't have
        ApplyDetailActivity diabetes = apply(renew, 1, R.id.rg_prescribe_cause_time_out);
        assertTrue(shows(diabetes, "2型糖尿病"));
        assertTrue(shows(diabetes, "已到续方时间"));
        assertTrue(shows(diabetes, "审核中"));
        assertTrue(shows(diabetes, "二甲双胍缓释片"));
        assertFalse(shows(diabetes, "硝苯地平缓释片"));
        ApplyDetailActivity pressure = apply(renew, 0, R.id.rg_prescribe_cause_used_up);
        assertTrue(shows(pressure, "高血压"));
        assertTrue(shows(pressure, "上次药品已用完"));
        assertTrue(shows(pressure, "硝苯地平缓释片"));
        assertFalse(shows(pressure, "二甲双胍缓释片"));

        RenewPrescriptionActivity records = open(RenewPrescriptionActivity.class, renewIntent());
        ((TabLayout) records.findViewById(R.id.tab_layout_renew)).getTabAt(1).select();
        settle(records);
        assertEquals(4, rows(records, R.id.rv_renew_summary));
        String today = new SimpleDateFormat("yyyy年M月dd日", Locale.CHINA).format(new Date());
        assertEquals(Arrays.asList("2024年5月09日", "2024年4月02日", today, today), dates(records, R.id.tv_prescription_date));
        tapRow(records, R.id.rv_renew_summary, 2);
        ApplyDetailActivity first = follow(records, ApplyDetailActivity.class);
        assertTrue(shows(first, "2型糖尿病"));
        assertTrue(shows(first, "已到续方时间"));
        assertFalse(shows(first, "审核通过"));
        tapRow(records, R.id.rv_renew_summary, 3);
        ApplyDetailActivity second = follow(records, ApplyDetailActivity.class);
        assertTrue(shows(second, "高血压"));
        assertTrue(shows(second, "上次药品已用完"));
    }

    /** 申请详情's back key goes the way of its title bar's arrow: 申请记录 opens again, to be brought up to date. */
    @Test
    public void backKeyOnARequestOpensTheRecordsAgain() {
        login();
        ApplyDetailActivity detail = request(open(RenewPrescriptionActivity.class, renewIntent()), 0);
        detail.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        detail.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(follow(detail, RenewPrescriptionActivity.class).getIntent().hasExtra("updateApply"));
    }

    /**
     * 处方记录 lists the prescriptions of the 就诊人 chosen: 张三's two, none of 李梅's, 张三's again;
     * a new account real-named as 赵六 has none of its own.
     */
    @Test
    public void prescriptionsAreThoseOfTheChosenPatient() throws Exception {
        StandInTestBase.passwordLogin("13800000001", "abc12345");
        RenewPrescriptionActivity renew = open(RenewPrescriptionActivity.class, renewIntent());
        assertEquals(Arrays.asList("2024/04/28", "2024/03/15"), dates(renew, R.id.tv_prescription_create_date));
        choose(renew, 1);
        assertEquals("*梅", text(renew, R.id.tv_renew_treatment_name));
        assertEquals(Collections.emptyList(), dates(renew, R.id.tv_prescription_create_date));
        choose(renew, 0);
        assertEquals(Arrays.asList("2024/04/28", "2024/03/15"), dates(renew, R.id.tv_prescription_create_date));

        LoginHelper.getInstance().loginOut();
        StandInTestBase.register("13900000331", "new31pwd");
        StandInTestBase.realName("赵六", "110101199001011237");
        renew = open(RenewPrescriptionActivity.class, renewIntent());
        assertEquals(Collections.emptyList(), dates(renew, R.id.tv_prescription_create_date));
    }

    /**
     * 申请记录 lists the requests that the account filed: 张三's 审核中 one, cancelled from its detail,
     * is 已取消 in the list and in the detail, which offers no 取消 again; a new account has none.
     */
    @Test
    public void requestsAreTheAccountsOwnAndACancelIsKept() throws Exception {
        StandInTestBase.passwordLogin("13800000001", "abc12345");
        ApplyDetailActivity pending = request(open(RenewPrescriptionActivity.class, renewIntent()), 0);
        click(pending, R.id.bt_apply_cancel);
        // the screen that the cancel's reply opens
        for (int i = 0; i < 10 && shadowOf(pending).peekNextStartedActivity() == null; i++) {
            settle(pending);
        }
        RenewPrescriptionActivity back = follow(pending, RenewPrescriptionActivity.class);
        assertEquals("已取消", records(back).get(0));
        ApplyDetailActivity cancelled = request(back, 0);
        assertTrue(shows(cancelled, "已取消"));
        assertTrue(contrast(cancelled) >= 3); // the words read on 已取消's background
        assertFalse(cancelled.findViewById(R.id.bt_apply_cancel).isShown());

        LoginHelper.getInstance().loginOut();
        StandInTestBase.register("13900000332", "new32pwd");
        StandInTestBase.realName("钱七", "110101198806060015");
        assertEquals(Collections.emptyList(), records(open(RenewPrescriptionActivity.class, renewIntent())));
    }

    /** The contrast ratio of a request detail's status words to the background under them. */
    private static double contrast(ApplyDetailActivity detail) {
        int words = ((TextView) detail.findViewById(R.id.tv_apply_detail_status)).getCurrentTextColor();
        Bitmap fill = ((BitmapDrawable) detail.findViewById(R.id.v_apply_detail_bg).getBackground()).getBitmap();
        float a = Color.luminance(words), b = Color.luminance(fill.getPixel(0, 0));
        return (Math.max(a, b) + 0.05) / (Math.min(a, b) + 0.05);
    }

    /** The status of each row of 申请记录. */
    private static List<String> records(RenewPrescriptionActivity renew) {
        ((TabLayout) renew.findViewById(R.id.tab_layout_renew)).getTabAt(1).select();
        settle(renew);
        return dates(renew, R.id.tv_prescription_status_tip);
    }

    /** Opens row of 申请记录: the request's detail. */
    private static ApplyDetailActivity request(RenewPrescriptionActivity renew, int row) {
        records(renew);
        tapRow(renew, R.id.rv_renew_summary, row);
        return follow(renew, ApplyDetailActivity.class);
    }

    /** Taps the patient's name and picks the family member at row of 选择就诊人. */
    private static void choose(RenewPrescriptionActivity renew, int row) {
        click(renew, R.id.tv_renew_treatment_name);
        ChangeBottomDialog pick = (ChangeBottomDialog) renew.getSupportFragmentManager().findFragmentByTag(ChangeBottomDialog.class.getSimpleName());
        ((WheelView) pick.getView().findViewById(R.id.change_something_wheel)).setDefault(row);
        pick.getView().findViewById(R.id.btn_submit).performClick();
        settle(renew);
    }

    /** Opens prescription row, 申请续方, picks the reason and submits; the detail the app opens. */
    private static ApplyDetailActivity apply(RenewPrescriptionActivity renew, int row, int reason) {
        tapRow(renew, R.id.rv_renew_summary, row);
        PrescribeDetailActivity prescription = follow(renew, PrescribeDetailActivity.class);
        click(prescription, R.id.bt_prescribe_apply);
        ApplyPrescribeActivity form = follow(prescription, ApplyPrescribeActivity.class);
        ((RadioButton) form.findViewById(reason)).setChecked(true);
        click(form, R.id.bt_prescribe_confirm);
        settle(form);
        return follow(form, ApplyDetailActivity.class);
    }

    /**
     * The text of the view with the given id in each row of the renewal screen's list, none where
     * the screen shows its empty page instead of the list.
     */
    private static List<String> dates(RenewPrescriptionActivity renew, int id) {
        RecyclerView list = findList(renew, R.id.rv_renew_summary);
        List<String> dates = new ArrayList<>();
        for (int i = 0; list.isShown() && i < list.getAdapter().getItemCount(); i++) {
            dates.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(id)).getText().toString());
        }
        return dates;
    }

    private static Intent renewIntent() {
        return new Intent(RuntimeEnvironment.getApplication(), RenewPrescriptionActivity.class);
    }
}
