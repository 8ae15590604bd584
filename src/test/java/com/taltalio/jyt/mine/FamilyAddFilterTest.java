package com.taltalio.jyt.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.lorvivan.ehui.ui.dialog.ConfirmDialog;
import com.taltalio.jyt.MainActivity;
import com.taltalio.jyt.R;
import com.taltalio.jyt.family.activity.AddMemberActivity;
import com.taltalio.jyt.family.activity.AddMemberMainActivity;
import com.taltalio.jyt.family.activity.EditFamilyRelationActivity;
import com.taltalio.jyt.family.activity.FamilyGuideActivity;
import com.taltalio.jyt.family.activity.FamilyInlineActivity;
import com.taltalio.jyt.family.activity.FamilyListActivity;
import com.taltalio.jyt.family.activity.PrivacyAuthorizationActivity;
import com.taltalio.jyt.home.activity.ReadEhCardActivity;
import com.taltalio.jyt.home.activity.SesActivity;
import com.taltalio.jyt.mine.utils.LoginHelper;
import com.taltalio.jyt.weight.SwitchButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Adding a family member by ID number: the number of the stand-in's member passes the app's own
 * ID check and finds that member; another valid number finds no account. Each account's own
 * members, unlinking one, a newborn, a scanned card's holder, switching to a member and the flags
 * of 隐私授权.
 */
@RunWith(RobolectricTestRunner.class)
public class FamilyAddFilterTest extends StandInTestBase {

    /** A stand-in of its own for each test: what one test adds is not in another's lists. */
    @Before
    public void freshServer() {
        server.stop();
        startServer();
    }

    @Test
    public void idNumberFindsItsOwnAccount() throws Exception {
        logIn();
        // 王秀兰's number as the stand-in keeps it
        AddMemberMainActivity found = searchById("110101196407150049");
        assertEquals(0, toastCount("身份证号校验不正确"));
        assertTrue(server.lastBody("portal.app.getCardNoByPhoneIdNo").contains("110101196407150049"));
        assertTrue(server.services().contains("portal.family.addFamilyFromEhc"));
        assertEquals(FamilyListActivity.class.getName(), nextStarted(found).getComponent().getClassName());

        int added = Collections.frequency(server.services(), "portal.family.addFamilyFromEhc");
        AddMemberMainActivity none = searchById("110101198503020032");
        assertTrue(server.lastBody("portal.app.getCardNoByPhoneIdNo").contains("110101198503020032"));
        assertEquals(added, Collections.frequency(server.services(), "portal.family.addFamilyFromEhc"));
        assertNull(nextStarted(none));
    }

    /** Members added by name and ID number are listed as members of their own: not 当前, and editable. */
    @Test
    public void addedMembersAreNotTheAccountHolder() throws Exception {
        logIn();
        String[][] added = {{"王小明", "110101201501010038"}, {"王小红", "110101201603030021"}};
        FamilyListActivity list = open(FamilyListActivity.class, FamilyListActivity.getIntent(false));
        for (String[] member : added) {
            list = add(list, member[0], member[1]);
        }
        ListView rows = list.findViewById(R.id.lv_family_infos);
        assertEquals(4, rows.getAdapter().getCount());
        for (int i = 0; i < 2; i++) {
            View row = rows.getAdapter().getView(i + 2, null, rows);
            assertEquals(added[i][0], ((TextView) row.findViewById(R.id.item_name_tv)).getText().toString());
            assertEquals(added[i][1], ((TextView) row.findViewById(R.id.item_idno_tv)).getText().toString());
            assertNotEquals(View.VISIBLE, row.findViewById(R.id.tv_family_list_head_shade).getVisibility());
            tap(row.findViewById(R.id.iv_link_modify_icon));
            assertEquals(EditFamilyRelationActivity.class.getName(), nextStarted(list).getComponent().getClassName());
        }
    }

    /**
     * Each account lists its own members: a new account real-named as 王五 lists itself, as 本人 with
     * its new card, then what it adds; 张三 lists his two only, and a new account without a real
     * name none.
     */
    @Test
    public void eachAccountListsItsOwnMembers() throws Exception {
        register("13900000021", "abc12345");
        realName("王五", "110101198806060015");
        FamilyListActivity list = open(FamilyListActivity.class, FamilyListActivity.getIntent(false));
        assertEquals(Arrays.asList("王五"), shown(list, R.id.item_name_tv));
        assertEquals(Arrays.asList("110101198806060015"), shown(list, R.id.item_idno_tv));
        list = add(list, "王小明", "110101201809090038");
        assertEquals(Arrays.asList("王五", "王小明"), shown(list, R.id.item_name_tv));

        passwordLogin("13800000001", "abc12345");
        assertEquals(Arrays.asList("张三", "李梅"), shown(open(FamilyListActivity.class, FamilyListActivity.getIntent(false)), R.id.item_name_tv));
        register("13900000022", "abc12345");
        assertEquals(Collections.emptyList(), shown(open(FamilyListActivity.class, FamilyListActivity.getIntent(false)), R.id.item_name_tv));
    }

