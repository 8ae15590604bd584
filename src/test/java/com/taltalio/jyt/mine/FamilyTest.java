package com.taltalio.jyt.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalio.jyt.R;
import com.taltalio.jyt.family.activity.AddMemberActivity;
import com.taltalio.jyt.family.activity.AddMemberMainActivity;
import com.taltalio.jyt.family.activity.EditFamilyRelationActivity;
import com.taltalio.jyt.family.activity.FamilyGuideActivity;
import com.taltalio.jyt.family.activity.FamilyInlineActivity;
import com.taltalio.jyt.family.activity.FamilyListActivity;
import com.taltalio.jyt.home.bean.FamilyVO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Family members: the list of the account's family, adding one by relation and phone number, and
 * the relatives that the family guide offers.
 */
@RunWith(RobolectricTestRunner.class)
public class FamilyTest extends StandInTestBase {

    /** A stand-in of its own for each test: what one test adds is not in another's lists. */
    @Before
    public void freshServer() {
        server.stop();
        startServer();
    }

    /** Both family members of the stand-in are listed with their count. */
    @Test
    public void familyListShowsMembers() throws Exception {
        logIn();
        FamilyListActivity activity = open(FamilyListActivity.class, FamilyListActivity.getIntent(false));

        ListView list = activity.findViewById(R.id.lv_family_infos);
        assertEquals(2, list.getAdapter().getCount());
        assertTrue(((TextView) activity.findViewById(R.id.tv_associated_num)).getText().toString().startsWith("2"));
    }

    /** 李梅's row, neither the account's own nor the current one, shows a 切换 mark unlike the current row's. */
    @Test
    public void otherMembersShowASwitchMark() throws Exception {
        logIn();
        FamilyListActivity activity = open(FamilyListActivity.class, FamilyListActivity.getIntent(false));
        assertEquals(Arrays.asList("张三", "李梅"), members(activity));
        assertNotEquals(switchMark(activity, 0), switchMark(activity, 1));
    }

    /** 李梅's modify mark with no sex on her card opens 我的家人 (edit) with the default picture. */
    @Test
    public void editMemberWithoutSexShowsDefaultPicture() throws Exception {
        logIn();
        FamilyListActivity list = open(FamilyListActivity.class, FamilyListActivity.getIntent(false));
        ListView rows = list.findViewById(R.id.lv_family_infos);
        ((FamilyVO) rows.getAdapter().getItem(1)).getMedicalCardDTO().setSex(null);
        tap(rows.getAdapter().getView(1, null, rows).findViewById(R.id.iv_link_modify_icon));
        EditFamilyRelationActivity edit = open(EditFamilyRelationActivity.class, nextStarted(list));
        ImageView picture = edit.findViewById(R.id.iv_edit_relation_icon);
        assertEquals(R.drawable.user_boy_no_shadow, shadowOf(picture.getDrawable()).getCreatedFromResId());
    }

    /** The colour in the middle of the 切换 image of row of 我的家人. */
    private static int switchMark(FamilyListActivity list, int row) {
        ListView rows = list.findViewById(R.id.lv_family_infos);
        ImageView mark = rows.getAdapter().getView(row, null, rows).findViewById(R.id.iv_link_trans);
        Bitmap image = ((BitmapDrawable) mark.getDrawable()).getBitmap();
        return image.getPixel(image.getWidth() / 2, image.getHeight() / 2);
    }

    /**
     * 开始使用 of the family guide offers the relatives seen at the hospital, all ticked; 下一步 adds
     * the ticked ones, which 我的家人 lists then and when it is opened again. With one ticked only that
     * one is added; with none ticked 添加家人 opens and nothing is sent.
     */
    @Test
    public void guideAddsTheTickedRelatives() throws Exception {
        passwordLogin("13800000001", "abc12345");
        FamilyInlineActivity inline = startGuide();
        assertEquals(Arrays.asList("张建国", "张小宝"), candidates(inline));
        FamilyListActivity list = open(FamilyListActivity.class, next(inline));
        assertEquals(Arrays.asList("张三", "李梅", "张建国", "张小宝"), members(list));
        // each with the number it was sent with, 张小宝's that of his birth certificate
        assertEquals(Arrays.asList("110101196203010036", "O123456789"), idNumbers(list).subList(2, 4));
        assertTrue(((TextView) list.findViewById(R.id.tv_associated_num)).getText().toString().startsWith("4"));
        // 我的家庭 again: the guide has been used, so the list opens at once
        Intent again = guide(false);
        assertEquals(FamilyListActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(Arrays.asList("张三", "李梅", "张建国", "张小宝"), members(open(FamilyListActivity.class, again)));

        firstStartAgain();
        inline = startGuide();
        tick(inline, "张建国");
        list = open(FamilyListActivity.class, next(inline));
        assertEquals(Arrays.asList("张三", "李梅", "张小宝"), members(list));

        firstStartAgain();
        inline = startGuide();
        tick(inline, "张建国");
        tick(inline, "张小宝");
        assertEquals(AddMemberActivity.class.getName(), next(inline).getComponent().getClassName());
        assertFalse(server.services().contains("portal.family.addFamilyFromResident"));
    }

    /**
     * 全选 of 亲情账户关联 starts on (取消全选), as every relative comes ticked; one tap on it clears
     * every tick, so 下一步 adds no one and opens 添加家人.
     */
    @Test
    public void guideSelectAllStartsOn() throws Exception {
        passwordLogin("13800000001", "abc12345");
        FamilyInlineActivity inline = startGuide();
        ToggleButton all = inline.findViewById(R.id.tb_family_inline_select_all);
        assertEquals("取消全选", all.getText().toString());
        assertEquals(Arrays.asList("张建国", "张小宝"), ticked(inline));
        tap(all);
        assertEquals("全选", all.getText().toString());
        assertTrue(ticked(inline).isEmpty());
        assertEquals(AddMemberActivity.class.getName(), next(inline).getComponent().getClassName());
    }

    /** The names of the relatives whose row shows the tick. */
    private static List<String> ticked(FamilyInlineActivity inline) {
        RecyclerView rows = inline.findViewById(R.id.rv_family_inline_summary);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (row.findViewById(R.id.iv_family_inline_checked).getVisibility() == View.VISIBLE) {
                names.add(((TextView) row.findViewById(R.id.tv_family_inline_name)).getText().toString());
            }
        }
        return names;
    }

