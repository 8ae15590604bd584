/*
 * Shows a sticky-header, pull-to-refresh list of records fetched from "portal.app.getHoubHaoInfo"
 * for the value of the launching intent's "id" extra. onInitialization builds the title bar, whose
 * right icon opens a date-range dialog, wires the XListView refresh and load-more callbacks, and
 * makes the first request. Every request goes through getBillData. mCanGetData works as an
 * in-flight gate: it is cleared when a request starts and set again when a callback runs on a live
 * activity, so pull gestures made while a request is pending are ignored. mNeedRefresh decides
 * whether the next successful response replaces the shown rows or is added to them.
 */
package com.taltalio.jyt.mine.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.kaozhibao.mylibrary.http.XBaseResponse;
import com.kaozhibao.mylibrary.network.callback.GenericsCallback;
import com.lorvivan.ehui.ui.manager.CommonTitleBarManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.lorvivan.ehui.utils.ToastUtils;
import com.taltalio.jyt.R;
import com.taltalio.jyt.mine.adapter.AlternateAdapter;
import com.taltalio.jyt.mine.bean.AlternateRecord;
import com.taltalio.jyt.net.HttpConfig;
import com.taltalio.jyt.net.utils.DealJson;
import com.taltalio.jyt.net.utils.IJsonGenericsSerializator;
import com.taltalio.jyt.net.utils.StringUtil;
import com.taltalio.jyt.utils.commonTitle.TitleMiddlerViewUtil;
import com.taltalio.jyt.weight.dialog.DateSelectDialog;
import com.taltalio.jyt.weight.listview.OnMultiClickListener;
import com.taltalio.jyt.weight.listview.StickyListHeadersListView;
import com.taltalio.jyt.weight.listview.XListView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 候补记录
 */
public class AlternateRecordActivity extends BaseActivity {

    private StickyListHeadersListView mBillList;
    private XListView mRefreshList;
    /**
     * Backing list shared by reference with mAdapter through init; it is changed in place and the
     * adapter notified, so reassigning it would detach it from what the list shows.
     */
    private List<AlternateRecord.RecordData.Record> mData = new ArrayList<>();
    /**
     * True when the next successful response should clear mData first; it starts true so the first
     * load replaces the list, and it is reset to false as soon as that clear happens.
     */
    private boolean mNeedRefresh = true;
    /**
     * False while a request is pending, which makes the refresh and load-more callbacks skip their
     * call.
     */
    private boolean mCanGetData = true;//详情请求截止状态判断
    private int mPage = 1;//页码
    private int mCount = 30;//请求数据量
    private AlternateAdapter mAdapter;
    private String mType = "1";
    /**
     * Range sent as begindate and enddate; both stay null until the user picks a range, and the
     * first request formats them as they are.
     */
    Date mStartDate,mEndDate;

