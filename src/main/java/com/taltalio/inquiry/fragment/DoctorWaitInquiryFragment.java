/*
 * Lists a doctor's waiting consultations of one consult type and lets the doctor start or cancel
 * each one. getFragment stores the consult type; onCreateView reads it, and doInitView wires the
 * adapter and list and then loads the first page. Both adapter actions record the order id in
 * mCurOrderNo before acting. That id is handed to the hosting DoctorWaitInquiry2Activity after a
 * start request succeeds or a cancel returns OK. getList and getWaitOrderAdapter expose the live
 * list and its adapter so the host can change the shown rows and redraw them.
 */
package com.taltalio.inquiry.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.activity.CancelOrderActivity;
import com.taltalio.inquiry.activity.DoctorWaitInquiry2Activity;
import com.taltalio.inquiry.adapter.WaitOrderAdapter;
import com.taltalio.inquiry.bean.InquiryOrder;
import com.taltalio.inquiry.bean.Visiting;
import com.taltalio.inquiry.bean.XBaseResponse;
import com.taltalio.inquiry.net.Callback;
import com.taltalio.inquiry.net.NetRequest;
import com.taltalio.inquiry.task.CustomFragment;
import com.taltalio.inquiry.uikit.api.NimUIKit;
import com.taltalio.inquiry.uikit.impl.customization.DefaultP2PSessionCustomization;
import com.taltalio.inquiry.utils.ApplicationUtils;
import com.taltalio.inquiry.weight.XListView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.TreeMap;

public class DoctorWaitInquiryFragment extends CustomFragment {
    View mContentView;
    XListView mListView;
    WaitOrderAdapter mAdapter;
    LinearLayout lin_no_data;
    /**
     * Page numbers start at 0 here: a refresh resets to 0, and each load-more adds one.
     */
    private int mPageNo;
    private int mRows = 200;

    /**
     * WaitOrderAdapter renders this same list object, so it is only cleared and appended in place.
     */
    List<InquiryOrder> mOrder = new ArrayList<>();
    String mConsultType;
    /**
     * Fixed status filter, sent unchanged with every list request.
     */
    String mStatus = "01,02";

    /**
     * Id of the order most recently started or cancelled. Each new action overwrites it, and it is
     * read later in response callbacks and in onActivityResult.
     */
    private String mCurOrderNo;

