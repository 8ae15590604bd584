package com.taltalio.jyt.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalio.jyt.R;
import com.taltalio.jyt.family.activity.EditFamilyRelationActivity;
import com.taltalio.jyt.family.activity.FamilyListActivity;
import com.taltalio.jyt.mine.activity.CardActivity;
import com.taltalio.jyt.mine.activity.CardAddActivity;
import com.taltalio.jyt.mine.activity.CardDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * What the account's owner writes comes back where the app lists it: a bank card added with the SMS
 * code sent to its phone (another code is refused) is listed, masked as the others, with the bank of
 * its number until it is deleted, and a family member's new relation name shows in 我的家人.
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
