/*
 * Shows a paged, pull-to-refresh list of settled transactions and opens a detail screen for a
 * tapped row. doInitView, called by the base setContentView, builds the title bar, the list and
 * its adapter, and starts the first load. getSettledList posts a query with page number, page size
 * and a date range ending today. The response replaces or extends settleItems, the list the
 * adapter shows. mNeedRefresh and mPageNo are shared by pull refresh, load more and the retry
 * button and decide which page is fetched.
 */
package com.lanrifen.ecpaysdk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.lanrifen.ecpaysdk.R;
import com.lanrifen.ecpaysdk.adapter.RecordListAdapter;
import com.lanrifen.ecpaysdk.bean.SettleRecord;
import com.lanrifen.ecpaysdk.bean.SettleRecordPro;
import com.lanrifen.ecpaysdk.net.GenericsCallback;
import com.lanrifen.ecpaysdk.net.NetRequestComm;
import com.lanrifen.ecpaysdk.net.StringUtil;
import com.lanrifen.ecpaysdk.net.UrlConstant;
import com.lanrifen.ecpaysdk.weight.PageStateView;
import com.lanrifen.ecpaysdk.weight.commonTitle.CommonTitleBarManager;
import com.lanrifen.ecpaysdk.weight.commonTitle.TitleMiddlerViewUtil;
import com.lanrifen.ecpaysdk.weight.listview.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TreeMap;

public class RecordListActivity extends NhsaBaseActivity implements View.OnClickListener {

    XListView mRecycleView;
    RecordListAdapter mAdapter;
    /**
     * The adapter holds this same instance, so it is changed in place and followed by
     * notifyDataSetChanged, never reassigned.
     */
    List<SettleRecord> settleItems = new ArrayList<>();

    PageStateView mPageStateView;

    /**
     * True means the next request fetches page 1 and replaces the rows; it becomes false only when
     * a refresh response arrives.
     */
    boolean mNeedRefresh = true;
    int mPageNo = 1;
    /**
     * Also the end-of-data threshold: a page shorter than this turns off load more.
     */
    int mPageSize = 20;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_pay_activity_record_list);
    }


    @Override
    protected void doInitView() {
        super.doInitView();
        new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.title_bar_back)
                .setBackgroundColor(R.color.white)
                .setMiddlerView(TitleMiddlerViewUtil.createTextView(this,"交易记录",R.color.color_303133 ))
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .build();

        mRecycleView = (XListView) findViewById(R.id.m_voucher_settle_list_recycle);
        mAdapter = new RecordListAdapter(this,settleItems, R.layout.m_pay_item_settle_record_list);

        mRecycleView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 列表首项为下拉刷新头
                int subPosition = position -1;
                // Position 1 maps to settleItems index 0; the header at 0 and any position past
                // the last row are ignored.
                if(subPosition >= 0 && subPosition < settleItems.size()){
                    Intent intent = new Intent(RecordListActivity.this,SettleSuccessActivity.class);
                    intent.putExtra("payOrderId",settleItems.get(subPosition).getPayOrdId());
                    intent.putExtra("defaultSuccess",true);
                    intent.putExtra("ordStas",settleItems.get(subPosition).getOrdStas());
                    intent.putExtra("isClearPagers",false);
                    startActivityForResult(intent,REQUEST_FOR_MAIN);
                }

            }
        });
        mRecycleView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // Only refresh sets the flag; load more leaves it false, so getSettledList moves
                // on to the next page.
                mNeedRefresh = true;
                getSettledList();
            }

            @Override
            public void onLoadMore() {
                getSettledList();
            }

            @Override
            public void onRightSlip() {

            }

            @Override
            public void onLeftSlip() {

            }
        });

        mRecycleView.setAdapter(mAdapter);


        mNeedRefresh = true;
        mPageStateView = (PageStateView) findViewById(R.id.page_state);
        mPageStateView.setOnPageStateClick(new PageStateView.OnPageStateClick() {
            @Override
            public void onRefreshClick() {
                // The flag is left unchanged: after a failed first load this retries page 1, and
                // after a failed load more the page lowered in onError is raised again, so the
                // same page is requested.
                getSettledList();
            }
        });
        getSettledList();

    }

    @Override
    public void onClick(View view) {
    }

    /**
     * 查询已结算列表
     */
    public void getSettledList(){
        // mPageNo is changed before sending. onError changes it back after a failed load-more.
        if(mNeedRefresh){
            // For example, refresh sends page 1, then two load-mores send pages 2 and 3.
            mPageNo = 1;
        }else {
            mPageNo++;
        }
        showLoading();
        TreeMap treeMap = UrlConstant.getCommonMap();
        treeMap.put("pageNo", mPageNo);
        treeMap.put("pageSize", mPageSize);
        // Fixed start date; endDate is today on the device clock as yyyyMMdd.
        treeMap.put("beginDate","20200101");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        Calendar calendar = Calendar.getInstance();
        String endDate = sdf.format(calendar.getTime());
        treeMap.put("endDate", endDate);
        NetRequestComm.doPostRequestByUrl(UrlConstant.URL_PAY + "pmc/api/seltsucc/query", treeMap, new GenericsCallback<SettleRecordPro>() {
            @Override
            public void onResponse(String requestId, String message, SettleRecordPro resultBean) {
                dismissLoading();
                // Rows are cleared only when the refresh result arrives, so old rows stay visible
                // while it loads.
                if(mNeedRefresh){
                    mNeedRefresh = false;
                    settleItems.clear();
                }
                mRecycleView.stopLoadMore();
                mRecycleView.stopRefresh();
                // A null result or list adds no rows and leaves the no-more state as it was.
                if(resultBean != null && resultBean.getOrdList() != null){
                    settleItems.addAll(resultBean.getOrdList());
                    // With mPageSize 20, a page of 15 rows ends loading; exactly 20 keeps it on,
                    // and a following empty page then ends it.
                    if(resultBean.getOrdList().size() < mPageSize){
                        mRecycleView.setNoMoreData(true);
                    } else {
                        mRecycleView.setNoMoreData(false);
                    }
                }
                // The empty state depends on all loaded rows, not just this page.
                if(settleItems.size() <= 0){
                    mPageStateView.setState(PageStateView.State.STATE_NO_DATA);
                } else {
                    mPageStateView.setState(PageStateView.State.STATE_NORMAL);
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String requestId, String message) {
                dismissLoading();
                mRecycleView.stopLoadMore();
                mRecycleView.stopRefresh();
                // After a failed refresh mNeedRefresh is still true, so the page stays 1.
                if(!mNeedRefresh){
                    mPageNo--;
                }
                mPageStateView.setState(PageStateView.State.STATE_MESSAGE_WRONG);
                // A null or empty message falls back to the fixed failure text.
                mPageStateView.setMessage(message ==null || StringUtil.isEmpty(message) ? "查询结算记录失败" : message);
            }
        });
    }
}
