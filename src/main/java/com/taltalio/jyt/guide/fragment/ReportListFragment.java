/*
 * Lists the reports for one hospital merchant over a chosen date range. The arguments supply the
 * MedicalGuideDTO and the type, and setDate supplies the range. getReportList posts merchId,
 * start, end and type, then refills the mDatas list that the adapter displays. It also switches
 * PageStateView between normal, no-data and error states. Pull-to-refresh and the page-state retry
 * both rerun that same fetch, and tapping a row opens ReportDetailActivity with that row, the
 * range and the DTO.
 */
package com.taltalio.jyt.guide.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kaozhibao.mylibrary.http.XBaseResponse;
import com.kaozhibao.mylibrary.network.callback.GenericsCallback;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.taltalio.jyt.R;
import com.taltalio.jyt.base.LazyLoadFragment;
import com.taltalio.jyt.guide.activity.ReportDetailActivity;
import com.taltalio.jyt.guide.adapter.ReportAdapter;
import com.taltalio.jyt.guide.bean.MedicalGuideDTO;
import com.taltalio.jyt.guide.bean.ReportRes;
import com.taltalio.jyt.net.HttpConfig;
import com.taltalio.jyt.net.utils.DealJson;
import com.taltalio.jyt.net.utils.IJsonGenericsSerializator;
import com.taltalio.jyt.utils.IntentUtil;
import com.taltalio.jyt.utils.TimeUtils;
import com.taltalio.jyt.weight.layout.PageStateView;
import com.taltalio.jyt.weight.scrollview.RecyclerViewWithRefresh;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ReportListFragment extends LazyLoadFragment {


    /**
     * ReportListFragment_ViewBinding binds this from R.id.report_list, and it may be null, so
     * every use here checks it first.
     */
    @BindView(R.id.report_list)
    RecyclerViewWithRefresh mRecyclerViewWithRefresh;

    @BindView(R.id.page_state)
    PageStateView mPageState;

    ReportAdapter mAdapter;
    /**
     * The adapter shares this list by reference, so getReportList changes it in place with clear
     * and addAll, then calls notifyDataSetChanged instead of swapping in a new list.
     */
    List<ReportRes> mDatas = new ArrayList<>();

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        if (null != args) {
            // Without a "medicalGuideDTO" entry, every fetch stops at the first guard in
            // getReportList and shows its message.
            this.medicalGuideDTO = (MedicalGuideDTO) args.getSerializable("medicalGuideDTO");
            this.mType = args.getString("type");
        }
    }

    MedicalGuideDTO medicalGuideDTO;
    String mType;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_report_list;
    }

    @Override
    protected void lazyLoad() {
        // isLoad is inherited, and the fetch runs only while it is false.
        if (!isLoad) {
            getReportList();
        }
    }

    /**
     * Both ends must be non-null before getReportList sends anything.
     */
    private Calendar mStart, mEnd;
    public void setDate(Calendar start, Calendar end) {
        this.mStart = start;
        this.mEnd = end;
        // If the views are not bound yet, the range is only stored, and the next getReportList
        // call uses it.
        if (null != mRecyclerViewWithRefresh) getReportList();
    }

    @Override
    public void doInitView(View rootView) {
        mAdapter = new ReportAdapter(R.layout.item_report_list, mDatas);
        // The same mType goes out as the "type" request parameter and is stamped onto clicked
        // items.
        mAdapter.setType(mType);
        if (null != mRecyclerViewWithRefresh) mRecyclerViewWithRefresh.setAdapter(mAdapter);


        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ReportRes reportRes = mAdapter.getItem(position);
                // The item gets the range as "yyyyMMdd" text, while the request formats the same
                // range with TimeUtils.getDefaultFormat().
                reportRes.setCheckStartTime(TimeUtils.getTime(mStart.getTime(), "yyyyMMdd"));
                reportRes.setCheckEndTime(TimeUtils.getTime(mEnd.getTime(), "yyyyMMdd"));
                Intent intent = new Intent(getActivity(), ReportDetailActivity.class);
                reportRes.setType(mType);
                intent.putExtra("reportRes", reportRes);
                intent.putExtra("medicalGuideDTO", medicalGuideDTO);
                IntentUtil.startActivity(getActivity(), intent);
            }
        });

        // A pull-to-refresh repeats the current query with the stored range.
        if (null != mRecyclerViewWithRefresh)
            mRecyclerViewWithRefresh.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshlayout) {
                    getReportList();
                }
            });
        // The retry action in the state view reruns the same query.
        mPageState.setOnPageStateClick(new PageStateView.OnPageStateClick() {
            @Override
            public void onRefreshClick() {
                getReportList();
            }
        });
    }


    public void getReportList() {
        // A missing DTO is reported before missing dates. Both checks return before showDialog, so
        // no progress dialog is left open.
        if (null == medicalGuideDTO) {
            if (null != mPageState) {
                mPageState.setState(PageStateView.State.STATE_MESSAGE_WRONG);
                mPageState.setMessage("没有找到该医院，请返回首页重新查询");
            }
            return;
        }

        if (null == mStart || null == mEnd) {
            if (null != mPageState) {
                mPageState.setState(PageStateView.State.STATE_MESSAGE_WRONG);
                mPageState.setMessage("未选择时间,请选择查询时间");
            }
            return;
        }

        // dismissDialog is called in both onError and onResponse, so each request that starts the
        // dialog also closes it.
        showDialog();
        Map param = new HashMap<>();
        param.put("merchId", medicalGuideDTO.getMerchId());
        param.put("startTime", TimeUtils.getDefaultFormat().format(mStart.getTime()));
        param.put("endTime", TimeUtils.getDefaultFormat().format(mEnd.getTime()));
        param.put("type", mType);
        // The map is posted under the service name "portal.app.getReportList".
        HttpConfig.doPostRequest("portal.app.getReportList", param, false, new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                dismissDialog();
                if (null != mRecyclerViewWithRefresh)
                    mRecyclerViewWithRefresh.doFinish();
                if (null != mPageState) {
                    mPageState.setState(PageStateView.State.STATE_MESSAGE_WRONG);
                    mPageState.setMessage("暂无报告单，请刷新试试");
                }
            }

            @Override
            public void onResponse(XBaseResponse response, int id) {
                dismissDialog();
                // The response can arrive after the host activity has gone or is finishing, and in
                // that case no view is touched.
                if (null != getActivity() && !getActivity().isFinishing()) {
                    if (null != mRecyclerViewWithRefresh) mRecyclerViewWithRefresh.doFinish();
                    // Only a non-null response whose respCode is "000000" counts as success. Any
                    // other code shows the same retry message as a network error.
                    if (null != response && "000000".equals(response.getRespCode())) {
                        if (null != mDatas) {
                            mDatas.clear();
                            // A null result from DealJson.toList is treated as an empty list. For
                            // example, zero reports leaves the size at 0, which selects
                            // STATE_NO_DATA with the adjust-the-dates message.
                            List<ReportRes> reports = DealJson.toList(response, ReportRes.class);
                            if (null != reports) {
                                mDatas.addAll(reports);
                            }
                            if (mDatas.size() <= 0) {
                                if (null != mPageState) {
                                    mPageState.setState(PageStateView.State.STATE_NO_DATA);
                                    mPageState.setMessage("没有找到您的报告单,请调整查询时间试试");
                                }
                            } else {
                                if (null != mPageState) mPageState.setState(PageStateView.State.STATE_NORMAL);
                            }
                            // This runs for both the empty and non-empty outcomes, so rows from an
                            // earlier query are cleared from the screen.
                            mAdapter.notifyDataSetChanged();
                        } else {
                            if (null != mPageState) {
                                mPageState.setState(PageStateView.State.STATE_NO_DATA);
                                mPageState.setMessage("没有找到您的报告单,请调整查询时间试试");
                            }
                        }
                    } else {
                        if (null != mPageState) {
                            mPageState.setState(PageStateView.State.STATE_MESSAGE_WRONG);
                            mPageState.setMessage("暂无报告单，请刷新试试");
                        }
                    }
                }
            }
        });
    }
}
