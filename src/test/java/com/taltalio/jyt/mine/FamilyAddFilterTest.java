package com.taltalio.jyt.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.taltalio.jyt.R;
import com.taltalio.jyt.family.activity.AddMemberMainActivity;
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
