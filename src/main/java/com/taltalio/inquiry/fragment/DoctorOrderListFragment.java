/*
 * Shows a doctor's consultation orders for one status in a pull-to-refresh XListView and routes
 * each row action to its screen or request. getFragment stores the status in the arguments, and
 * onCreateView reads it, wires the adapter and list listeners, then loads the first page.
 * getOrderList posts status, page number and row count to /consult/getConsultList and clears or
 * appends mOrder, the list the adapter renders, before notifying it. A cancel returns through
 * onActivityResult with request code 1 to reload. A refund confirmed in showAuthDialog goes to
 * reback, which on success asks the hosting DoctorOrderListActivity to refresh several of its
 * tabs.
 */
package com.taltalio.inquiry.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.activity.CancelOrderActivity;
import com.taltalio.inquiry.activity.DoctorOrderListActivity;
import com.taltalio.inquiry.activity.EvaluateDetailActivity;
import com.taltalio.inquiry.adapter.OrderAdapter;
import com.taltalio.inquiry.bean.InquiryOrder;
import com.taltalio.inquiry.bean.RebackBean;
import com.taltalio.inquiry.bean.XBaseResponse;
import com.taltalio.inquiry.dialog.CommonTwoBtnDialogTwo;
import com.taltalio.inquiry.net.Callback;
import com.taltalio.inquiry.net.NetRequest;
import com.taltalio.inquiry.task.CustomFragment;
import com.taltalio.inquiry.uikit.api.NimUIKit;
import com.taltalio.inquiry.uikit.impl.customization.DefaultP2PSessionCustomization;
import com.taltalio.inquiry.utils.ApplicationUtils;
import com.taltalio.inquiry.weight.ToastUtils;
import com.taltalio.inquiry.weight.XListView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.TreeMap;

public class DoctorOrderListFragment extends CustomFragment {
    View mContentView;
    XListView mListView;
    LinearLayout lin_no_data;
    OrderAdapter mAdapter;
    /**
     * OrderAdapter is built over this same list object, so it must only be cleared and appended in
     * place; assigning a new list would leave the adapter rendering the old one.
     */
    List<InquiryOrder> mOrder = new ArrayList<>();
    /**
     * Page numbers start at 1 here: a refresh resets to 1, and each load-more adds one.
     */
    private int mPageNo;
    /**
     * Page size sent with every list request.
     */
    private int mRows = 200;
    String mStatus;

    /**
     * The status travels in the fragment arguments and is read back in onCreateView, so it is
     * still available when the system recreates the fragment.
     */
    public static DoctorOrderListFragment getFragment(String status) {
        DoctorOrderListFragment fragment = new DoctorOrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = LayoutInflater.from(getContext()).inflate(R.layout.inquiry_fragment_order_list, null);
        mListView = (XListView) mContentView.findViewById(R.id.lv_order);
        lin_no_data = (LinearLayout)mContentView.findViewById(R.id.lin_no_data);
        mAdapter = new OrderAdapter(getContext(), mOrder, R.layout.inquiry_item_order_list);
        mAdapter.setOnItemClickListener(new OrderAdapter.OnItemClickListener() {
            @Override
            public void onClick(int pos, int type) {
                // Action codes from the adapter: 3 opens the cancel screen, 4 and 5 both open the
                // evaluation detail with the order's isEvaluate flag, and 6 asks to confirm a
                // refund. Any other code does nothing.
                switch (type) {
                    case 3:
                        sendCancleInquiry(mOrder.get(pos));
                        break;
                    case 4:
                    case 5:
                        //评价查看
                        Intent i = EvaluateDetailActivity.getIntent(getContext(),mOrder.get(pos), mOrder.get(pos).isEvaluate());
                        startActivity(i);
                        break;
                    case 6:
                        showAuthDialog(pos);
                        break;
                }
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //列表带头部，位置需减一
                if (position - 1 >= 0 && position - 1 < mOrder.size()) {
                    // Only rows whose status is non-null and not "00" open a chat. The peer
                    // account is the lowercased user id, and the order id is passed along with it.
                    if (mOrder.get(position - 1).getStatus() != null && !"00".equals(mOrder.get(position - 1).getStatus())) {
                        NimUIKit.startChatting(getContext(), mOrder.get(position - 1).getUserId().toLowerCase(), SessionTypeEnum.P2P, new DefaultP2PSessionCustomization(), null, mOrder.get(position - 1).getId());
                    }
                }
            }
        });
        // A refresh reloads from page 1 and replaces the rows, while load-more requests the next
        // page and appends it.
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
        // The status must be read before the first getOrderList call, because that request sends
        // mStatus.
        mStatus = getArguments().getString("status");
        getOrderList(true);
        return mContentView;
    }


