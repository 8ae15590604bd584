/*
 * Shows the registration details of a paid order and polls the server for its consult status until
 * the doctor chat can open. The detail passed in the intent fills the card, doctor, department and
 * fee views, and then a weak-referenced handler fires the first status check after 1.5 seconds.
 * Each reply either opens a P2P chat with the doctor and closes the page, or schedules the next
 * check 1.5 seconds later. A failed request shows a toast and schedules nothing more, so polling
 * stops. Status checks read mInquiryOrderDetail, which initData sets before queuing the first one.
 */
package com.taltalio.inquiry.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.bean.ConsultOrderStatusEntity;
import com.taltalio.inquiry.bean.InquiryOrder;
import com.taltalio.inquiry.bean.InquiryOrderDetail;
import com.taltalio.inquiry.bean.XBaseResponse;
import com.taltalio.inquiry.net.NetRequest;
import com.taltalio.inquiry.task.BaseActivity;
import com.taltalio.inquiry.uikit.api.NimUIKit;
import com.taltalio.inquiry.uikit.common.media.imagepicker.Constants;
import com.taltalio.inquiry.uikit.impl.customization.DefaultP2PSessionCustomization;
import com.taltalio.inquiry.utils.TitleMiddlerViewUtil;
import com.taltalio.inquiry.weight.commonTitle.CommonTitleBarManager;

import java.lang.ref.WeakReference;
import java.util.TreeMap;

/**
 * 挂号详情
 */
public class RegisterDetailActivity extends BaseActivity {
    /**
     * Extra key shared by getIntent and initData. The value must be an InquiryOrderDetail with a
     * non-null record, since initData and every status check read the record directly.
     */
    private static final String PARAM_INQUIRY_DETIAL = "inquiryOrderDetail";
    /**
     * The only message code used; onDestroy removes pending checks by this code.
     */
    private static final int CHECK_MSG = 1;
    private CheckStatusHandler mCheckStatusHandler;

    private InquiryOrderDetail mInquiryOrderDetail;
    private TextView mRegisterStatusTip;

    private TextView mCardNo;
    private TextView mDoctorName;
    private TextView mDeptName;
    private TextView mRegisterFee;

    public static Intent getIntent(Context context, InquiryOrderDetail detail) {
        Intent intent = new Intent(context, RegisterDetailActivity.class);
        intent.putExtra(PARAM_INQUIRY_DETIAL, detail);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_detail);
        // initView must run first because initData writes into the text views it looks up.
        initView();
        initData();
    }

    private void initData() {
        new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.inquiry_icon_back)
                .setBackgroundColor(R.color.inquiry_white)
                .setMiddlerView(TitleMiddlerViewUtil.createTextView(this, "挂号详情", R.color.inquiry_text_color_title_bar))
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }).build();
        mInquiryOrderDetail = (InquiryOrderDetail) getIntent().getSerializableExtra(PARAM_INQUIRY_DETIAL);
        InquiryOrder inquiryOrder = mInquiryOrderDetail.getRecord();
        mCardNo.setText(inquiryOrder.getCardNo());
        mDoctorName.setText(inquiryOrder.getDoctorName());
        mDeptName.setText(inquiryOrder.getDeptName());
        mRegisterFee.setText(String.format("%s元", inquiryOrder.getConsultPrice()));
        // The first check is delayed 1500 ms and later ones are scheduled only from a reply, so at
        // most one check is queued at a time.
        mCheckStatusHandler = new CheckStatusHandler(this);
        mCheckStatusHandler.sendEmptyMessageDelayed(CHECK_MSG, 1500);
    }

    private void initView() {
        mRegisterStatusTip = (TextView) findViewById(R.id.tv_register_status_tip);
        mCardNo = (TextView) findViewById(R.id.tv_card_no);
        mDoctorName = (TextView) findViewById(R.id.tv_register_doctor_name);
        mDeptName = (TextView) findViewById(R.id.tv_register_dept_name);
        mRegisterFee = (TextView) findViewById(R.id.tv_register_fee);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping queued checks stops polling after destroy. A reply already in flight is ignored
        // through the isFinishing and isDestroyed checks in onResponse, also when recreated.
        if (mCheckStatusHandler != null) {
            mCheckStatusHandler.removeMessages(CHECK_MSG);
        }
    }

    /**
     * A static class holding only a weak reference, so queued messages do not keep a closed page
     * in memory. A message triggers a status request only on a live, unfinished activity.
     */
    private static class CheckStatusHandler extends Handler {

        private WeakReference registerReference;

        public CheckStatusHandler(RegisterDetailActivity registerDetailActicity) {
            registerReference = new WeakReference(registerDetailActicity);
        }

        @Override
        public void handleMessage(Message msg) {
            RegisterDetailActivity registerActivity = (RegisterDetailActivity) registerReference.get();
            // A collected or finishing activity ends polling here, because without a new request
            // no reply reschedules the next check.
            if (registerActivity == null || registerActivity.isFinishing()) {
                return;
            }
            registerActivity.requestConsultStatusByOrderNo();
        }
    }

    /**
     * Posts the record id as the order number and acts on the consult status in the reply.
     */
    private void requestConsultStatusByOrderNo() {
        TreeMap<String, Object> param = new TreeMap<>();
        param.put("orderNo", mInquiryOrderDetail.getRecord().getId());
        NetRequest.doPostRequest("/consult/getConsultStatusByOrderNo", param, new com.taltalio.inquiry.net.Callback() {
            @Override
            public void onResponse(XBaseResponse response) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                dismissDialog();
                ConsultOrderStatusEntity statusEntity = (ConsultOrderStatusEntity) response.getParam();
                // A reply without a status entity counts as not ready yet and is retried after
                // 1500 ms.
                if (statusEntity == null) {
                    mCheckStatusHandler.sendEmptyMessageDelayed(CHECK_MSG, 1500);
                    return;
                }
                mRegisterStatusTip.setText(statusEntity.getMsg());
                // The chat opens when the status equals the consulting code or is contained in the
                // waiting-to-accept constant. Any other status shows the server message and
                // retries after 1500 ms.
                if (Constants.ORDER_STATUS_CONSULTING.equals(statusEntity.getConsultStatus())
                        || Constants.ORDER_STATUS_WAITTING_ACCEPT.contains(statusEntity.getConsultStatus())) {
                    NimUIKit.startChatting(RegisterDetailActivity.this,
                            mInquiryOrderDetail.getRecord().getDoctorId().toLowerCase(),
                            SessionTypeEnum.P2P,
                            new DefaultP2PSessionCustomization(),
                            null,
                            mInquiryOrderDetail.getRecord().getId());
                    finish();
                } else {
                    mCheckStatusHandler.sendEmptyMessageDelayed(CHECK_MSG, 1500);
                }
            }

            @Override
            public void onError(String errorcode, String error) {
                // Nothing is rescheduled here, so an error ends polling and the page keeps its
                // last status text.
                dismissDialog();
                showToast(error);
            }
        }, false, ConsultOrderStatusEntity.class);
    }
}
