/*
 * Robolectric tests that lay out real RecyclerViews and read the bound child views by id. showList
 * puts an adapter into a RecyclerView inside a set-up activity and forces one measure and layout
 * pass, so the rows exist as children before any assertion runs. The first test checks the bill
 * adapter's head and content rows and its click listener. The second wraps a prescription adapter
 * in HeaderAndFooterWrapper and checks that the header view comes before the shifted drug row.
 */
package com.lorvivan.ehui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvivan.ehui.ui.adapter.MultiItemTypeAdapter;
import com.lorvivan.ehui.ui.adapter.wrapper.HeaderAndFooterWrapper;
import com.taltalio.jyt.R;
import com.taltalio.jyt.home.adapter.CheckNewAdapter;
import com.taltalio.jyt.home.adapter.PrescribeDetailAdapter;
import com.taltalio.jyt.home.bean.BaseCheck;
import com.taltalio.jyt.home.bean.CheckContent;
import com.taltalio.jyt.home.bean.CheckHead;
import com.taltalio.jyt.home.bean.PrescribeDetailResponseEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The adapters bind the app's rows: the bill list picks a layout per row type through its item
 * delegates, a click hands back the row's item, and a header wrapper shifts the rows below it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdapterBindingTest {

    // RecyclerView reads its library R classes at run time; naming them here makes build/test.sh
    // compile them.
    private static final int[] LIBRARY_R = {androidx.recyclerview.R.attr.recyclerViewStyle,
            androidx.core.R.id.tag_accessibility_pane_title};

    /**
     * Without the explicit measure and layout, no child views would be created, and getChildCount
     * would return 0 in the tests.
     */
    private static RecyclerView showList(RecyclerView.Adapter adapter) {
        // setup() drives the activity through create, start and resume, so setContentView attaches
        // the list to a live window.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        activity.setContentView(rv);
        // The exact 1080 by 1920 specs give the layout manager room to lay out every row these
        // tests add.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    @Test
    public void billRowsBindThroughTheirDelegatesAndClickGivesTheItem() {
        // The card type and order status codes select which title and status texts the adapter
        // shows; the assertions below pin those texts.
        CheckContent refund = new CheckContent();
        refund.setCardType("01");
        refund.setOrderStatus("5");
        // The amount 12.5 is shown as "-12.5", so the adapter adds the sign for this row.
        refund.setMoney(12.5);
        refund.setOrderTime("202105061230");
        List<BaseCheck> rows = new ArrayList<>();
        // The head row goes first, so child 0 uses the head layout and the content row becomes
        // position 1.
        rows.add(new CheckHead("2021年05月"));
        rows.add(refund);
        CheckNewAdapter adapter = new CheckNewAdapter(Robolectric.buildActivity(Activity.class).get(), rows);
        // The anonymous listener can only write through a final holder; slot 0 receives the item
        // and slot 1 the position.
        final Object[] clicked = new Object[2];
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener<BaseCheck>() {
            @Override
            public void onItemClick(View view, BaseCheck item, int position) {
                clicked[0] = item;
                clicked[1] = position;
            }
        });

        RecyclerView rv = showList(adapter);

        assertEquals(2, rv.getChildCount());
        View head = rv.getChildAt(0);
        View content = rv.getChildAt(1);
        assertEquals("2021年05月", ((TextView) head.findViewById(R.id.item_check_date)).getText().toString());
        assertEquals("门诊充值", ((TextView) content.findViewById(R.id.tv_check_content_title)).getText().toString());
        assertEquals("05/06 12:30", ((TextView) content.findViewById(R.id.tv_check_content_date)).getText().toString());
        assertEquals("-12.5", ((TextView) content.findViewById(R.id.tv_check_content_amount)).getText().toString());
        assertEquals("退款", ((TextView) content.findViewById(R.id.tv_check_content_status)).getText().toString());

        // The click on the content row's root view reports position 1, so positions count the head
        // row as well.
        content.performClick();
        assertSame(refund, clicked[0]);
        assertEquals(1, clicked[1]);
    }

    @Test
    public void headerWrapperPutsHeaderFirstAndShiftsRows() {
        PrescribeDetailResponseEntity.VisitPresriptionDrug drug = new PrescribeDetailResponseEntity.VisitPresriptionDrug();
        drug.setDrugName("阿莫西林胶囊");
        drug.setNorms("0.25g");
        Activity context = Robolectric.buildActivity(Activity.class).get();
        // The adapter takes the layout id and the drug list; the list holds a single drug.
        PrescribeDetailAdapter adapter = new PrescribeDetailAdapter(context, R.layout.item_prescribe_detail,
                new ArrayList<>(Collections.singletonList(drug)));
        HeaderAndFooterWrapper wrapper = new HeaderAndFooterWrapper(adapter);
        TextView header = new TextView(context);
        header.setText("处方药品");
        // The header is added before the wrapper is attached, so the first layout pass already
        // counts it.
        wrapper.addHeaderView(header);

        RecyclerView rv = showList(wrapper);

        // The count is one header plus one drug row.
        assertEquals(2, wrapper.getItemCount());
        // The wrapper puts the header view into the list as it is, as child 0.
        assertSame(header, rv.getChildAt(0));
        // The drug row moves down to child 1, and its name line joins the drug name with the norms
        // in brackets.
        assertEquals("阿莫西林胶囊(0.25g)",
                ((TextView) rv.getChildAt(1).findViewById(R.id.tv_item_prescribe_name)).getText().toString());
    }
}
