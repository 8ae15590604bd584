/*
 * Shows one status's inquiry orders in a paged pull-to-refresh list. Pages are loaded from the
 * consult list endpoint through NetRequest, and each one either replaces or extends the shared
 * mOrder list that OrderAdapter renders. onCreateView wires the adapter buttons, row clicks and
 * pull gestures, then loads page 1. Later reloads come from becoming visible again, pulling, a
 * successful cancel, or an activity result flagged update. mPageNo is the only paging state: a
 * refresh resets it to 1, load-more advances it, and a failed load-more rolls it back.
 */
package com.taltalio.inquiry.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.taltalio.inquiry.R;
import com.taltalio.inquiry.activity.EvaluateDetailActivity;
import com.taltalio.inquiry.activity.OrderDetailActivity;
import com.taltalio.inquiry.activity.PayActivity;
import com.taltalio.inquiry.adapter.OrderAdapter;
import com.taltalio.inquiry.bean.InquiryOrder;
import com.taltalio.inquiry.bean.Visiting;
import com.taltalio.inquiry.bean.XBaseResponse;
import com.taltalio.inquiry.constant.GlobalConstant;
import com.taltalio.inquiry.net.Callback;
import com.taltalio.inquiry.net.NetRequest;
import com.taltalio.inquiry.task.CustomFragment;
import com.taltalio.inquiry.utils.ApplicationUtils;
import com.taltalio.inquiry.utils.UserHelper;
import com.taltalio.inquiry.weight.XListView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.TreeMap;

public class OrderListFragment extends CustomFragment {
    View mContentView;

    XListView mListView;
    LinearLayout lin_no_data;

    /**
     * Request codes for the detail screens; onActivityResult reacts only to these two.
     */
    private int REQUEST_CODE_ORDER_DETAIL = 17;
    private int REQUEST_CODE_EVALUATE_DETAIL = 18;

    OrderAdapter mAdapter;
    /**
     * Backing list shared by reference with mAdapter, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    List<InquiryOrder> mOrder = new ArrayList<>();


    /**
     * Status filter sent with every list request; it is read from the arguments that getFragment
     * sets.
     */
    String mStatus;

    /**
     * The 1-based page last requested; two load-mores after a refresh ask for page 3.
     */
    private int mPageNo;

    private int mRows = 20;

