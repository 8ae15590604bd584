package com.taltalio.jyt.mine;

import static com.taltalio.jyt.guide.Screens.findList;
import static com.taltalio.jyt.guide.Screens.follow;
import static com.taltalio.jyt.guide.Screens.pickMonth;
import static com.taltalio.jyt.guide.Screens.rows;
import static com.taltalio.jyt.guide.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;

import com.taltalio.jyt.R;
import com.taltalio.jyt.guide.Screens;
import com.taltalio.jyt.mine.activity.SettlementDetailActivity;
import com.taltalio.jyt.mine.activity.SettlementRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 我的 → 结算记录: the month dialog picks the months listed, and each settlement record opens its own bill.
 */
@RunWith(RobolectricTestRunner.class)
public class SettlementLookupTest extends StandInTestBase {

    @Test
    public void eachRecordOpensItsOwnBill() {
        logIn();
        SettlementRecordActivity records = Screens.open(SettlementRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettlementRecordActivity.class));
        // Month group 0, record 0: its bill must show 血常规.
        SettlementDetailActivity internal = record(records, 0, 0);
        assertTrue(shows(internal, "血常规"));
        // A second record of the same month must show its own item and not the first record's, so
        // the bill depends on the record tapped.
        SettlementDetailActivity eyes = record(records, 0, 1);
        assertTrue(shows(eyes, "眼底检查"));
        assertFalse(shows(eyes, "血常规"));
        // Adapter position 1 is the second month group; its first record's bill shows 洁治.
        assertTrue(shows(record(records, 1, 0), "洁治"));
    }

    /** The month dialog lists the settlements of the month picked, or none. */
    @Test
    public void pickedMonthListsItsSettlements() throws Exception {
        logIn();
        SettlementRecordActivity records = Screens.open(SettlementRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettlementRecordActivity.class));
        // opened without a month: every month
        assertEquals(2, rows(records, R.id.rv_settlement_summary));

        // Picking May 2024 must post beginDate 20240501, the month's first day as yyyyMMdd, and
        // narrow the list to one group.
        pickMonth(records, 2024, 5);
        assertTrue(server.lastBody("portal.app.settleResultList").contains("\"beginDate\":\"20240501\""));
        assertEquals(1, rows(records, R.id.rv_settlement_summary));
        assertTrue(shows(records, "2024年05月") && shows(records, "示例市中医院"));
        assertFalse(shows(records, "口腔科"));

        pickMonth(records, 2024, 4);
        assertEquals(1, rows(records, R.id.rv_settlement_summary));
        assertTrue(shows(records, "2024年04月") && shows(records, "口腔科"));
        assertFalse(shows(records, "眼科"));

        // A month with no settlements shows 暂无数据 and none of the hospitals listed before.
        pickMonth(records, 2025, 9);
        assertTrue(shows(records, "暂无数据"));
        assertFalse(shows(records, "示例市第一医院"));
    }

    /** Taps the record at position of the month's group and returns the bill it opens. */
    private static SettlementDetailActivity record(SettlementRecordActivity records, int month, int position) {
        // findViewHolderForAdapterPosition returns null for a position with no bound row, so month
        // must be a group the list has laid out; records are children of the group's layout, not
        // adapter rows.
        ViewGroup group = findList(records, R.id.rv_settlement_summary).findViewHolderForAdapterPosition(month)
                .itemView.findViewById(R.id.ll_settlement_record_child_layout);
        // position indexes the group's children; an index past the last child gives null and the
        // click fails.
        group.getChildAt(position).performClick();
        return follow(records, SettlementDetailActivity.class);
    }
}