    /**
     * 解除 on a member's page takes that member off the list, also when it is opened again, and
     * leaves the others; the same page's 解除 once more finds no such member and says so.
     */
    @Test
    public void unlinkingTakesTheMemberOffTheList() throws Exception {
        logIn();
        FamilyListActivity list = add(open(FamilyListActivity.class, FamilyListActivity.getIntent(false)), "王小红", "110101201603030021");
        ListView rows = list.findViewById(R.id.lv_family_infos);
        tap(rows.getAdapter().getView(2, null, rows).findViewById(R.id.iv_link_modify_icon));
        EditFamilyRelationActivity edit = open(EditFamilyRelationActivity.class, nextStarted(list));
        unlink(edit);
        assertEquals(Arrays.asList("张三", "李梅"), shown(open(FamilyListActivity.class, nextStarted(edit)), R.id.item_name_tv));
        assertEquals(Arrays.asList("张三", "李梅"), shown(open(FamilyListActivity.class, FamilyListActivity.getIntent(false)), R.id.item_name_tv));

        unlink(edit);
        assertEquals(1, toastCount("未找到该记录"));
        assertNull(nextStarted(edit));
    }

    /**
     * 新生儿 with 张三 as guardian: the baby is listed with its own name and no one's ID number, as a
     * newborn, so 新生儿 offers 张三 and 李梅 alone as guardians again.
     */
    @Test
    public void newbornIsListedAsItself() throws Exception {
        logIn();
        AddMemberActivity add = newborn(open(FamilyListActivity.class, FamilyListActivity.getIntent(false)));
        tap(((RecyclerView) add.findViewById(R.id.rv_guarder_summary)).getChildAt(0));
        ((TextView) add.findViewById(R.id.tv_baby_birth_date)).setText("2026-10-01");
        ((RadioButton) add.findViewById(R.id.rb_baby_sex_man)).setChecked(true);
        ((EditText) add.findViewById(R.id.guardianPhone)).setText("13800000001");
        tap(add.findViewById(R.id.bt_add_member_submit));
        tap(((ConfirmDialog) add.getSupportFragmentManager().findFragmentByTag(ConfirmDialog.class.getSimpleName()))
                .getView().findViewById(R.id.tv_ehui_confirm_positive));
        settle();
        FamilyListActivity list = open(FamilyListActivity.class, nextStarted(add));
        assertEquals(Arrays.asList("110101199005120019", "110101199208080029", ""), shown(list, R.id.item_idno_tv));
        RecyclerView guardians = newborn(list).findViewById(R.id.rv_guarder_summary);
        assertEquals(2, guardians.getAdapter().getItemCount());
    }

    /**
     * The switch icon on 李梅's row: the app logs in again with 李梅's card as the current one, which
     * the 健康卡 tab's name and ID number and the list's 当前 mark show, also after a new log-in.
     */
    @Test
    public void switchMakesTheMemberCurrent() throws Exception {
        passwordLogin("13800000001", "abc12345");
        FamilyListActivity list = open(FamilyListActivity.class, FamilyListActivity.getIntent(false));
        ListView rows = list.findViewById(R.id.lv_family_infos);
        tap(rows.getAdapter().getView(1, null, rows).findViewById(R.id.iv_link_trans));
        settle();
        assertEquals("李梅", LoginHelper.getInstance().getUserName());
        assertEquals("110101199208080029", LoginHelper.getInstance().getIdNo());
        assertNotEquals(View.VISIBLE, rows.getAdapter().getView(0, null, rows).findViewById(R.id.tv_family_list_head_shade).getVisibility());
        assertEquals(View.VISIBLE, rows.getAdapter().getView(1, null, rows).findViewById(R.id.tv_family_list_head_shade).getVisibility());
        passwordLogin("13800000001", "abc12345");
        assertEquals("李梅", LoginHelper.getInstance().getUserName());
    }