    /**
     * Guards the visibility hook: it stays true until onCreateView has built the views, so a
     * visibility change before that does not start a load whose callbacks use mListView and
     * lin_no_data.
     */
    private boolean isFirst = true;
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each later return to visibility reloads from page 1; the first load is left to
        // onCreateView.
        if (isVisibleToUser){
            if (!isFirst){
                getOrderList(true);
            }
        }

    }

    @Override
    protected void onVivible() {

    }

    @Override
    protected void onHiden() {

    }
    /**
     * Stores the status in the arguments bundle, where onCreateView reads it back.
     */
    public static OrderListFragment getFragment(String status){
        OrderListFragment fragment = new OrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("status",status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = LayoutInflater.from(getContext()).inflate(R.layout.inquiry_fragment_order_list, null);
        mListView = (XListView) mContentView.findViewById(R.id.lv_order);
        lin_no_data = mContentView.findViewById(R.id.lin_no_data);
        mAdapter = new OrderAdapter(getContext(),mOrder,R.layout.inquiry_item_order_list);
        mAdapter.setOnItemClickListener(new OrderAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, int type) {
                // Button types from the adapter: 1 and 3 both cancel and 2 opens payment. Types 4
                // and 5 open the evaluation screen with the order's evaluated flag, so one screen
                // serves both writing and viewing.
                switch (type){
                    case 1:
                    case 3:
                        sendCancleInquiry(mOrder.get(position));
                        break;
                    case 2://立即支付

                        startActivity(PayActivity.getIntent(getContext(),mOrder.get(position).getId()));
                        break;
                    case 4://点击评价
                    case 5://查看评价
                        Intent intent = EvaluateDetailActivity.getIntent(getContext(),mOrder.get(position),mOrder.get(position).isEvaluate());
                        startActivityForResult(intent,REQUEST_CODE_EVALUATE_DETAIL);
                        break;
                }
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position , long id) {
                position = position -1;//去掉头部
                if (position<0 || position>=mOrder.size()){
                    return;
                }
                // Only non-doctor users open the order detail; for doctors a row tap does nothing.
                if (!UserHelper.getInstance().isDoctor()) {//判断是否医生

                    Intent intent = OrderDetailActivity.getIntent(getContext(), mOrder.get(position).getId());
                    startActivityForResult(intent, REQUEST_CODE_ORDER_DETAIL);
                }
            }

        });
        // Pull-down reloads page 1 and pull-up fetches the next page, both through getOrderList.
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
        mListView.setPullLoadEnable(true);
        mListView.setPullRefreshEnable(true);

        mListView.setAdapter(mAdapter);
        mStatus = getArguments().getString("status");
        isFirst = false;
        getOrderList(true);

        return mContentView;
    }

    /**
     * Loads one page for mStatus; needRefresh chooses between replacing the list with page 1 and
     * appending the next page. The call passes isList true with InquiryOrder.class, so NetRequest
     * rebuilds the param as a list of orders, which onResponse then casts.
     */
    public void getOrderList(final boolean needRefresh) {
        showDialog();
        if (needRefresh){
            mPageNo = 1;
        }else {
            mPageNo++;
        }
        TreeMap<String,Object> map = new TreeMap<>();
        map.put("status",mStatus);
        map.put("pageNo",mPageNo);
        map.put("rows",mRows);

        NetRequest.doPostRequest("/consult/getConsultList", map, new Callback() {
            @Override
            public void onResponse(XBaseResponse response) {
                dismissDialog();
                // The list is cleared only when the response arrives, so old rows stay visible
                // while a refresh is in flight.
                if (needRefresh){
                    mOrder.clear();
                }
                List<InquiryOrder> datas = new ArrayList<>();
                if (response.getParam()!=null) {
                    datas.addAll((Collection<? extends InquiryOrder>) response.getParam());
                    for (InquiryOrder data:datas){
                        // Orders whose consult type equals CONTINUE_PRESCRIBE are dropped, so a
                        // page may add fewer rows than the server returned.
                        if (!GlobalConstant.CONTINUE_PRESCRIBE.equals(data.getConsultType())){//在线续方过滤掉
                            mOrder.add(data);
                        }
                    }

                }
                // Decided on the raw page size before filtering: a page of 20 that was all
                // filtered out still counts as data and leaves load-more enabled.
                if (response.getParam() == null || datas.size() == 0) {
                    mListView.setNoMoreData(true);
                } else {
                    mListView.setNoMoreData(false);
                }
                // The empty state swaps the list to its transparent background and shows the
                // placeholder; otherwise the solid background returns and the placeholder hides.
                if (mOrder.size() == 0){
                    mListView.noData();
                    mListView.setBackground(ApplicationUtils.getApplication().getResources().getDrawable(R.drawable.inquiry_shape_bg_white_radius_8_trans));
                    lin_no_data.setVisibility(View.VISIBLE);
                }else {
                    mListView.setBackground(ApplicationUtils.getApplication().getResources().getDrawable(R.drawable.inquiry_shape_bg_white_radius_8));
                    lin_no_data.setVisibility(View.GONE);
                }
                // A short page ends load-more: with mRows 20, a page of 12 stops it, while exactly
                // 20 lets the user pull for the next page.
                if (datas.size() < mRows) {
                    mListView.stopLoadMore();
                }
                if (mListView.isRefreshing()) {
                    mListView.stopRefresh();
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String code, String msg) {
                dismissDialog();
                // Undoes the increment from a failed load-more so a retry asks for the same page;
                // if page 3 fails, mPageNo goes from 4 back to 3.
                if (!needRefresh){
                    mPageNo--;
                }
                mListView.stopLoadMore();
                if (mListView.isRefreshing()) {
                    mListView.stopRefresh();
                }
                showToast(msg);
            }
        },true,InquiryOrder.class);
    }

    /**
     * Asks the server to cancel an order by sending a fixed instruction code with the order's
     * doctor id and its id as the order number. On success the list reloads from page 1 so the
     * order's new state shows.
     */
    public void sendCancleInquiry(final InquiryOrder data) {
        showDialog();
        TreeMap<String,Object> map = new TreeMap<>();
        map.put("instructionsCode","301002");
        map.put("doctorId",data.getDoctorId());
        map.put("orderNo",data.getId());
        NetRequest.doPostRequest("/consult/sendInstructionsMsg", map, new Callback() {
            @Override
            public void onResponse(XBaseResponse response) {
                dismissDialog();
                showToast("取消成功");
                getOrderList(true);
            }

            @Override
            public void onError(String code, String msg) {
                dismissDialog();
                showToast(msg);
            }
        },false,Visiting.class);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result whose intent carries update true triggers a reload from page 1.
        if (resultCode != Activity.RESULT_OK ) return;
        if (REQUEST_CODE_ORDER_DETAIL == requestCode || REQUEST_CODE_EVALUATE_DETAIL == requestCode){
            boolean update = data.getBooleanExtra("update",false);
            if (update){
                getOrderList(true);
            }
        }
    }
}
