package com.taltalio.jyt.mine;

import static com.taltalio.jyt.guide.Screens.click;
import static com.taltalio.jyt.guide.Screens.follow;
import static com.taltalio.jyt.guide.Screens.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;
import com.pl.wheelview.WheelView;
import com.taltalio.jyt.R;
import com.taltalio.jyt.appointment.activity.AppoListActivity;
import com.taltalio.jyt.appointment.activity.AppoUnBookActivity;
import com.taltalio.jyt.family.activity.AddMemberActivity;
import com.taltalio.jyt.guide.bean.MedicalGuideDTO;
import com.taltalio.jyt.home.RechargeActivity;
import com.taltalio.jyt.home.fragment.EhcFragment;
import com.taltalio.jyt.mine.activity.CardActivity;
import com.taltalio.jyt.mine.activity.CardDetailActivity;
import com.taltalio.jyt.utils.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/**
 * The two-button dialogs' words: cancelling an appointment asks with 取消 / 确定, and a bank card's
 * ⋯ menu offers 删除 / 取消, the pickers of 充值对象, a newborn's 出生日期 and the 健康卡's code type
 * 确定 (and 取消); the word a user taps does what it says.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogWordsTest extends StandInTestBase {

    /**
     * Confirming a cancellation must send the cancelBook request.
     */
    @Test
    public void cancelAppointmentAsksWithCancelAndConfirm() throws Exception {
        logIn();
        AppoListActivity list = open(AppoListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AppoListActivity.class));
        tapRow(list, R.id.appo_list, 0);
        // follow opens the screen the tapped row started, with that row's intent.
        AppoUnBookActivity unbook = follow(list, AppoUnBookActivity.class);
        click(unbook, R.id.fl_title_right);

        // The dialog's decor view is searched because its buttons live in the dialog window, not
        // the activity's.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("请确定是否取消预约？", text(dialog, R.id.tv_common_dialog_msg));
        assertEquals("取消", text(dialog, R.id.bt_common_dialog_left_view));
        tap(findByText(dialog, "确定"));
        settle();
        assertNotNull(server.lastBody("portal.app.cancelBook"));
    }

    /** The shown 取消预约 dialog survives the screen being recreated (e.g. on rotation): it closes. */
    @Test
    public void cancelAppointmentDialogSurvivesRecreate() throws Exception {
        // a stand-in of its own: the test above cancels the first appointment
        server.stop();
        startServer();
        logIn();
        AppoListActivity list = open(AppoListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AppoListActivity.class));
        tapRow(list, R.id.appo_list, 0);
        // A controller is built instead of a plain open so the activity can be recreated; setup
        // takes it through to resumed.
        ActivityController<AppoUnBookActivity> unbook = Robolectric.buildActivity(AppoUnBookActivity.class,
                nextStarted(list)).setup();
        settle();
        click(unbook.get(), R.id.fl_title_right);
        settle();
        // The dialog is a fragment found by its tag, so it is looked up in the fragment manager
        // rather than among shown dialogs.
        assertTrue(unbook.get().getSupportFragmentManager().findFragmentByTag("CommonTwoBtnDialog") != null);

        unbook.recreate();
        settle();
        // After recreate the restored fragment must be gone, so no stale dialog stays tied to the
        // destroyed activity.
        assertTrue(unbook.get().getSupportFragmentManager().findFragmentByTag("CommonTwoBtnDialog") == null);
    }

    /**
     * Deleting a card asks twice: the ⋯ menu's 删除, then a confirm dialog naming the card, before
     * the removal request goes out.
     */
    @Test
    public void cardMenuOffersDeleteAndCancel() throws Exception {
        logIn();
        CardActivity cards = open(CardActivity.class, new Intent(RuntimeEnvironment.getApplication(), CardActivity.class));
        androidx.recyclerview.widget.RecyclerView list = cards.findViewById(R.id.card_list);
        list.measure(0, 0);
        // Without a measure and layout the RecyclerView creates no view holders, and the lookup
        // below would return null.
        list.layout(0, 0, 1080, 1920);
        // Position 1 is the card whose masked number and id B0002 the later checks expect.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        CardDetailActivity card = open(CardDetailActivity.class, nextStarted(cards));
        click(card, R.id.fl_title_right);

        Dialog menu = ShadowDialog.getLatestDialog();
        assertEquals("取消", text(menu.getWindow().getDecorView(), R.id.delete_sometion_cancel));
        tap(findByText(menu.getWindow().getDecorView(), "删除"));
        // Tapping 删除 opens a second dialog, so the latest dialog is now the confirm one.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(text(confirm.getWindow().getDecorView(), R.id.content_text).contains("6217 **** **** 0022"));
        tap(confirm.findViewById(R.id.confirm_button));
        settle();
        assertTrue(server.lastBody("portal.app.removeBankCard").contains("B0002"));
    }

    /** 充值 → 充值对象: 确定 takes the family member the wheel is on, 取消 closes. */
    @Test
    public void familyPickerConfirmsAndCloses() throws Exception {
        passwordLogin("13800000001", "abc12345");
        MedicalGuideDTO hospital = new MedicalGuideDTO();
        hospital.setMerchId(Constant.JYT_HOSP_ID);
        // The hospital DTO and the "param" extra are what RechargeActivity reads on start; the
        // member row is filled from the logged-in account.
        RechargeActivity recharge = open(RechargeActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                RechargeActivity.class).putExtra("medicalGuideDTO", hospital).putExtra("param", "01"));
        View row = recharge.findViewById(R.id.in_patient_record_user);
        tap(row);
        Dialog picker = ShadowDialog.getLatestDialog();
        ((WheelView) picker.findViewById(R.id.change_something_wheel)).setDefault(2); // 张三, 张三 (本人), 李梅
        // Setting the wheel's default selects the row without a touch drag, so 确定 has to read the
        // wheel's current row.
        tap(findByText(picker.getWindow().getDecorView(), "确定"));
        assertEquals("李梅", text(row, R.id.in_patient_record_user_name));
        tap(row);
        picker = ShadowDialog.getLatestDialog();
        tap(findByText(picker.getWindow().getDecorView(), "取消"));
        // 取消 must close the picker without changing the chosen member.
        assertFalse(picker.isShowing());
    }

    /** 添加成员 → 新生儿 → 出生日期: 确定 fills in the date the wheels are on. */
    @Test
    public void babyBirthDateConfirms() throws Exception {
        logIn();
        AddMemberActivity add = open(AddMemberActivity.class, new Intent(RuntimeEnvironment.getApplication(), AddMemberActivity.class));
        ((TabLayout) add.findViewById(R.id.tab_channel_type)).getTabAt(2).select();
        // The third tab selected above is the one that shows the birth date field.
        tap(add.findViewById(R.id.tv_baby_birth_date));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(findByText(dialog, "取消"));
        tap(findByText(dialog, "确定"));
        // Only the shape yyyy-MM-dd is checked, as the wheels open on the current date.
        assertTrue(text(add.getWindow().getDecorView(), R.id.tv_baby_birth_date).matches("\\d{4}-\\d{2}-\\d{2}"));
    }

    /** 出生日期 opens on today, and its month and day wheels hold no row after today's to turn to. */
    @Test
    public void babyBirthWheelsStopAtToday() throws Exception {
        logIn();
        AddMemberActivity add = open(AddMemberActivity.class, new Intent(RuntimeEnvironment.getApplication(), AddMemberActivity.class));
        ((TabLayout) add.findViewById(R.id.tab_channel_type)).getTabAt(2).select();
        tap(add.findViewById(R.id.tv_baby_birth_date));
        Dialog dialog = ShadowDialog.getLatestDialog();
        Calendar now = Calendar.getInstance();
        ((WheelView) dialog.findViewById(R.id.change_month_wheel_month)).setDefault(now.get(Calendar.MONTH) + 1);
        ((WheelView) dialog.findViewById(R.id.change_month_wheel_day)).setDefault(now.get(Calendar.DATE));
        // The wheels were just asked for Calendar.MONTH + 1 and Calendar.DATE; since MONTH counts
        // from 0 and DATE from 1, each is one past today's zero-based row, yet 确定 must still give
        // today.
        tap(findByText(dialog.getWindow().getDecorView(), "确定"));
        // %tF formats the calendar as yyyy-MM-dd, the form the field shows.
        assertEquals(String.format("%tF", now), text(add.getWindow().getDecorView(), R.id.tv_baby_birth_date));
    }

    /** 健康卡 → 动态码: the type dialog opens, and 静态二维码 with 确定 switches the code. */
    @Test
    public void healthCardCodeTypeConfirms() throws Exception {
        logIn();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment at once, so its views exist before the tap below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new EhcFragment()).commitNow();
        settle();
        tap(host.findViewById(R.id.tv_ehc_code_type));
        Dialog types = ShadowDialog.getLatestDialog();
        tap(types.findViewById(R.id.rb_ehc_type_static));
        tap(findByText(types.getWindow().getDecorView(), "确定"));
        // The label reads 静态码 after choosing 静态二维码 and confirming.
        assertEquals("静态码", text(host.getWindow().getDecorView(), R.id.tv_ehc_code_type));
    }

    /**
     * The view must be a TextView; an id not under root gives null and so a NullPointerException.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