    /**
     * The dialog captures the row position and looks the order up in mOrder only when confirmed.
     * The negative button just closes the dialog.
     */
    private void showAuthDialog(final int position) {
        CommonTwoBtnDialogTwo dialog = new CommonTwoBtnDialogTwo(getContext());
        dialog.setContent("温馨提示",
                "确认发起患者退号，退号成功后订单将自动结束，是否继续？", "取消", "确定");
        dialog.setOnSubmitClickListener(new CommonTwoBtnDialogTwo.OnSubmitClickListener() {
            @Override
            public void onPositive() {
                reback(mOrder.get(position).getId());
            }

            @Override
            public void onNegative() {

            }
        });
        dialog.show();
    }

    public void sendCancleInquiry(InquiryOrder order) {
        Intent i = CancelOrderActivity.getIntent(getActivity(), order);
        // Request code 1 is the value onActivityResult checks before reloading.
        startActivityForResult(i, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result reloads from page 1, so backing out of the cancel screen leaves the
        // list unchanged.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            getOrderList(true);
        }
    }

    public void getOrderList(final boolean isRefresh) {
        // Returns without a request when the view has not been created yet, because the response
        // handlers use mListView directly.
        if (mListView == null)
            return;
        // Example: a refresh sends page 1, and two load-mores after it send pages 2 and 3.
        if (isRefresh) {
            mPageNo = 1;
        } else {
            mPageNo += 1;
        }
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("status", mStatus);
        map.put("pageNo", mPageNo);
        map.put("rows", mRows);
        NetRequest.doPostRequest("/consult/getConsultList", map, new Callback() {
            @Override
            public void onResponse(XBaseResponse response) {
                dismissDialog();
                if (isRefresh) {
                    // Clearing happens here rather than before the request, so the old rows stay
                    // visible until new data arrives.
                    mOrder.clear();
                }
                if (response.getParam() != null) {
                    // The response param is added through an unchecked raw Collection cast, with
                    // no per-element check.
                    mOrder.addAll((Collection) response.getParam());
                }
                // A missing pageParam switches load-more off; any non-null pageParam switches it
                // back on.
                if (response.getPageParam() == null) {
                    mListView.setNoMoreData(true);
                } else {
                    mListView.setNoMoreData(false);
                }
                // When the list is empty, a transparent background and the no-data panel are
                // shown. Otherwise the panel is hidden and the opaque background is restored.
                if (mOrder == null || mOrder.size() == 0) {
                    mListView.noData();
                    mListView.setBackground(ApplicationUtils.getApplication().getResources().getDrawable(R.drawable.inquiry_shape_bg_white_radius_8_trans));
                    lin_no_data.setVisibility(View.VISIBLE);
                } else {
                    mListView.setBackground(ApplicationUtils.getApplication().getResources().getDrawable(R.drawable.inquiry_shape_bg_white_radius_8));
                    lin_no_data.setVisibility(View.GONE);
                }

                // Both indicators are stopped because the response may answer either a refresh or
                // a load-more.
                mAdapter.notifyDataSetChanged();
                mListView.stopLoadMore();
                mListView.stopRefresh();
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                // On error the list keeps its rows and mPageNo returns to its value before this request.
                if (!isRefresh) {
                    // Example: a load-more moves from page 2 to 3 and fails; the page returns to
                    // 2, so the next load-more asks for page 3 again.
                    mPageNo -= 1;
                }
                dismissDialog();
                showToast(errorMsg);
                mListView.stopLoadMore();
                mListView.stopRefresh();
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
     * Posts the order number to /consult/doctorRefund behind a progress dialog. Any non-empty
     * respMsg is shown as a hint whether or not the refund succeeded.
     */
    public void reback(String orderNo) {
        showDialog();
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("orderNo", orderNo);
        NetRequest.doPostRequest("/consult/doctorRefund", map, new Callback() {
            @Override
            public void onResponse(XBaseResponse response) {
                dismissDialog();
                if (!TextUtils.isEmpty(response.getRespMsg())) {
                    ToastUtils.showHint(getContext(), response.getRespMsg());
                }
                // Only respCode "000000" triggers the refresh of tabs 0, 2, 3, 4 and 5. This needs
                // the host activity to be a DoctorOrderListActivity.
                if (response.getRespCode().equals("000000")) {
                    ((DoctorOrderListActivity)getActivity()).refreshFragmentData(0);
                    ((DoctorOrderListActivity)getActivity()).refreshFragmentData(2);
                    ((DoctorOrderListActivity)getActivity()).refreshFragmentData(3);
                    ((DoctorOrderListActivity)getActivity()).refreshFragmentData(4);
                    ((DoctorOrderListActivity)getActivity()).refreshFragmentData(5);
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                dismissDialog();
                showToast(errorMsg);
            }
        }, false, RebackBean.class);

    }
}