    /**
     * A member added by name and ID number and switched to on 我的家人 has a card of its own: the
     * 健康卡 tab draws its dynamic code, not 张三's, and 静态码 draws the same code as a static one.
     */
    @Test
    public void switchedMemberDrawsItsOwnCodes() throws Exception {
        passwordLogin("13800000001", "abc12345");
        FamilyListActivity list = add(open(FamilyListActivity.class, FamilyListActivity.getIntent(false)), "王小华", "110101201203030057");
        ListView rows = list.findViewById(R.id.lv_family_infos);
        tap(rows.getAdapter().getView(2, null, rows).findViewById(R.id.iv_link_trans));
        settle();
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        settle();
        tap(home.get().findViewById(R.id.item_menu_health_card));
        settle();
        assertEquals(0, toastCount("二维码数据获取失败，请稍后重试"));
        String dynamic = qrText(((ImageView) home.get().findViewById(R.id.ech_qrcode)).getDrawable());
        assertTrue(dynamic, dynamic.startsWith("EHC:0:"));
        assertNotEquals("EHC:0:3301021990010112340000000001", dynamic);

        tap(home.get().findViewById(R.id.tv_ehc_code_type));
        Dialog types = ShadowDialog.getLatestDialog();
        tap(types.findViewById(R.id.rb_ehc_type_static));
        tap(findByText(types.getWindow().getDecorView(), "确定"));
        assertEquals("EHC:1:" + dynamic.substring("EHC:0:".length()),
                qrText(((ImageView) home.get().findViewById(R.id.ech_qrcode)).getDrawable()));
        home.pause().stop();
    }

    /**
     * 添加成员 offers 张三's relatives, each 快速添加; once 张小宝 is added that way, 我的家人 lists him
     * with the boy's icon, 隐私授权 with his age, and 添加成员 opened again offers him as 查看; 张建国,
     * added by name and ID number, is then 查看 too.
     */
    @Test
    public void offeredRelativesShowAsAddedOnceAdded() throws Exception {
        passwordLogin("13800000001", "abc12345");
        FamilyListActivity list = open(FamilyListActivity.class, FamilyListActivity.getIntent(false));
        AddMemberActivity add = addMember(list);
        assertEquals(Arrays.asList("张建国 快速添加", "张小宝 快速添加"), offers(add));
        RecyclerView rows = add.findViewById(R.id.rv_add_member_inline_summary);
        tap(rows.getChildAt(1).findViewById(R.id.bt_family_inline_status));
        settle();

        list = open(FamilyListActivity.class, FamilyListActivity.getIntent(false));
        ListView members = list.findViewById(R.id.lv_family_infos);
        assertEquals(R.drawable.user_boy_no_shadow, org.robolectric.Shadows.shadowOf(
                members.getAdapter().getView(2, null, members).findViewById(R.id.item_pic_tv).getBackground()).getCreatedFromResId());
        PrivacyAuthorizationActivity privacy = privacy();
        assertEquals(Period.between(LocalDate.of(2022, 6, 6), LocalDate.now()).getYears() + "岁",
                ((TextView) ((RecyclerView) privacy.findViewById(R.id.rv_family)).getChildAt(1).findViewById(R.id.tv_age)).getText().toString());
        assertEquals(Arrays.asList("张建国 快速添加", "张小宝 查看"), offers(addMember(list)));

        list = add(list, "张建国", "110101196203010036");
        assertEquals(Arrays.asList("张建国 查看", "张小宝 查看"), offers(addMember(list)));
    }

    /** 扫一扫 of a health card, 添加亲情账户 as 儿子: the card's holder is listed under that relation. */
    @Test
    public void scannedCardAddsItsHolder() throws Exception {
        logIn();
        SesActivity scanner = Robolectric.buildActivity(SesActivity.class).setup().get();
        scanner.readCode("EHC:1:E0000000005");
        ReadEhCardActivity card = open(ReadEhCardActivity.class, nextStarted(scanner));
        tap(card.findViewById(R.id.tv_receive_status));
        AddMemberMainActivity relation = open(AddMemberMainActivity.class, nextStarted(card));
        ((android.widget.GridView) relation.findViewById(R.id.gv_family_relations)).performItemClick(null, 2, 2);
        tap(relation.findViewById(R.id.bt_next));
        settle();
        FamilyListActivity list = open(FamilyListActivity.class, nextStarted(relation));
        assertEquals(Arrays.asList("张三", "李梅", "孙浩"), shown(list, R.id.item_name_tv));
        assertEquals("110101198806060015", shown(list, R.id.item_idno_tv).get(2));
        assertEquals("儿子", shown(list, R.id.tv_family_list_relation_name).get(2));
    }

