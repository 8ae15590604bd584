package com.taltalio.jyt.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvivan.ehui.ui.dialog.ConfirmDialog;
import com.taltalio.jyt.R;
import com.taltalio.jyt.family.activity.AddMemberActivity;
import com.taltalio.jyt.family.activity.AddMemberMainActivity;
import com.taltalio.jyt.family.activity.EditFamilyRelationActivity;
import com.taltalio.jyt.family.activity.FamilyListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

/**
 * Adding a family member by ID number: the number of the stand-in's member passes the app's own
 * ID check and finds that member; another valid number finds no account. Each account's own
 * members, and unlinking one.
 */
@RunWith(RobolectricTestRunner.class)
public class FamilyAddFilterTest extends StandInTestBase {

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

    /** 解除 on 我的家人's member page, and 解除 in the dialog that asks. */
    private static void unlink(EditFamilyRelationActivity edit) throws InterruptedException {
        tap(edit.findViewById(R.id.tv_edit_relation_delete));
        ConfirmDialog ask = (ConfirmDialog) edit.getSupportFragmentManager().findFragmentByTag(ConfirmDialog.class.getSimpleName());
        tap(ask.getView().findViewById(R.id.tv_ehui_confirm_positive));
        settle();
    }

    /** 添加成员 on 我的家人 with a name and ID number; returns 我的家人 as the add opens it again. */
    private static FamilyListActivity add(FamilyListActivity list, String name, String idNo) throws InterruptedException {
        tap(list.findViewById(R.id.bt_add_members));
        AddMemberActivity add = open(AddMemberActivity.class, nextStarted(list));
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
