package com.taltalio.jyt.mine;

import static com.taltalio.jyt.guide.Screens.click;
import static com.taltalio.jyt.guide.Screens.follow;
import static com.taltalio.jyt.guide.Screens.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.taltalio.jyt.R;
import com.taltalio.jyt.appointment.activity.AppoListActivity;
import com.taltalio.jyt.appointment.activity.AppoUnBookActivity;
import com.taltalio.jyt.mine.activity.CardActivity;
import com.taltalio.jyt.mine.activity.CardDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The two-button dialogs' words: cancelling an appointment asks with 取消 / 确定, and a bank card's
 * ⋯ menu offers 删除 / 取消; the word a user taps does what it says.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogWordsTest extends StandInTestBase {

    @Test
    public void cancelAppointmentAsksWithCancelAndConfirm() throws Exception {
        logIn();
        AppoListActivity list = open(AppoListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AppoListActivity.class));
        tapRow(list, R.id.appo_list, 0);
        AppoUnBookActivity unbook = follow(list, AppoUnBookActivity.class);
        click(unbook, R.id.fl_title_right);

        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("请确定是否取消预约？", text(dialog, R.id.tv_common_dialog_msg));
        assertEquals("取消", text(dialog, R.id.bt_common_dialog_left_view));
        tap(findByText(dialog, "确定"));
        settle();
        assertNotNull(server.lastBody("portal.app.cancelBook"));
    }

    @Test
    public void cardMenuOffersDeleteAndCancel() throws Exception {
        logIn();
        CardActivity cards = open(CardActivity.class, new Intent(RuntimeEnvironment.getApplication(), CardActivity.class));
        androidx.recyclerview.widget.RecyclerView list = cards.findViewById(R.id.card_list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        CardDetailActivity card = open(CardDetailActivity.class, nextStarted(cards));
        click(card, R.id.fl_title_right);

        Dialog menu = ShadowDialog.getLatestDialog();
        assertEquals("取消", text(menu.getWindow().getDecorView(), R.id.delete_sometion_cancel));
        tap(findByText(menu.getWindow().getDecorView(), "删除"));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(text(confirm.getWindow().getDecorView(), R.id.content_text).contains("6217 **** **** 0022"));
        tap(confirm.findViewById(R.id.confirm_button));
        settle();
        assertTrue(server.lastBody("portal.app.removeBankCard").contains("B0002"));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
