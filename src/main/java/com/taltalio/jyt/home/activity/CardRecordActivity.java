/*
 * Shows a paged list of card-use records under sticky headers, with pull to refresh, load more and
 * a month filter picked in a dialog. getBillData is the single fetch path: it posts the page
 * number, page size and an optional month, and its callbacks append to or replace the flat record
 * list, then notify the adapter. mCanGetData allows one request at a time. mNeedRefresh decides
 * whether the next fetch restarts at page 1 and clears the list. mSelectSeq marks which month
 * selection a request belongs to, so a reply for an old month triggers a new fetch instead of
 * being shown.
 */
package com.taltalio.jyt.home.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.kaozhibao.mylibrary.http.XBaseResponse;
import com.kaozhibao.mylibrary.network.callback.GenericsCallback;
import com.lorvivan.ehui.ui.manager.CommonTitleBarManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.lorvivan.ehui.utils.ToastUtils;
import com.taltalio.jyt.R;
import com.taltalio.jyt.home.adapter.CardRecordAdapter;
import com.taltalio.jyt.home.bean.CardRecord;
import com.taltalio.jyt.net.HttpConfig;
import com.taltalio.jyt.net.utils.DealJson;
import com.taltalio.jyt.net.utils.IJsonGenericsSerializator;
import com.taltalio.jyt.utils.commonTitle.TitleMiddlerViewUtil;
import com.taltalio.jyt.weight.dialog.MonthSelectDialog;
import com.taltalio.jyt.weight.listview.OnMultiClickListener;
import com.taltalio.jyt.weight.listview.StickyListHeadersListView;
import com.taltalio.jyt.weight.listview.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class CardRecordActivity extends BaseActivity {

    private StickyListHeadersListView mBillList;
    private CardRecordAdapter mAdapter;
    MonthSelectDialog mMonthSelect;
    Date mSelectDate;

    /**
     * Flat list of records from every returned month group; it is the list passed to the adapter
     * at init.
     */
    private List<CardRecord.Record> mData = new ArrayList<>();

    private XListView mRefreshList;

    /**
     * Stays true until a fetch succeeds, so the first load and any failed refresh still start at
     * page 1 and clear the old rows.
     */
    private boolean mNeedRefresh = true;
    /**
     * False while a request is in flight; each callback sets it back first, unless the activity is
     * already gone.
     */
    private boolean mCanGetData = true;
    private int mPage = 1;
    private int mCount = 30;
    /**
     * Bumped on every month change; a callback whose captured value no longer matches knows its
     * data is for an old month.
     */
    private int mSelectSeq = 0;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_card_record;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.arrow_gray_back)
                .setBackgroundColor(R.color.white)
                .setMiddlerView(TitleMiddlerViewUtil.createTextView("用卡记录", R.color.topbar_text_color_black))
                .hidenTitleLine()
                .setRightDrawable(R.drawable.title_date_select)
                .setRightClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        // Checking isShowing keeps a second tap from showing the dialog again
                        // while it is open.
                        if (null != mMonthSelect && !mMonthSelect.isShowing()) {
                            mMonthSelect.show();
                        }
                    }
                })
                .build();

        mMonthSelect = new MonthSelectDialog(this);
        mMonthSelect.setOnSelectListener(new MonthSelectDialog.OnSelectListener() {
            @Override
            public void onSelece(Date date) {
                setSelectDate(date);
            }
        });


        mBillList = (StickyListHeadersListView) findViewById(R.id.record_list);

        mAdapter = new CardRecordAdapter();
        mAdapter.init(this, mData);
        mBillList.setVerticalScrollBarEnabled(false);
        mBillList.setAdapter(mAdapter);
        mBillList.setDrawingListUnderStickyHeader(true);
        mBillList.setAreHeadersSticky(true);
        mBillList.setVisibility(View.VISIBLE);

        // Refresh and load-more gestures come from the inner XListView that the sticky-header view
        // wraps, so the listener goes on it rather than on mBillList.
        mRefreshList = (XListView) mBillList.getWrappedList();
        mRefreshList.setPullLoadEnable(true);
        mRefreshList.setPullRefreshEnable(true);
        mRefreshList.setBackgroundColor(Color.parseColor("#00000000"));
        mRefreshList.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRightSlip() {
            }

            @Override
            public void onRefresh() {
                // A pull during a pending request is ignored, and mNeedRefresh is set only when
                // the fetch will actually run.
                if (mCanGetData) {
                    mNeedRefresh = true;
                    getBillData();
                }
            }

            @Override
            public void onLoadMore() {
                if (mCanGetData) {
                    getBillData();
                }
            }

            @Override
            public void onLeftSlip() {
            }
        });
        // mNeedRefresh starts true, so this first load asks for page 1 with no month filter.
        getBillData();
    }

    public void getBillData() {
        if (!mCanGetData) {
            return;
        }
        mCanGetData = false;
        // Copied because a month change can alter mNeedRefresh and mSelectSeq before the callback
        // runs.
        final boolean isRefresh = mNeedRefresh;
        final int requestSeq = mSelectSeq;
        Map<String, String> params = new HashMap<String, String>();
        // Example: after page 1, a load-more sends pageNo 2; if it fails, mPage drops back to 1,
        // so the next load-more asks for 2 again.
        if (mNeedRefresh) {
            mPage = 1;
        } else {
            mPage++;
        }
        params.put("pageNo", "" + mPage);
        params.put("pageSize", "" + mCount);
        if (null != mSelectDate) {
            // The month is sent as a four-digit year followed by a two-digit month; with no
            // selected date the request has no month filter.
            params.put("yearMonth", new SimpleDateFormat("yyyyMM").format(mSelectDate));
        }
        HttpConfig.doPostRequest("portal.app.getCardRecordList", params, new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {
            @Override
            public void onError(Call call, Exception e, int i) {
                // Returns early once the activity is destroyed, which leaves mCanGetData false.
                if (CardRecordActivity.this.isDestroyed()) {
                    return;
                }
                mCanGetData = true;
                // Only a load-more advanced mPage, so only a load-more is rolled back.
                if (!isRefresh) {
                    mPage--;
                }
                if (null != mRefreshList) {
                    mRefreshList.stopRefresh();
                    mRefreshList.stopLoadMore();
                }
                // The month changed while this request was pending. setSelectDate's own fetch was
                // refused by mCanGetData, so it runs now with mNeedRefresh true, which restarts at
                // page 1.
                if (requestSeq != mSelectSeq) {
                    getBillData();
                    return;
                }
                ToastUtils.showWarn("获取明细失败");
            }

            @Override
            public void onResponse(XBaseResponse response, int id) {
                if (CardRecordActivity.this.isFinishing()) {
                    return;
                }
                mCanGetData = true;
                if (null != mRefreshList) {
                    mRefreshList.stopRefresh();
                    mRefreshList.stopLoadMore();
                }
                if (requestSeq != mSelectSeq) {
                    getBillData();
                    return;
                }
                // Only the response code compared here counts as success; for any other code or a
                // null response, a load-more rolls its page back.
                if (response == null || !"000000".equals(response.getRespCode())) {
                    if (!isRefresh) {
                        mPage--;
                    }
                    ToastUtils.showWarn("获取记录失败");
                } else {
                    List<CardRecord> cardRecords = DealJson.toList(response, CardRecord.class);
                    // A refresh replaces the earlier rows; clearing mNeedRefresh makes the
                    // following fetches append pages.
                    if (mNeedRefresh) {
                        mData.clear();
                        mNeedRefresh = false;
                    }
                    if (cardRecords != null) {
                        for (int i = 0; i < cardRecords.size(); i++) {
                            // Each group has its own yearMonth and a record list that may be null;
                            // every non-null record is stamped with that yearMonth before being
                            // added, so each flat row keeps its month.
                            if(cardRecords.get(i).getCardRecords() != null){
                                for(int j = 0; j < cardRecords.get(i).getCardRecords().size(); j++){
                                    CardRecord.Record mRecord = cardRecords.get(i).getCardRecords().get(j);
                                    if(mRecord != null){
                                        mRecord.setYearMonth(cardRecords.get(i).getYearMonth());
                                        mData.add(mRecord);
                                    }
                                }
                            }
                        }
                    }
                    // Runs on every success, even with no records, so a refresh that only cleared
                    // the list still updates the display.
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * Switching month restarts from page 1. If another request is still pending, the fetch runs
     * when that request returns.
     */
    public void setSelectDate(Date date) {
        mSelectDate = date;
        mSelectSeq++;
        mNeedRefresh = true;
        getBillData();
    }
}
