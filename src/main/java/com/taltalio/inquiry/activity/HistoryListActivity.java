/*
 * Shows the user's earlier symptom descriptions from "/consult/getSymptomDescList" and hands the
 * tapped one back to the caller as this activity's result. Optional hospital and department
 * filters are picked from two popups, each built lazily from its own paged request. The filters
 * are held in hospId and deptId. Every history request reads them, and each pick restarts the
 * history list from page 0. mHistory is the same list the adapter renders, so responses edit it in
 * place and then notify the adapter.
 */
package com.taltalio.inquiry.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltalio.inquiry.R;
import com.taltalio.inquiry.adapter.HistoryAdapter;
import com.taltalio.inquiry.bean.Depart;
import com.taltalio.inquiry.bean.History;
import com.taltalio.inquiry.bean.Hospital;
import com.taltalio.inquiry.bean.XBaseResponse;
import com.taltalio.inquiry.net.Callback;
import com.taltalio.inquiry.net.NetRequest;
import com.taltalio.inquiry.task.BaseActivity;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.taltalio.inquiry.utils.PopWindowUtil;
import com.taltalio.inquiry.utils.TitleMiddlerViewUtil;
import com.taltalio.inquiry.weight.XListView;
import com.taltalio.inquiry.weight.commonTitle.CommonTitleBarManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.TreeMap;

/**
 * 历史病情描述列表
 */
public class HistoryListActivity extends BaseActivity implements View.OnClickListener {

    XListView mListView;

    HistoryAdapter mAdapter;
    /**
     * Backing list handed to HistoryAdapter; it is cleared and appended in place, never
     * reassigned, so the adapter keeps seeing the same instance.
     */
    List<History> mHistory = new ArrayList<>();
    private RelativeLayout mRelChoiceHosp;
    private RelativeLayout mRelChoiceDept;
    private TextView mTvChoiceHosp;
    private TextView mTvChoiceDept;
    private View mVHistoryLine;
    private String deptId;
    private String hospId;
    /**
     * Zero-based history page index: a refresh sets it to 0, a load-more adds one, and a failed
     * load-more takes that step back.
     */
    private int mPageNo = 0;
    /**
     * Page size sent as "rows" on every history request.
     */
    private int mRows = 200;
    /**
     * Null until the first hospital list arrives; while null, a click on the hospital filter
     * fetches the list instead of showing a popup.
     */
    private PopWindowUtil hosPopWindowUtil;
    /**
     * Set back to null when a different hospital is picked, so the next department click reloads
     * departments for the new hospital.
     */
    private PopWindowUtil deptPopWindowUtil;
    List<Hospital> hospitals;
    List<Depart> departs;
    /**
     * One-based page counters for the two popup lists, kept apart from mPageNo; each rises by one
     * per load-more request in its popup.
     */
    private int mCurrentPageNoHosp = 1;
    private int mCurrentPageNoDept = 1;

    /**
     * The pick comes back through setResult(RESULT_OK), so a caller must start this activity for a
     * result to receive it.
     */
    public static Intent getIntent(Context context) {
        Intent intent = new Intent(context, HistoryListActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inquiry_activity_history_list);
        doInitView();

    }


