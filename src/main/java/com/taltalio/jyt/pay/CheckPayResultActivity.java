/*
 * Shows the outcome of a payment. The caller builds the launch Intent with getIntent, and
 * onInitialization reads the success flag back out. It then shows either the success panel with
 * merchant, amounts and pay type, or the failure panel with a retry button. On success it also
 * asks the presenter to sync the result for the order number. The same flag, kept in isPaySuccess,
 * later decides where the back action leads.
 */
package com.taltalio.jyt.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvivan.ehui.ui.manager.AppManager;
import com.lorvivan.ehui.ui.manager.CommonTitleBarManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.lorvivan.ehui.utils.Utils;
import com.taltalio.jyt.MainActivity;
import com.taltalio.jyt.R;
import com.taltalio.jyt.pay.mvp_p.CheckPayResultPresenter;
import com.taltalio.jyt.pay.mvp_v.CheckPayResultView;
import com.taltalio.jyt.utils.commonTitle.TitleMiddlerViewUtil;

/**
 * 支付结果页面
 */
public class CheckPayResultActivity extends BaseActivity<CheckPayResultPresenter> implements View.OnClickListener, CheckPayResultView {
    public static final String KEY_PAY_TYPE = "payType";
    private static final String KEY_PAY_SUCCESS = "isPaySuccess";
    private static final String KEY_MERCH_NAME = "merchName";
    private static final String KEY_TOTAL_PRICE = "totalPrice";
    private static final String KEY_INSURANCE_FEEL = "insuranceFeel";
    private static final String KEY_SELF_FEEL = "selfFeel";
    private static final String KEY_ORDER_NO = "orderNo";
    /**
     * Set once in onInitialization from the Intent, defaulting to false when the extra is absent,
     * and read again by doBack.
     */
    private boolean isPaySuccess;

    @BindView(R.id.ll_check_result_success)
    LinearLayout mPaySuccessView;
    @BindView(R.id.ll_check_result_fail)
    LinearLayout mPayFailView;
    @BindView(R.id.bt_check_result_retry_pay)
    Button mRetryPay;
    @BindView(R.id.tv_check_result_hosp_name)
    TextView mHospName;
    @BindView(R.id.tv_check_result_total_feel)
    TextView mTotalFeel;
    @BindView(R.id.tv_check_result_medicare_feel)
    TextView mMedcareFeel;
    @BindView(R.id.tv_check_result_self_feel)
    TextView mSelfFeel;
    @BindView(R.id.tv_check_result_pay_type)
    TextView mPayType;

    /**
     * Packs every value under the private keys that onInitialization reads, so both sides must
     * stay in step; the Intent targets this activity using the application context.
     */
    public static Intent getIntent(String orderNo, String merchName, String totalPrice, String insuranceFeel
            , String selfFeel, String payType, boolean isPaySuccess) {
        Intent mIntent = new Intent(Utils.getApp(), CheckPayResultActivity.class);
        mIntent.putExtra(KEY_MERCH_NAME, merchName);
        mIntent.putExtra(KEY_TOTAL_PRICE, totalPrice);
        mIntent.putExtra(KEY_INSURANCE_FEEL, insuranceFeel);
        mIntent.putExtra(KEY_SELF_FEEL, selfFeel);
        mIntent.putExtra(KEY_PAY_TYPE, payType);
        mIntent.putExtra(KEY_ORDER_NO, orderNo);
        mIntent.putExtra(KEY_PAY_SUCCESS, isPaySuccess);
        return mIntent;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        new CommonTitleBarManager.Builder(getRootView()).setLeftDrawable(R.drawable.arrow_gray_back).setBackgroundColor(R.color.white)
                .setMiddlerView(TitleMiddlerViewUtil.createTextView("支付详情", R.color.topbar_text_color_black)).build();
        Intent mIntent = getIntent();
        isPaySuccess = mIntent.getBooleanExtra(KEY_PAY_SUCCESS, false);
        if (isPaySuccess){
            mPaySuccessView.setVisibility(View.VISIBLE);
            mHospName.setText(mIntent.getStringExtra(KEY_MERCH_NAME));
            // Each amount is shown with the yuan suffix appended, so a totalPrice of "12.50"
            // displays as "12.50元"; an extra that was never put would display as "null元".
            mTotalFeel.setText(mIntent.getStringExtra(KEY_TOTAL_PRICE) + "元");
            mMedcareFeel.setText(mIntent.getStringExtra(KEY_INSURANCE_FEEL) + "元");
            mSelfFeel.setText(mIntent.getStringExtra(KEY_SELF_FEEL) + "元");
            mPayType.setText(mIntent.getStringExtra(KEY_PAY_TYPE));
            // The order number is sent only on the success path; a failed payment triggers no
            // notification.
            getPresenter().syncPayResultNotify(mIntent.getStringExtra(KEY_ORDER_NO));
        }else {
            mPayFailView.setVisibility(View.VISIBLE);
            // Only the failure path registers the retry listener, so onClick fires only when the
            // payment failed.
            mRetryPay.setOnClickListener(this);
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_check_pay_result;
    }

    @Override
    protected void doBack() {
        // After a successful payment the user is taken to MainActivity rather than back to the
        // paying screen; on failure the normal back behaviour returns to the previous screen.
        if (isPaySuccess){
            AppManager.getInstance().startActivity(this, MainActivity.class);
        }else {
            super.doBack();
        }
    }

    @Override
    public void onClick(View v) {
        //重新支付
        doBack();
    }
}
