package com.taltalio.jyt.mine;

import static com.taltalio.jyt.guide.Screens.findList;
import static com.taltalio.jyt.guide.Screens.follow;
import static com.taltalio.jyt.guide.Screens.shows;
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
 * Each settlement record of 我的 → 结算记录 opens its own bill.
 */
@RunWith(RobolectricTestRunner.class)
public class SettlementLookupTest extends StandInTestBase {

    @Test
    public void eachRecordOpensItsOwnBill() {
        logIn();
        SettlementRecordActivity records = Screens.open(SettlementRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettlementRecordActivity.class));
        SettlementDetailActivity internal = record(records, 0, 0);
        assertTrue(shows(internal, "血常规"));
        SettlementDetailActivity eyes = record(records, 0, 1);
        assertTrue(shows(eyes, "眼底检查"));
        assertFalse(shows(eyes, "血常规"));
        assertTrue(shows(record(records, 1, 0), "洁治"));
    }

    /** Taps the record at position of the month's group and returns the bill it opens. */
    private static SettlementDetailActivity record(SettlementRecordActivity records, int month, int position) {
        ViewGroup group = findList(records, R.id.rv_settlement_summary).findViewHolderForAdapterPosition(month)
                .itemView.findViewById(R.id.ll_settlement_record_child_layout);
        group.getChildAt(position).performClick();
        return follow(records, SettlementDetailActivity.class);
    }
}