    /**
     * A stand-in of its own (the batch adds keep what they add) and the app's stored data cleared,
     * so that the guide shows as on a first start; the account logs in to it again.
     */
    private static void firstStartAgain() throws InterruptedException {
        server.stop();
        startServer();
        RuntimeEnvironment.getApplication().getSharedPreferences("yht_payment_sp", Context.MODE_PRIVATE).edit().clear().commit();
        passwordLogin("13800000001", "abc12345");
    }

    /** Taps 开始使用 on the family guide and returns 亲情账户关联, the screen it opens. */
    private static FamilyInlineActivity startGuide() throws InterruptedException {
        Intent inline = guide(true);
        assertEquals(FamilyInlineActivity.class.getName(), inline.getComponent().getClassName());
        return open(FamilyInlineActivity.class, inline);
    }

    /**
     * Opens 我的家庭 (the family guide) as the mine tab does, taps 开始使用 (once the relatives it
     * offers are in) if asked, closes it as its finish does and returns the screen it started. Its
     * barrage animates without end, which the main looper would draw frame after frame: the guide
     * is not put in a window.
     */
    private static Intent guide(boolean startUse) throws InterruptedException {
        ActivityController<FamilyGuideActivity> guide = Robolectric.buildActivity(FamilyGuideActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FamilyGuideActivity.class)).create().start().postCreate(null).resume();
        settle();
        if (startUse) {
            for (int i = 0; i < 10 && !server.services().contains("portal.family.getFamilyByResident"); i++) {
                settle();
            }
            settle();
            tap(guide.get().findViewById(R.id.bt_start_use));
        }
        Intent next = nextStarted(guide.get());
        guide.pause().stop().destroy();
        return next;
    }

    /** The names of the relatives offered, each row checked. */
    private static List<String> candidates(FamilyInlineActivity inline) {
        RecyclerView rows = inline.findViewById(R.id.rv_family_inline_summary);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            assertEquals(View.VISIBLE, row.findViewById(R.id.iv_family_inline_checked).getVisibility());
            names.add(((TextView) row.findViewById(R.id.tv_family_inline_name)).getText().toString());
        }
        return names;
    }

    /** Taps the row of the relative named, which ticks or unticks it. */
    private static void tick(FamilyInlineActivity inline, String name) {
        tap((View) findByText(inline.findViewById(R.id.rv_family_inline_summary), name).getParent());
    }

    /** Taps 下一步 and returns the screen it started. */
    private static Intent next(FamilyInlineActivity inline) throws InterruptedException {
        tap(findByText(inline.getWindow().getDecorView(), "下一步"));
        settle();
        return nextStarted(inline);
    }

    /** The names 我的家人 lists, in its order. */
    private static List<String> members(FamilyListActivity list) {
        return shown(list, R.id.item_name_tv);
    }

    /** The ID numbers 我的家人 lists, in its order. */
    private static List<String> idNumbers(FamilyListActivity list) {
        return shown(list, R.id.item_idno_tv);
    }

    /** A relation is chosen, the member is found by phone number and added; the family list opens. */
    @Test
    public void addMemberByPhone() throws Exception {
        logIn();
        AddMemberMainActivity activity = open(AddMemberMainActivity.class, AddMemberMainActivity.getIntent("", ""));
        GridView relations = activity.findViewById(R.id.gv_family_relations);
        assertEquals(4, relations.getAdapter().getCount());

        // "儿子" holds a single relation, so it is chosen at once
        relations.performItemClick(null, 2, 2);
        tap(activity.findViewById(R.id.bt_next));
        settle();

        EditText number = activity.findViewById(R.id.et_id_num_input);
        assertNotNull(number);
        number.setText("13800000004");
        tap(activity.findViewById(R.id.submit));
        settle();

        assertTrue(server.services().contains("portal.app.getCardNoByPhoneIdNo"));
        assertTrue(server.services().contains("portal.family.addFamilyFromEhc"));
        Intent next = nextStarted(activity);
        assertEquals(FamilyListActivity.class.getName(), next.getComponent().getClassName());
    }
}
