package com.taltalio.jyt.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.taltalio.jyt.R;
import com.taltalio.jyt.family.activity.AddMemberMainActivity;
import com.taltalio.jyt.family.activity.FamilyListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Family members: the list of the account's family, and adding one by relation and phone number.
 */
@RunWith(RobolectricTestRunner.class)
public class FamilyTest extends StandInTestBase {

    /** Both family members of the stand-in are listed with their count. */
    @Test
    public void familyListShowsMembers() throws Exception {
        logIn();
        FamilyListActivity activity = open(FamilyListActivity.class, FamilyListActivity.getIntent(false));

        ListView list = activity.findViewById(R.id.lv_family_infos);
        assertEquals(2, list.getAdapter().getCount());
        assertTrue(((TextView) activity.findViewById(R.id.tv_associated_num)).getText().toString().startsWith("2"));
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