    /** 父母 on 添加家人 asks 父亲 or 母亲, a button each; 母亲 goes on as a woman's relation, with the girl's icon. */
    @Test
    public void parentChoiceNamesEachRelation() throws Exception {
        logIn();
        AddMemberMainActivity activity = open(AddMemberMainActivity.class, AddMemberMainActivity.getIntent("", ""));
        ((android.widget.GridView) activity.findViewById(R.id.gv_family_relations)).performItemClick(null, 0, 0);
        android.view.ViewGroup buttons = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.change_relation_layout);
        assertEquals("父亲", ((TextView) buttons.getChildAt(0)).getText().toString());
        assertEquals("母亲", ((TextView) buttons.getChildAt(1)).getText().toString());
        tap(buttons.getChildAt(1));
        tap(activity.findViewById(R.id.bt_next));
        settle();
        assertEquals("母亲", ((TextView) activity.findViewById(R.id.tv_relation_name)).getText().toString());
        assertEquals(R.drawable.user_girl_no_shadow,
                org.robolectric.Shadows.shadowOf(activity.findViewById(R.id.iv_icon).getBackground()).getCreatedFromResId());
    }

    /** 隐私授权: the own card's switch and 李梅's, turned off, are off when the screen opens again. */
    @Test
    public void privacySwitchesKeepTheirFlags() throws Exception {
        logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivacyAuthorizationActivity.class);
        PrivacyAuthorizationActivity privacy = open(PrivacyAuthorizationActivity.class, intent);
        tap(privacy.findViewById(R.id.sb_bind));
        settle();
        tap(((RecyclerView) privacy.findViewById(R.id.rv_family)).getChildAt(0).findViewById(R.id.sb_bind));
        settle();
        privacy = open(PrivacyAuthorizationActivity.class, intent);
        assertFalse(((SwitchButton) privacy.findViewById(R.id.sb_bind)).isChecked());
        assertFalse(((SwitchButton) ((RecyclerView) privacy.findViewById(R.id.rv_family)).getChildAt(0).findViewById(R.id.sb_bind)).isChecked());
    }

    /**
     * 隐私授权 and the guide's 亲情账户关联 follow the account's own person: 周七, real-named through the
     * app, sees his own card and the member he adds, and his switch turned off stays off while 张三's stays on; 张三
     * sees his card and 李梅, as 我的家人 lists them. Each is offered his own relatives (周七 his mother,
     * 张三 his two); 王五, whose person has none, none.
     */
    @Test
    public void privacyAndGuideFollowTheAccountsOwnPerson() throws Exception {
        LoginHelper.getInstance().loginOut();
        register("13900000041", "abc12345");
        realName("周七", "110101199001011237");
        add(open(FamilyListActivity.class, FamilyListActivity.getIntent(false)), "周小明", "110101201809090038");
        PrivacyAuthorizationActivity privacy = privacy();
        assertEquals("周七", ((TextView) privacy.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("110101199001011237", ((TextView) privacy.findViewById(R.id.tv_id)).getText().toString());
        assertEquals(Arrays.asList("周小明"), privacyRows(privacy));
        tap(privacy.findViewById(R.id.sb_bind));
        settle();
        assertFalse(((SwitchButton) privacy().findViewById(R.id.sb_bind)).isChecked());
        assertEquals(Arrays.asList("王桂芳"), relativesOffered("13900000041"));

        LoginHelper.getInstance().loginOut();
        register("13900000042", "abc12345");
        realName("王五", "110101198806060015");
        assertEquals(Collections.emptyList(), relativesOffered("13900000042"));

        assertEquals(Arrays.asList("张建国", "张小宝"), relativesOffered("13800000001"));
        privacy = privacy();
        assertEquals("张三", ((TextView) privacy.findViewById(R.id.tv_name)).getText().toString());
        assertTrue(((SwitchButton) privacy.findViewById(R.id.sb_bind)).isChecked());
        assertEquals(Arrays.asList("李梅"), privacyRows(privacy));
    }

    private static PrivacyAuthorizationActivity privacy() throws InterruptedException {
        return open(PrivacyAuthorizationActivity.class, new Intent(RuntimeEnvironment.getApplication(), PrivacyAuthorizationActivity.class));
    }

    /** The names of the members that 隐私授权 lists below the account's own card. */
    private static List<String> privacyRows(PrivacyAuthorizationActivity privacy) {
        RecyclerView rows = privacy.findViewById(R.id.rv_family);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView name = rows.getChildAt(i).findViewById(R.id.tv_name);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    /**
     * The relatives that 亲情账户关联 offers the account of phone after 开始使用 on 我的家庭's guide, as on a
     * first start (the app's stored data cleared, then a log-in); none where the guide goes elsewhere.
     */
    private static List<String> relativesOffered(String phone) throws InterruptedException {
        RuntimeEnvironment.getApplication().getSharedPreferences("yht_payment_sp", android.content.Context.MODE_PRIVATE).edit().clear().commit();
        passwordLogin(phone, "abc12345");
        int asked = Collections.frequency(server.services(), "portal.family.getFamilyByResident");
        ActivityController<FamilyGuideActivity> guide = Robolectric.buildActivity(FamilyGuideActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FamilyGuideActivity.class)).create().start().postCreate(null).resume();
        for (int i = 0; i < 10 && Collections.frequency(server.services(), "portal.family.getFamilyByResident") == asked; i++) {
            settle();
        }
        settle();
        tap(guide.get().findViewById(R.id.bt_start_use));
        Intent next = nextStarted(guide.get());
        guide.pause().stop().destroy();
        List<String> names = new ArrayList<>();
        if (FamilyInlineActivity.class.getName().equals(next.getComponent().getClassName())) {
            RecyclerView rows = open(FamilyInlineActivity.class, next).findViewById(R.id.rv_family_inline_summary);
            for (int i = 0; i < rows.getChildCount(); i++) {
                names.add(((TextView) rows.getChildAt(i).findViewById(R.id.tv_family_inline_name)).getText().toString());
            }
        }
        return names;
    }

    /** 添加成员 on 我的家人, as the button opens it. */
    private static AddMemberActivity addMember(FamilyListActivity list) throws InterruptedException {
        tap(list.findViewById(R.id.bt_add_members));
        return open(AddMemberActivity.class, nextStarted(list));
    }

    /** The relatives that 添加成员 offers to add in one tap, each as its name and its button's word. */
    private static List<String> offers(AddMemberActivity add) {
        RecyclerView rows = add.findViewById(R.id.rv_add_member_inline_summary);
        List<String> offers = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            offers.add(((TextView) rows.getChildAt(i).findViewById(R.id.tv_family_inline_name)).getText() + " "
                    + ((TextView) rows.getChildAt(i).findViewById(R.id.bt_family_inline_status)).getText());
        }
        return offers;
    }

    /** 添加成员 on 我的家人, then its 新生儿 tab with the guardians it offers. */
    private static AddMemberActivity newborn(FamilyListActivity list) throws InterruptedException {
        AddMemberActivity add = addMember(list);
        ((TabLayout) add.findViewById(R.id.tab_channel_type)).getTabAt(2).select();
        settle();
        return add;
    }

    /** 解除 on 我的家人's member page, and 解除 in the dialog that asks. */
    private static void unlink(EditFamilyRelationActivity edit) throws InterruptedException {
        tap(edit.findViewById(R.id.tv_edit_relation_delete));
        ConfirmDialog ask = (ConfirmDialog) edit.getSupportFragmentManager().findFragmentByTag(ConfirmDialog.class.getSimpleName());
        tap(ask.getView().findViewById(R.id.tv_ehui_confirm_positive));
        settle();
    }

    /** 添加成员 on 我的家人 with a name and ID number; returns 我的家人 as the add opens it again. */
    private static FamilyListActivity add(FamilyListActivity list, String name, String idNo) throws InterruptedException {
        AddMemberActivity add = addMember(list);
        ((EditText) add.findViewById(R.id.et_add_member_input_name)).setText(name);
        ((EditText) add.findViewById(R.id.et_add_member_input_id)).setText(idNo);
        ((EditText) add.findViewById(R.id.minorPhone)).setText("13900000009");
        tap(add.findViewById(R.id.bt_add_member_submit));
        settle();
        return open(FamilyListActivity.class, nextStarted(add));
    }

    /** 添加家人 → 儿子 → 下一步 → 身份证号, as a user goes. */
    private static AddMemberMainActivity searchById(String idNo) throws InterruptedException {
        AddMemberMainActivity activity = open(AddMemberMainActivity.class, AddMemberMainActivity.getIntent("", ""));
        android.widget.GridView relations = activity.findViewById(R.id.gv_family_relations);
        relations.performItemClick(null, 2, 2);
        tap(activity.findViewById(R.id.bt_next));
        settle();
        tap(activity.findViewById(R.id.rb_family_add_type_id));
        ((EditText) activity.findViewById(R.id.et_id_num_input)).setText(idNo);
        tap(activity.findViewById(R.id.submit));
        settle();
        return activity;
    }
}
