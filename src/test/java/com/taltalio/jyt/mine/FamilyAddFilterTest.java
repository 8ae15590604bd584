package com.taltalio.jyt.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.taltalio.jyt.R;
import com.taltalio.jyt.family.activity.AddMemberActivity;
import com.taltalio.jyt.family.activity.AddMemberMainActivity;
import com.taltalio.jyt.family.activity.EditFamilyRelationActivity;
import com.taltalio.jyt.family.activity.FamilyListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/**
 * Adding a family member by ID number: the number of the stand-in's member passes the app's own
 * ID check and finds that member; another valid number finds no account.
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
            tap(list.findViewById(R.id.bt_add_members));
            AddMemberActivity add = open(AddMemberActivity.class, nextStarted(list));
            ((EditText) add.findViewById(R.id.et_add_member_input_name)).setText(member[0]);
            ((EditText) add.findViewById(R.id.et_add_member_input_id)).setText(member[1]);
            ((EditText) add.findViewById(R.id.minorPhone)).setText("13900000009");
            tap(add.findViewById(R.id.bt_add_member_submit));
            settle();
            list = open(FamilyListActivity.class, nextStarted(add));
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
