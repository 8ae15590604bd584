/*
 * Lets the user enter a reason and submit a request to cancel accepting an inquiry order. Callers
 * build the launching Intent with getIntent, which stores the order as an extra; initView reads it
 * back and wires up the title bar, confirm button and reason field. The confirm click validates
 * the input and posts the cancellation, and on success it returns RESULT_OK to the caller before
 * going back. A text watcher keeps the character counter in step with the field.
 */
package com.taltalio.inquiry.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.taltalio.inquiry.R;
import com.taltalio.inquiry.bean.InquiryOrder;
import com.taltalio.inquiry.bean.XBaseResponse;
import com.taltalio.inquiry.net.Callback;
import com.taltalio.inquiry.net.NetRequest;
import com.taltalio.inquiry.task.BaseActivity;
import com.taltalio.inquiry.utils.TitleMiddlerViewUtil;
import com.taltalio.inquiry.weight.ToastUtils;
import com.taltalio.inquiry.weight.commonTitle.CommonTitleBarManager;

import java.util.TreeMap;

/**
 * 申请取消接诊
 */
public class CancelOrderActivity extends BaseActivity implements View.OnClickListener, TextWatcher {


    private InquiryOrder mInquiryOrder;
    private static final String PARAM_INQUIRY = "inquiryOrder";

    /**
     * The order travels as a Serializable extra under PARAM_INQUIRY, the same key initView reads
     * it from.
     */
    public static Intent getIntent(Context activity, InquiryOrder inquiryOrder) {
        Intent intent = new Intent(activity, CancelOrderActivity.class);
        intent.putExtra(PARAM_INQUIRY, inquiryOrder);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inquiry_activity_cancel_order);
        initView();
    }

    private void initView() {
        // This is null when the activity was started without the extra; onClick checks for that
        // before sending.
        mInquiryOrder = (InquiryOrder) getIntent().getSerializableExtra(PARAM_INQUIRY);
        new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.inquiry_icon_back)
                .setBackgroundColor(R.color.inquiry_white)
                .setMiddlerView(TitleMiddlerViewUtil.createTextView(this, "取消接诊",
                        R.color.inquiry_text_color_title_bar))
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        doAfterBack();
                    }
                }).build();
        findViewById(R.id.bt_cancel_confirm).setOnClickListener(this);
        mCancelReason = (EditText) findViewById(R.id.et_cancel_order_reason);
        mInputCount = (TextView) findViewById(R.id.tv_cancel_order_count);
        mCancelReason.addTextChangedListener(this);

    }

    /**
     * These are assigned in initView, so onClick and afterTextChanged rely on onCreate having run
     * first.
     */
    private EditText mCancelReason;
    private TextView mInputCount;

    @Override
    public void onClick(View v) {
        // The reason is trimmed, so input made only of spaces counts as empty and is rejected
        // before the order check.
        String reason = mCancelReason.getText().toString().trim();
        if(TextUtils.isEmpty(reason)){
            ToastUtils.showHint(this,"请输入取消接诊原因");
            return;
        }
        if(mInquiryOrder == null){
            ToastUtils.showHint(this,"查无此订单");
            return;
        }
        // Both callbacks dismiss the progress dialog shown here, so every outcome of the request
        // closes it.
        showDialog();
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("instructionsCode", "302002");
        params.put("userId", mInquiryOrder.getUserId());
        params.put("orderNo", mInquiryOrder.getId());
        params.put("reason", reason);
        NetRequest.doPostRequest("/consult/sendInstructionsMsg", params, new Callback() {


            @Override
            public void onResponse(XBaseResponse result) {
                dismissDialog();
                showToast("取消成功");
                // Only the success path reports RESULT_OK; on error the page stays open and shows
                // the server message, so the user can retry.
                setResult(RESULT_OK);
                doAfterBack();
            }

            @Override
            public void onError(String errorCode, String msg) {
                dismissDialog();
                showToast(msg);
            }
        },false, String.class);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The counter shows the untrimmed length out of 200, so typing "ab " displays 3/200.
        String str = mCancelReason.getText().toString();
        int count = str.length();
        mInputCount.setText(String.format("%s/200", count));
    }

}