    public static DoctorWaitInquiryFragment getFragment(String consultType) {
        DoctorWaitInquiryFragment fragment = new DoctorWaitInquiryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("consultType", consultType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = LayoutInflater.from(getContext()).inflate(R.layout.inquiry_fragment_order_list, null);
        mListView = (XListView) mContentView.findViewById(R.id.lv_order);
        lin_no_data = (LinearLayout)mContentView.findViewById(R.id.lin_no_data);
        // The consult type must be set before doInitView, because that method's first getOrderList
        // call sends it.
        mConsultType = getArguments().getString("consultType");
        doInitView();
        return mContentView;
    }

    public void doInitView() {
        mAdapter = new WaitOrderAdapter(getActivity(), mOrder, R.layout.inquiry_item_wait_order_list);
        mAdapter.setOnWaitOrderClickListener(new WaitOrderAdapter.OnWaitOrderClickListener() {
            @Override
            public void cancle(InquiryOrder order) {
                mCurOrderNo = order.getId();
                sendCancleInquiry(order);
            }

            @Override
            public void inquiry(InquiryOrder order) {
                mCurOrderNo = order.getId();
                sendInquiry(order);
            }
        });
        mListView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                getOrderList(true);
            }

            @Override
            public void onLoadMore() {
                getOrderList(false);
            }

            @Override
            public void onRightSlip() {

            }

            @Override
            public void onLeftSlip() {

            }
        });
        mListView.setAdapter(mAdapter);
        getOrderList(true);
    }

    /**
     * 发送问诊指令
     */
    public void sendInquiry(final InquiryOrder order) {
        // Posts instruction code "302001" with the order id and user id; the response is parsed as
        // a Visiting.
        showDialog();
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("instructionsCode", "302001");
        map.put("orderNo", order.getId());
        map.put("userId", order.getUserId());
        NetRequest.doPostRequest("/consult/sendInstructionsMsg", map, new Callback() {
            @Override
            public void onResponse(XBaseResponse response) {
                // A detached fragment has no activity to cast or context for a chat, so the
                // response is dropped.
                if (getActivity() == null) {
                    return;
                }
                ((DoctorWaitInquiry2Activity)getActivity()).refreshFragmentList(mCurOrderNo);
                dismissDialog();
                Visiting visiting = (Visiting) response.getParam();
                // Without an IM user only a toast is shown. With one, status "0" opens a P2P chat
                // tied to the order, and any other status shows the Visiting message instead.
                if (visiting.getImUser() == null) {
                    showToast("暂无IM用户信息");
                } else {
                    if ("0".equals(visiting.getStatus())) {
                        NimUIKit.startChatting(getContext(), visiting.getImUser().getImUserId(), SessionTypeEnum.P2P, new DefaultP2PSessionCustomization(), null, order.getId());
                    } else {
                        showToast(visiting.getMsg());
                    }
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                dismissDialog();
                showToast(errorMsg);
            }
        }, false, Visiting.class);
    }

    /**
     * Example: a refresh sends page 0, and two load-mores after it send pages 1 and 2.
     */
    public void getOrderList(final boolean isRefresh) {
        if (isRefresh) {
            mPageNo = 0;
        } else {
            mPageNo += 1;
        }
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("status", mStatus);
        map.put("consultType", mConsultType);
        map.put("pageNo", mPageNo);
        map.put("rows", mRows);
        NetRequest.doPostRequest("/consult/getConsultList", map, new Callback() {
            @Override
            public void onResponse(XBaseResponse response) {
                dismissDialog();
                // Rows are cleared only once the refresh response arrives, so the old rows stay
                // visible during the request.
                if (isRefresh) {
                    mOrder.clear();
                }
                if (response.getParam() != null) {
                    mOrder.addAll((Collection) response.getParam());
                }
                // A missing pageParam switches load-more off; any non-null pageParam switches it
                // back on.
                if (response.getPageParam() == null) {
                    mListView.setNoMoreData(true);
                } else {
                    mListView.setNoMoreData(false);
                }
                if (mOrder == null || mOrder.size() == 0) {
                    mListView.noData();
                    mListView.setBackground(ApplicationUtils.getApplication().getResources().getDrawable(R.drawable.inquiry_shape_bg_white_radius_8_trans));
                    lin_no_data.setVisibility(View.VISIBLE);
                } else {
                    mListView.setBackground(ApplicationUtils.getApplication().getResources().getDrawable(R.drawable.inquiry_shape_bg_white_radius_8));
                    lin_no_data.setVisibility(View.GONE);
                }
                mAdapter.notifyDataSetChanged();
                mListView.stopLoadMore();
                mListView.stopRefresh();
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                // A failed load-more rolls the page back, so the next attempt asks for the same
                // page again; a failed refresh keeps the rows already shown.
                if (!isRefresh) {
                    mPageNo -= 1;
                }
                mListView.stopLoadMore();
                mListView.stopRefresh();
                dismissDialog();
                showToast(errorMsg);
            }
        }, true, InquiryOrder.class);
    }

    @Override
    protected void onVivible() {

    }

    @Override
    protected void onHiden() {

    }


    /**
     * Request code 1 matches the check in onActivityResult.
     */
    private void sendCancleInquiry(InquiryOrder order) {
        Intent i = CancelOrderActivity.getIntent(getActivity(), order);
        startActivityForResult(i, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On OK the host refreshes using mCurOrderNo, which the cancel callback set before opening
        // the screen.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            ((DoctorWaitInquiry2Activity)getActivity()).refreshFragmentList(mCurOrderNo);
        }
    }

    /**
     * Returns the live list rather than a copy; after changing it, call notifyDataSetChanged on
     * getWaitOrderAdapter to redraw.
     */
    public List<InquiryOrder> getList() {
        return mOrder;
    }

    public WaitOrderAdapter getWaitOrderAdapter() {
        return mAdapter;
    }
}