    /**
     * Created after the title bar is built, which is why the right-icon listener checks it for
     * null before showing it.
     */
    DateSelectDialog mMonthSelect;

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        new CommonTitleBarManager.Builder(this.getRootView())
                .setLeftDrawable(R.drawable.arrow_gray_back)
                .setBackgroundColor(R.color.white)
                .setMiddlerView(TitleMiddlerViewUtil.createTextView("候补记录", R.color.topbar_text_color_black))
                .hidenTitleLine()
                .setRightDrawable(R.drawable.title_date_select)
                .setRightClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        // The isShowing check keeps a second tap from calling show on a dialog
                        // that is already open.
                        if (mMonthSelect != null && !mMonthSelect.isShowing()) {
                            mMonthSelect.show();
                        }
                    }
                })
                .build();
        mMonthSelect = new DateSelectDialog(this);
        mMonthSelect.setOnSelectListener(new DateSelectDialog.OnSelectListener() {
            @Override
            public void onSelece(Date start, Date end) {
                // A range pick always reloads from scratch, because setSelectDate marks
                // mNeedRefresh before requesting.
                setSelectDate(start, end);
            }
        });
        mBillList = (StickyListHeadersListView) findViewById(R.id.hu_record_list);
        mAdapter = new AlternateAdapter();
        mAdapter.init(this, mData);
        mBillList.setVerticalScrollBarEnabled(false);
        mBillList.setAdapter(mAdapter);
        mBillList.setDrawingListUnderStickyHeader(true);
        mBillList.setAreHeadersSticky(true);
        mBillList.setVisibility(View.VISIBLE);

        // The XListView wrapped inside the sticky-header view supplies the pull gestures, so
        // refresh and load-more are configured on it rather than on mBillList.
        mRefreshList = (XListView) mBillList.getWrappedList();
        mRefreshList.setPullLoadEnable(true);
        mRefreshList.setPullRefreshEnable(true);
        mRefreshList.setBackgroundColor(Color.parseColor("#00000000"));
        mRefreshList.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // A pull while a request is pending is skipped; its indicator is stopped by the
                // pending request's callback, which calls both stop methods.
                if (mCanGetData) {
                    mNeedRefresh = true;
                    getBillData();
                }
            }

            @Override
            public void onLoadMore() {
                // Load-more leaves mNeedRefresh untouched, so a successful response is added to
                // the current rows under the size check in onResponse instead of replacing them.
                if (mCanGetData)
                    getBillData();
            }

            @Override
            public void onLeftSlip() {

            }

            @Override
            public void onRightSlip() {

            }
        });
        // Initial load runs with mNeedRefresh already true and no date range chosen.
        getBillData();
    }

    /**
     * Builds the parameters from mType, the intent's "id" extra and the selected dates, posts
     * them, and on success fills mData. Called from onInitialization, both pull callbacks and
     * setSelectDate.
     */
    public void getBillData() {
        // Closed before the post so gestures arriving during the request are ignored until a
        // callback reopens it.
        mCanGetData = false;
        Map<String, String> params = new HashMap<>();
        params.put("trancode", "1005");
        // A new flow number from StringUtil.generateJyNo is sent with each request.
        params.put("tranflowno", StringUtil.generateJyNo());
        params.put("caozuoyuan", "jyt_android");
        params.put("type", mType);
        params.put("bingrenid", getIntent().getStringExtra("id"));
        params.put("begindate", StringUtil.getYMDHMSSFrom(mStartDate));
        params.put("enddate", StringUtil.getYMDHMSSFrom(mEndDate));
        HttpConfig.doPostRequest("portal.app.getHoubHaoInfo",params,new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // When the activity is already destroyed it returns before touching any view, and
                // mCanGetData is left false.
                if (isDestroyed()) {
                    // mActivity被回收了,防止崩溃
                    return;
                }
                // Both stop calls run because the callback cannot tell whether a refresh or a
                // load-more started the request.
                mCanGetData = true;
                if (mRefreshList != null) {
                    mRefreshList.stopRefresh();
                    mRefreshList.stopLoadMore();
                }
                ToastUtils.showWarn("获取明细失败");
            }

            @Override
            public void onResponse(XBaseResponse response, int op) {
                // When the activity is finishing it returns before touching any view, and
                // mCanGetData is left false.
                if (isFinishing()) {
                    // mActivity被回收了,防止崩溃
                    return;
                }
                mCanGetData = true;
                if (mRefreshList != null) {
                    mRefreshList.stopRefresh();
                    mRefreshList.stopLoadMore();
                }
                // Only a non-null response whose respCode equals "000000" goes on; anything else
                // shows a warning and leaves the rows unchanged.
                if (response == null || !"000000".equals(response.getRespCode())) {
                    ToastUtils.showWarn("获取记录失败");
                    return;
                }
                // Two-stage parse: DealJson maps the response to AlternateRecord, whose data field
                // is parsed a second time with Gson into RecordData.
                AlternateRecord record = DealJson.toObject(response,AlternateRecord.class);
                AlternateRecord.RecordData data = new Gson().fromJson(record.data,AlternateRecord.RecordData.class);
                // When resultcode is "-1" the server's errormsg is shown and the rows stay as they
                // were, even on a refresh, since the clear below has not run yet.
                if(data.resultcode.equals("-1")){
                    showToast(data.errormsg);
                    return;
                }
                // Clearing only after a successful parse keeps the old rows visible when a refresh
                // fails.
                if (mNeedRefresh) {
                    mData.clear();
                    mNeedRefresh = false;
                }
                if (data.houbulist.size() > 0) {
                    // Rows are added only when the list holds fewer than the response: after a
                    // refresh clear, 0 < 12 adds all 12; a following load-more returning the same
                    // 12 finds 12 < 12 false and adds nothing.
                    if (mData.size() < data.houbulist.size()) {
                        mData.addAll(data.houbulist);
                    }
                }
                // The adapter is notified even when nothing was added, so a cleared list with an
                // empty response shows empty.
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_alternate_record;
    }

    /**
     * Stores the range, marks a refresh and requests at once; it does not check mCanGetData, so a
     * pick can start a request while another is still pending.
     */
    public void setSelectDate(Date start, Date end) {
        mStartDate = start;
        mEndDate = end;
        mNeedRefresh = true;
        getBillData();
    }
}