    public void doInitView() {

        CommonTitleBarManager.Builder builder = new CommonTitleBarManager.Builder(getRootView());
        builder.setLeftDrawable(R.drawable.inquiry_icon_back)
                .setBackgroundColor(R.color.inquiry_white)
                .setMiddlerView(TitleMiddlerViewUtil.createTextView(this, "历史病情描述", R.color.inquiry_text_color_title_bar))
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .build();



        mListView = (XListView) findViewById(R.id.rc_history);

        mRelChoiceHosp = findViewById(R.id.rel_rb_choice_hosp);
        mRelChoiceDept = findViewById(R.id.rel_rb_choice_dept);
        mTvChoiceHosp = findViewById(R.id.tv_choice_hosp);
        mTvChoiceDept = findViewById(R.id.tv_choice_dept);
        mVHistoryLine = findViewById(R.id.view_history_line);
        mRelChoiceHosp.setOnClickListener(this);
        mRelChoiceDept.setOnClickListener(this);

        mListView.setPullLoadEnable(true);
        mListView.setPullRefreshEnable(true);
        mAdapter = new HistoryAdapter(this, mHistory, R.layout.inquiry_item_history_list);
        // The empty view is inflated by hand and added to the list's parent, because setEmptyView
        // only toggles its visibility and does not place it in the layout.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.inquiry_empty_data_page, null);
        emptyView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        ((ViewGroup)mListView.getParent()).addView(emptyView);
        mListView.setEmptyView(emptyView);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 列表首行为下拉刷新头部
                position = position - 1;
                // After the header shift, -1 is the header row and mHistory.size() is the first
                // row past the data, so both are ignored.
                if (position >= 0 && position < mHistory.size()) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // The chosen History is stored as a Serializable under "history" inside a
                    // Bundle under "bundle", and the caller must unpack both keys.
                    bundle.putSerializable("history",  mHistory.get(position));
                    intent.putExtra("bundle", bundle);
                    HistoryListActivity.this.setResult(RESULT_OK, intent);
                    HistoryListActivity.this.finish();
                }
            }
        });
        mListView.setAdapter(mAdapter);
        mListView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                getHistoryList(true);
            }

            @Override
            public void onLoadMore() {
                getHistoryList(false);
            }

            @Override
            public void onRightSlip(){
            }

            @Override
            public void onLeftSlip(){
            }
        });
        // Only this first load shows the blocking dialog; pull-to-refresh and load-more rely on
        // the list's own indicators.
        showDialog();
        getHistoryList(true);
    }

    @Override
    public void onClick(View v) {
        // A popup that already exists is shown again at once; otherwise the list is fetched, which
        // builds the popup.
        if (v.getId() == R.id.rel_rb_choice_hosp) {
            if (hosPopWindowUtil != null) {
                hosPopWindowUtil.show(mVHistoryLine);
            } else {
                getHospList();
            }
        } else if (v.getId() == R.id.rel_rb_choice_dept) {
            if (deptPopWindowUtil != null) {
                deptPopWindowUtil.show(mVHistoryLine);
            } else {
                getDeptList();
            }
        }
    }

    /**
     * needRefresh=true requests page 0 and replaces the list when the response arrives; false
     * requests the next page and appends to it. Example: after the first load mPageNo is 0, a
     * load-more sends pageNo 1, and if that request fails mPageNo returns to 0.
     */
    public void getHistoryList(final boolean needRefresh) {
        if (needRefresh) {
            mPageNo = 0;
        } else {
            mPageNo ++;
        }
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("pageNo", mPageNo);

        params.put("rows", (mRows));
        // isDept is sent with the same value on every request, whatever the filters are.
        params.put("isDept", "1");
        // Empty filters are left out of the request entirely. After a hospital pick deptId is "",
        // so no department is sent.
        if(!TextUtils.isEmpty(hospId)){
            params.put("hospId", hospId);
        }
        if(!TextUtils.isEmpty(deptId)){
            params.put("deptId", deptId);
        }
        NetRequest.doPostRequest("/consult/getSymptomDescList", params, new Callback() {
            @Override
            public void onResponse(XBaseResponse xBaseResponse) {
                dismissDialog();
                // The old rows are cleared only when the response arrives. The list keeps its
                // content while a request is pending and after a failed refresh.
                if (needRefresh){
                    mHistory.clear();
                }
                if (xBaseResponse.getParam() != null) {
                    mHistory.addAll((Collection<? extends History>) xBaseResponse.getParam());
                }
                mAdapter.notifyDataSetChanged();
                // A null page param is taken as the end of the data; otherwise pulling up to load
                // stays enabled.
                if (xBaseResponse.getPageParam() == null){
                    mListView.setNoMoreData(true);
                } else {
                    mListView.setPullLoadEnable(true);
                }
                // Both indicators are stopped whichever gesture started the request, so neither is
                // left spinning.
                mListView.stopLoadMore();
                mListView.stopRefresh();
            }


            @Override
            public void onError(String error, String message) {
                dismissDialog();
                // Only a load-more takes its page step back; a refresh already sits at page 0.
                if (!needRefresh) {
                    mPageNo--;
                }
                mListView.stopLoadMore();
                mListView.stopRefresh();
                showToast(message);
            }
        }, true, History.class);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Requests page mCurrentPageNoHosp of 20 hospitals. Each success re-initialises the popup with
     * that page's list, and the popup's load-more callback bumps the page and calls this method
     * again.
     */
    public void getHospList() {
        showDialog();
        TreeMap<String, Object> params = new TreeMap<>();

        params.put("pageNo", mCurrentPageNoHosp);
        params.put("rows", 20);
        NetRequest.doPostRequest("/hospInfo/findConsultHospital", params, new Callback() {
            @Override
            public void onResponse(XBaseResponse xBaseResponse) {
                dismissDialog();
                if (xBaseResponse.getParam() != null) {
                    // The field holds only the latest page returned, not all pages loaded so far.
                    hospitals = (List<Hospital> )xBaseResponse.getParam();
                    if(hosPopWindowUtil == null){
                        hosPopWindowUtil = new PopWindowUtil();
                    }
                    hosPopWindowUtil.initPopuptWindowHospital(HistoryListActivity.this, mVHistoryLine, new PopWindowUtil.HandlerItemCallBack3() {
                        @Override
                        public void handle(Hospital hospital, int position) {
                            // 医院变更后科室列表需重新加载
                            if (!TextUtils.equals(hospId, hospital.getPhospId())) {
                                // Dropping the department popup and resetting its page to 1 makes
                                // the next department click fetch fresh data for the new hospital.
                                deptPopWindowUtil = null;
                                mCurrentPageNoDept = 1;
                            }
                            mTvChoiceHosp.setText(hospital.getName());
                            hospId = hospital.getPhospId();
                            // The department filter is cleared and its label reset on every
                            // hospital pick, even when the same hospital is chosen again.
                            deptId = "";
                            mTvChoiceDept.setText("全部科室");
                            getHistoryList(true);
                        }
                    }, hospitals, new BaseQuickAdapter.RequestLoadMoreListener() {
                        @Override
                        public void onLoadMoreRequested() {
                            mCurrentPageNoHosp += 1;
                            getHospList();
                        }
                    });
                }
            }


            @Override
            public void onError(String error, String message) {
                dismissDialog();
                showToast(message);
            }
        }, true, Hospital.class);
    }

    /**
     * Department list requests are scoped by phospId only after a hospital has been picked; before
     * that the request carries no hospital.
     */
    private void getDeptList() {
        showDialog();
        TreeMap<String, Object> params = new TreeMap<>();
        if (!TextUtils.isEmpty(hospId)) {
            params.put("phospId", hospId);
        }

        params.put("pageNo", mCurrentPageNoDept);
        params.put("rows", 20);
        NetRequest.doPostRequest("/hospInfo/findConsultDepart", params, new Callback() {
            @Override
            public void onResponse(XBaseResponse xBaseResponse) {
                dismissDialog();
                if (xBaseResponse.getParam() != null) {
                    // As with hospitals, only the latest department page is kept, and the popup is
                    // re-initialised with it.
                    departs = (List<Depart>) xBaseResponse.getParam();
                    if(deptPopWindowUtil == null){
                        deptPopWindowUtil = new PopWindowUtil();
                    }
                    deptPopWindowUtil.initPopuptWindowDept(HistoryListActivity.this, mVHistoryLine, new PopWindowUtil.HandlerItemCallBack4() {
                        @Override
                        public void handle(Depart depart, int position) {
                            mTvChoiceDept.setText(depart.getDeptName());
                            // Picking a department keeps the current hospital filter and reloads
                            // the history from page 0.
                            deptId = depart.getDeptId();
                            getHistoryList(true);
                        }
                    }, departs, new BaseQuickAdapter.RequestLoadMoreListener() {
                        @Override
                        public void onLoadMoreRequested() {
                            mCurrentPageNoDept += 1;
                            getDeptList();
                        }
                    });
                }
            }


            @Override
            public void onError(String error, String message) {
                dismissDialog();
                showToast(message);
            }
        }, true, Depart.class);
    }
}
