/*
 * Shows a consultation order that arrives as the serializable "order" extra, with the doctor's
 * name in the title. The order's status string decides whether the bottom area shows the submit
 * button or the re-inquiry block. Re-inquiry opens DoctorDetailActivity with the order's doctor,
 * department and retreat flag. Submit opens a dialog offering to cancel the consultation or keep
 * waiting.
 */
package com.taltalio.inquiry.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltalio.inquiry.R;
import com.taltalio.inquiry.bean.InquiryOrder;
import com.taltalio.inquiry.dialog.DealInquiryDialog;
import com.taltalio.inquiry.task.BaseActivity;
import com.taltalio.inquiry.utils.TitleMiddlerViewUtil;
import com.taltalio.inquiry.weight.commonTitle.CommonTitleBarManager;

/**
 * 咨询订单状态页
 */
public class InquiryActivity extends BaseActivity {

    InquiryOrder mOrder;

    LinearLayout mLlReInquiry;
    TextView mTvStatus;
    TextView mTvStatusTip1;
    TextView mTvStatusTip2;
    Button mSubmit;
    Button mBtnReInquiry;

    public static Intent getIntent(Context context, InquiryOrder inquiryOrder) {
        Intent intent = new Intent(context, InquiryActivity.class);
        intent.putExtra("order", inquiryOrder);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inquiry_activity_inquiry);
        // The extra must be present, since doInitView dereferences mOrder straight away to build
        // the title.
        mOrder = (InquiryOrder) getIntent().getSerializableExtra("order");
        doInitView();

    }


    public void doInitView() {

        CommonTitleBarManager.Builder builder = new CommonTitleBarManager.Builder(getRootView());
        builder.setLeftDrawable(R.drawable.inquiry_icon_back)
                .setRightDrawable(R.drawable.inquiry_doctor_info)
                .setBackgroundColor(R.color.inquiry_white)
                .setMiddlerView(TitleMiddlerViewUtil.createTextView(this, mOrder.getDoctorName() + "医生", R.color.inquiry_text_color_title_bar))
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .build();

        mTvStatus = findViewById(R.id.tv_status);
        mTvStatusTip1 = findViewById(R.id.tv_status_tip_1);
        mTvStatusTip2 = findViewById(R.id.tv_status_tip_2);
        mLlReInquiry = (LinearLayout) findViewById(R.id.ll_reinquiry);
        mSubmit = (Button) findViewById(R.id.btn_submit);
        mBtnReInquiry = (Button) findViewById(R.id.btn_reinquiry);
        mBtnReInquiry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 // The order's retreat flag is passed on along with the doctor and department ids.
                 startActivity(DoctorDetailActivity.getIntent(InquiryActivity.this, mOrder.getDoctorId(), mOrder.getDeptId(), mOrder.isRetreat()));
            }
        });
        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDealDialog();
            }
        });
        // Runs after the buttons and layout are found, because it changes their visibility.
        setDealBottom();
    }


    /**
     * Example: status "02" hides the re-inquiry block and shows submit, while "07" does the
     * reverse. "00", "03", any unlisted code and a null status change nothing, so the layout's
     * default visibility stays.
     */
    public void setDealBottom() {
        if (mOrder.getStatus() != null) {
            switch (mOrder.getStatus()) {
                case "01":
                    mLlReInquiry.setVisibility(View.GONE);
                    mSubmit.setVisibility(View.VISIBLE);
                    break;
                case "02":
                    mLlReInquiry.setVisibility(View.GONE);
                    mSubmit.setVisibility(View.VISIBLE);
                    break;
                case "04":
                    mLlReInquiry.setVisibility(View.VISIBLE);
                    mSubmit.setVisibility(View.GONE);
                    break;
                case "05":
                    mLlReInquiry.setVisibility(View.VISIBLE);
                    mSubmit.setVisibility(View.GONE);
                    break;
                case "06":
                    mLlReInquiry.setVisibility(View.VISIBLE);
                    mSubmit.setVisibility(View.GONE);
                    break;
                case "07":
                    mLlReInquiry.setVisibility(View.VISIBLE);
                    mSubmit.setVisibility(View.GONE);
                    break;
                case "08":
                    mLlReInquiry.setVisibility(View.VISIBLE);
                    mSubmit.setVisibility(View.GONE);
                    break;
                case "09":
                    mLlReInquiry.setVisibility(View.VISIBLE);
                    mSubmit.setVisibility(View.GONE);
                    break;
                case "99":
                    mLlReInquiry.setVisibility(View.VISIBLE);
                    mSubmit.setVisibility(View.GONE);
                    break;
                case "00":
                case "03":
                default:
                    break;

            }
        }

    }

    /**
     * Created on first use and then reused, so its content and listener are set again on each
     * show.
     */
    DealInquiryDialog dealInquiryDialog;

    private void showDealDialog() {
        if (dealInquiryDialog == null) {
            dealInquiryDialog = new DealInquiryDialog(this);
        }
        // The consult-name string resource is put into both the title and the body through %s, so
        // changing that resource changes both texts.
        String consultName = this.getResources().getString(R.string.inquiry_consult_name);
        String content = String.format("十分抱歉，医生目前还未%s，请您耐心等待或取消咨询。取消后订单金额将在24小时内原路退回您的支付账户。", consultName);
        String title = String.format("医生暂未%s", consultName);
        // The cancel label is passed before the keep-waiting label, in the order the dialog's
        // setContent takes them.
        dealInquiryDialog.setContent(title, content, "取消咨询", "继续等待");
        dealInquiryDialog.setOnSubmitClickListener(new DealInquiryDialog.OnSubmitClickListener() {

            @Override
            public void onPositive() {

            }

            @Override
            public void onNegative() {

            }
        });
        dealInquiryDialog.show();
    }


}
