package com.taltalio.jyt.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.module.appointment.widget.wheel.WheelView;
import com.taltalio.jyt.MainActivity;
import com.taltalio.jyt.R;
import com.taltalio.jyt.family.activity.AddMemberActivity;
import com.taltalio.jyt.family.activity.EditFamilyRelationActivity;
import com.taltalio.jyt.family.activity.FamilyListActivity;
import com.taltalio.jyt.home.activity.ReadEhCardActivity;
import com.taltalio.jyt.home.activity.SesActivity;
import com.taltalio.jyt.mine.activity.AccountInfoActivity;
import com.taltalio.jyt.mine.activity.CardActivity;
import com.taltalio.jyt.mine.activity.CardAddActivity;
import com.taltalio.jyt.mine.activity.CardDetailActivity;
import com.taltalio.jyt.mine.activity.ConfirmationInfoActivity;
import com.taltalio.jyt.mine.activity.LossLiftActivity;
import com.taltalio.jyt.mine.activity.LossSetActivity;
import com.taltalio.jyt.mine.utils.LoginHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/**
 * What the account's owner writes comes back where the app lists it: a bank card added with the SMS
 * code sent to its phone (another code is refused) is listed, masked as the others, with the bank of
 * its number until it is deleted, a family member's new relation name shows in 我的家人, and the
 * card's state that 安全设置 and 账户信息 change (挂失, 社保卡, 电子健康卡 unbound or bound by its code) is
 * the account's in the next log-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountWritesTest extends StandInTestBase {

    @Test
    public void addedBankCardIsListedWithItsBankUntilDeleted() throws Exception {
        logIn();
        CardActivity cards = open(CardActivity.class, new Intent(RuntimeEnvironment.getApplication(), CardActivity.class));
        tap(cards.findViewById(R.id.add_card));
        Intent toAdd = shadowOf(cards).getNextStartedActivityForResult().intent;
        CardAddActivity add = open(CardAddActivity.class, toAdd);
        ((EditText) add.findViewById(R.id.activity_card_add_no)).setText("6228481234567894");
        settle();
        assertEquals("中国农业银行", ((TextView) add.findViewById(R.id.activity_card_add_type)).getHint().toString());
        ((EditText) add.findViewById(R.id.activity_card_add_phone)).setText("13900000088");
        tap(add.findViewById(R.id.card_add_identify));
        settle();
        String code = server.codeSentTo("13900000088");
        ((EditText) add.findViewById(R.id.card_add_code)).setText(code.equals("000000") ? "111111" : "000000");
        tap(add.findViewById(R.id.fl_title_right));
        settle();
        assertEquals(1, toastCount("添加失败"));
        ((EditText) add.findViewById(R.id.card_add_code)).setText(code);
        tap(add.findViewById(R.id.fl_title_right));
        settle();
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());

        shadowOf(cards).receiveResult(toAdd, Activity.RESULT_OK, shadowOf(add).getResultIntent());
        settle();
        RecyclerView list = laidOut(cards);
        assertEquals(3, list.getAdapter().getItemCount());
        View added = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("中国农业银行", text(added, R.id.item_bank_name));
        assertEquals("6228 **** **** 7894", text(added, R.id.item_bank_no));

        tap(added);
        Intent toDetail = shadowOf(cards).getNextStartedActivityForResult().intent;
        CardDetailActivity card = open(CardDetailActivity.class, toDetail);
        tap(card.findViewById(R.id.fl_title_right));
        tap(findByText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除"));
        Dialog confirm = ShadowDialog.getLatestDialog();
        tap(confirm.findViewById(R.id.confirm_button));
        settle();
        shadowOf(cards).receiveResult(toDetail, Activity.RESULT_OK, null);
        settle();
        list = laidOut(cards);
        assertEquals(2, list.getAdapter().getItemCount());
        assertNull(findByText(list, "中国农业银行"));
    }

    /** A phone typed before the card number: the form is checked again when the bank lookup comes back, so 获取验证码 is enabled. */
    @Test
    public void smsButtonIsEnabledWhenPhoneIsTypedBeforeCardNumber() throws Exception {
        logIn();
        CardActivity cards = open(CardActivity.class, new Intent(RuntimeEnvironment.getApplication(), CardActivity.class));
        tap(cards.findViewById(R.id.add_card));
        CardAddActivity add = open(CardAddActivity.class, shadowOf(cards).getNextStartedActivityForResult().intent);
        ((EditText) add.findViewById(R.id.activity_card_add_phone)).setText("13900000089");
        ((EditText) add.findViewById(R.id.activity_card_add_no)).setText("6228481234567894");
        settle();
        assertEquals("中国农业银行", ((TextView) add.findViewById(R.id.activity_card_add_type)).getHint().toString());
        View identify = add.findViewById(R.id.card_add_identify);
        assertTrue(identify.isEnabled());
        tap(identify);
        settle();
        assertNotNull(server.codeSentTo("13900000089"));
    }

    @Test
    public void familyMembersNewRelationNameIsListed() throws Exception {
        logIn();
        FamilyListActivity family = open(FamilyListActivity.class, FamilyListActivity.getIntent(false));
        ListView members = family.findViewById(R.id.lv_family_infos);
        View wife = members.getAdapter().getView(1, null, members);
        assertEquals("妻子", text(wife, R.id.tv_family_list_relation_name));
        tap(wife.findViewById(R.id.iv_link_modify_icon));

        EditFamilyRelationActivity edit = open(EditFamilyRelationActivity.class, nextStarted(family));
        ((EditText) edit.findViewById(R.id.et_relation_input)).setText("爱人");
        tap(edit.findViewById(R.id.bt_edit_family_relation_submit));
        settle();
        assertEquals(1, toastCount("修改成功"));

        FamilyListActivity again = open(FamilyListActivity.class, nextStarted(edit));
        members = again.findViewById(R.id.lv_family_infos);
        assertEquals("爱人", text(members.getAdapter().getView(1, null, members), R.id.tv_family_list_relation_name));
        assertEquals("本人", text(members.getAdapter().getView(0, null, members), R.id.tv_family_list_relation_name));
    }

    /** A new account logged in with a card of its own (real name through the app). */
    private static void cardHolder(String phone, String password, String name, String idNo) throws InterruptedException {
        LoginHelper.getInstance().loginOut();
        register(phone, password);
        realName(name, idNo);
        passwordLogin(phone, password);
    }

    private static <T extends Activity> T screen(Class<T> cls) throws InterruptedException {
        return open(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** 解除 in the confirm dialog over the activity (a moment later, as the app takes no quicker tap), and the replies it brings. */
    private static void confirmUnbind(FragmentActivity activity) throws InterruptedException {
        settle();
        activity.getSupportFragmentManager().findFragmentByTag("ConfirmDialog").getView()
                .findViewById(R.id.tv_ehui_confirm_negative).performClick();
        settle();
    }

    /** 挂失 keeps the card lost (02) in the next log-in until 解除挂失 with its holder's ID number and card number. */
    @Test
    public void lostCardStaysLostUntilLiftedWithItsNumbers() throws Exception {
        cardHolder("13900000511", "loss51pwd", "周七", "110101199001011237");
        String cardNo = LoginHelper.getInstance().getLoginVo().getCurrentMedicalCardDTO().getCardNo();
        LossSetActivity set = screen(LossSetActivity.class);
        tap(set.findViewById(R.id.loss_bt));
        tap(set.findViewById(R.id.loss_bt));
        settle();
        passwordLogin("13900000511", "loss51pwd");
        assertEquals("挂失成功", text(screen(LossSetActivity.class).getWindow().getDecorView(), R.id.loss_blue_tv));

        LossLiftActivity lift = screen(LossLiftActivity.class);
        ((EditText) lift.findViewById(R.id.loss_set_card)).setText(cardNo);
        for (String idNo : new String[]{"110101198806060015", "110101199001011237"}) {
            ((EditText) lift.findViewById(R.id.loss_set_idno)).setText(idNo);
            tap(lift.findViewById(R.id.loss_bt));
            settle();
        }
        assertEquals(1, toastCount("解除挂失失败"));
        assertEquals("解除挂失成功", text(lift.getWindow().getDecorView(), R.id.loss_blue_tv));
    }

    /** 解绑电子健康卡 leaves the account without its card: 账户详情 shows 未绑卡, and the next log-in has no card. */
    @Test
    public void unboundHealthCardIsNoLongerTheAccounts() throws Exception {
        cardHolder("13900000521", "ehc52pwd", "吴八", "110101201809090038");
        ConfirmationInfoActivity ehc = open(ConfirmationInfoActivity.class, ConfirmationInfoActivity.getIntent(RuntimeEnvironment.getApplication(), 4));
        tap(ehc.findViewById(R.id.bt_unbind_si_card));
        confirmUnbind(ehc);
        AccountInfoActivity info = open(AccountInfoActivity.class, nextStarted(ehc));
        assertEquals("未绑卡", text(info.getWindow().getDecorView(), R.id.user_level));
        passwordLogin("13900000521", "ehc52pwd");
        assertEquals(1, LoginHelper.getInstance().getLoginState());
    }

    /** 更换社保卡 binds the card picked, which 账户信息 shows; 解绑社保卡 leaves 添加绑定; a card not offered is refused. */
    @Test
    public void siCardRowShowsTheCardBound() throws Exception {
        cardHolder("13900000531", "sic53pwd", "郑九", "110101199001011237");
        ConfirmationInfoActivity change = open(ConfirmationInfoActivity.class, ConfirmationInfoActivity.getIntent(RuntimeEnvironment.getApplication(), 2));
        tap(change.findViewById(R.id.bt_do_modify));
        settle();
        View picker = change.getSupportFragmentManager().findFragmentByTag("SiCardDialog").getView();
        ((WheelView) picker.findViewById(R.id.wl_patient_summary)).setCurrentItem(1);
        tap(picker.findViewById(R.id.btn_source_num_confirm));
        settle();
        AccountInfoActivity info = open(AccountInfoActivity.class, nextStarted(change));
        assertEquals("220*****0026", text(info.getWindow().getDecorView(), R.id.tv_account_info_si_card));

        tap(change.findViewById(R.id.bt_unbind_si_card));
        confirmUnbind(change);
        info = open(AccountInfoActivity.class, nextStarted(change));
        assertEquals("添加绑定", text(info.getWindow().getDecorView(), R.id.tv_account_info_si_card));
        change.onSelected("220*****9999");
        settle();
        assertEquals(1, toastCount("未找到所选的卡"));
    }

    /** ReadEhCardActivity as SesActivity opens it for a scanned code. */
    private static ReadEhCardActivity scanned(String code) throws InterruptedException {
        SesActivity ses = Robolectric.buildActivity(SesActivity.class).setup().get();
        ses.readCode(code);
        return open(ReadEhCardActivity.class, nextStarted(ses));
    }

    /**
     * 绑定电子健康卡 by a scanned code gives an account without a card the card that the code names, the
     * whole account as the next log-in gives it; a code of no card is not read.
     */
    @Test
    public void scannedCardIsBoundToTheAccount() throws Exception {
        LoginHelper.getInstance().loginOut();
        register("13900000541", "qrc54pwd");
        assertNotNull(findByText(scanned("EHC:1:E0000000099").getWindow().getDecorView(), "无效的电子健康卡二维码"));
        ReadEhCardActivity read = scanned("EHC:1:E0000000005");
        tap(read.findViewById(R.id.tv_receive_status));
        settle();
        for (int login = 0; login < 2; login++) {
            View info = screen(AccountInfoActivity.class).getWindow().getDecorView();
            assertEquals("孙浩", text(info, R.id.account_info_name));
            assertEquals("E0000000005", text(info, R.id.account_info_sbcard));
            passwordLogin("13900000541", "qrc54pwd");
        }
    }

    /**
     * The 健康卡 tab draws the dynamic code of the account's own card: a real-named card's also after
     * 切换 to a member and back and after a new log-in; once that card is unbound and 孙浩's is bound
     * by its scanned static code, the bound card's dynamic code. 我的家人's 本人 row follows: none after
     * unbinding, then 孙浩, 当前.
     */
    @Test
    public void healthCardAndSelfRowFollowTheAccountsOwnCard() throws Exception {
        cardHolder("13900000551", "own55pwd", "钱十", "110101199001011237");
        String own = "EHC:0:" + LoginHelper.getInstance().getLoginVo().getCurrentMedicalCardDTO().getEhcNo();
        FamilyListActivity family = open(FamilyListActivity.class, FamilyListActivity.getIntent(false));
        tap(family.findViewById(R.id.bt_add_members));
        AddMemberActivity add = open(AddMemberActivity.class, nextStarted(family));
        ((EditText) add.findViewById(R.id.et_add_member_input_name)).setText("钱小明");
        ((EditText) add.findViewById(R.id.et_add_member_input_id)).setText("110101201809090038");
        ((EditText) add.findViewById(R.id.minorPhone)).setText("13900000009");
        tap(add.findViewById(R.id.bt_add_member_submit));
        settle();
        ListView rows = open(FamilyListActivity.class, nextStarted(add)).findViewById(R.id.lv_family_infos);
        for (int row : new int[]{1, 0}) {
            tap(rows.getAdapter().getView(row, null, rows).findViewById(R.id.iv_link_trans));
            settle();
        }
        assertEquals(own, codeDrawn());
        passwordLogin("13900000551", "own55pwd");
        assertEquals(own, codeDrawn());

        ConfirmationInfoActivity ehc = open(ConfirmationInfoActivity.class, ConfirmationInfoActivity.getIntent(RuntimeEnvironment.getApplication(), 4));
        tap(ehc.findViewById(R.id.bt_unbind_si_card));
        confirmUnbind(ehc);
        assertEquals(Arrays.asList("钱小明"), shown(open(FamilyListActivity.class, FamilyListActivity.getIntent(false)), R.id.item_name_tv));
        tap(scanned("EHC:1:E0000000005").findViewById(R.id.tv_receive_status));
        settle();
        assertEquals("EHC:0:E0000000005", codeDrawn());
        family = open(FamilyListActivity.class, FamilyListActivity.getIntent(false));
        assertEquals(Arrays.asList("钱小明", "孙浩"), shown(family, R.id.item_name_tv));
        assertEquals("110101198806060015", shown(family, R.id.item_idno_tv).get(1));
        rows = family.findViewById(R.id.lv_family_infos);
        assertEquals(View.VISIBLE, rows.getAdapter().getView(1, null, rows).findViewById(R.id.tv_family_list_head_shade).getVisibility());
    }

    /** The text of the QR code that the main screen's 健康卡 tab draws, read back from its picture; null for none. */
    private static String codeDrawn() throws Exception {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        settle();
        tap(home.get().findViewById(R.id.item_menu_health_card));
        settle();
        Drawable drawn = ((ImageView) home.get().findViewById(R.id.ech_qrcode)).getDrawable();
        home.pause().stop();
        return drawn instanceof BitmapDrawable ? qrText(drawn) : null;
    }

    private static RecyclerView laidOut(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.card_list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
