/*
 * Loads the list of unsettled orders and shows it in a ListView through SettleListAdapter, which
 * shares the mSettleListItems list. getSettleList posts the common parameters and shows a loading
 * indicator. On success it replaces the list contents, sorts them by creation time, sets the page
 * state to normal or no data, and notifies the adapter. On error it shows a message in the page
 * state view, whose refresh click reloads the list; a successful result for request 101 also
 * reloads it.
 */
package com.lanrifen.ecpaysdk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.lanrifen.ecpaysdk.R;
import com.lanrifen.ecpaysdk.adapter.SettleListAdapter;
import com.lanrifen.ecpaysdk.bean.SettleOrder;
import com.lanrifen.ecpaysdk.bean.SettleOrderPro;
import com.lanrifen.ecpaysdk.net.GenericsCallback;
import com.lanrifen.ecpaysdk.net.NetRequestComm;
import com.lanrifen.ecpaysdk.net.StringUtil;
import com.lanrifen.ecpaysdk.net.UrlConstant;
import com.lanrifen.ecpaysdk.weight.PageStateView;
import com.lanrifen.ecpaysdk.weight.commonTitle.CommonTitleBarManager;
import com.lanrifen.ecpaysdk.weight.commonTitle.TitleMiddlerViewUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.TreeMap;

public class SettleListActivity extends NhsaBaseActivity {

    ListView mRecycleView;
    /**
     * The adapter receives this list object, so it is cleared and refilled in place rather than
     * replaced.
     */
    List<SettleOrder> mSettleListItems = new ArrayList<>();
    SettleListAdapter mAdapter;
    PageStateView mPageStateView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.m_pay_activity_settle_list);

    }

    @Override
    protected void doInitView() {
        super.doInitView();
        new CommonTitleBarManager.Builder(this.getRootView())
                .setLeftDrawable(R.drawable.title_bar_back)
                .setBackgroundColor(R.color.white)
                .setMiddlerView(TitleMiddlerViewUtil.createTextView(this, "待结算处方", R.color.color_303133))
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .build();

        mRecycleView = findViewById(R.id.m_pay_settle_list_recycle);
        // Created before the first request, so callbacks can notify it about the shared list.
        mAdapter = new SettleListAdapter(SettleListActivity.this, mSettleListItems, R.layout.m_pay_item_settle_list);

        mPageStateView = (PageStateView) findViewById(R.id.page_state);
        mPageStateView.setOnPageStateClick(new PageStateView.OnPageStateClick() {
            @Override
            public void onRefreshClick() {
                getSettleList();
            }
        });

        mRecycleView.setAdapter(mAdapter);

        getSettleList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful return for request code 101 reloads the list, so orders that are no longer
        // unsettled drop out.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            getSettleList();
        }
    }

    public void getSettleList() {
        // Both the success path and the error path call dismissLoading, so the indicator cannot
        // stay up after a reply.
        showLoading();
        TreeMap<String, String> treeMap = UrlConstant.getCommonMap();
        NetRequestComm.doPostRequestByUrl(UrlConstant.URL_PAY + "pmc/api/msg/listUnSettlement", treeMap, new GenericsCallback<SettleOrderPro>() {
            @Override
            public void onResponse(String code, String msg, SettleOrderPro data) {
                dismissLoading();
                // Clearing first means a null response or a null order list leaves the list empty,
                // which then shows the no-data state.
                mSettleListItems.clear();
                if (data != null && data.getOrders() != null) {
                    mSettleListItems.addAll(data.getOrders());
                }
                // Compares the times with the arguments swapped, so the newest orders come first;
                // an order with a null creation time sorts ahead of all timed orders, and two null
                // times count as equal.
                Collections.sort(mSettleListItems, new Comparator<SettleOrder>() {
                                         @Override
                                         public int compare(SettleOrder order1, SettleOrder order2) {
                                             if (order1.getCrteTime() == null){
                                                 return order2.getCrteTime() == null ? 0 : -1;
                                             }
                                             if (order2.getCrteTime() == null){
                                                 return 1;
                                             }
                                             return order2.getCrteTime().compareTo(order1.getCrteTime());
                                         }
                                     });

                if (mSettleListItems.size() > 0) {
                    mPageStateView.setState(PageStateView.State.STATE_NORMAL);
                } else {
                    mPageStateView.setState(PageStateView.State.STATE_NO_DATA);
                }
                // Called after the state switch, once the shared list is final, so the ListView
                // redraws from the sorted contents.
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String code, String msg) {
                dismissLoading();
                // The list from the last successful load is left as it was; only the page state
                // and its message change, with a fixed fallback text when the server message is
                // empty.
                mPageStateView.setState(PageStateView.State.STATE_MESSAGE_WRONG);
                mPageStateView.setMessage(StringUtil.isEmpty(msg) ? "查询待结算订单失败" : msg);
            }
        });
    }
}
