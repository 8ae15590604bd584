/*
 * Shows the details of one outpatient bill, found by a pay number carried in the launching intent.
 * onInitialization sets up the title bar, the status label table and the fee list. It then shows
 * the loading dialog and asks the presenter for the bill. The presenter answers through
 * loadCheckDetailInfo or onError, and each of these dismisses the dialog. On success, inflateView
 * fills the text fields and hands the fee items to a CheckFeeDetailAdapter. The status map is
 * built before the request is sent, because getStatusTip reads it when the answer arrives.
 */
package com.taltalio.jyt.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lorvivan.ehui.ui.manager.CommonTitleBarManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.lorvivan.ehui.utils.StringUtils;
import com.lorvivan.ehui.utils.ToastUtils;
import com.lorvivan.ehui.utils.Utils;
import com.taltalio.jyt.R;
import com.taltalio.jyt.home.adapter.CheckFeeDetailAdapter;
import com.taltalio.jyt.home.bean.CheckDetailResponseEntity;
import com.taltalio.jyt.home.mvp_p.CheckDetailPresenter;
import com.taltalio.jyt.home.mvp_v.CheckDetailView;
import com.taltalio.jyt.utils.commonTitle.TitleMiddlerViewUtil;

import java.util.Map;

/**
 * 门诊对账单详情页面
 */
public class OutpatientCheckDetailActivity extends BaseActivity<CheckDetailPresenter> implements CheckDetailView {
    /**
     * Intent extra key shared by getIntent, which writes the pay number, and onInitialization,
     * which reads it back.
     */
    private static final String KEY_PAY_NO = "payNo";


    @BindView(R.id.tv_check_status)
    TextView mCheckStatus;
    @BindView(R.id.tv_patient_name)
    TextView mPatientName;
    @BindView(R.id.tv_card_no)
    TextView mCardNo;
    @BindView(R.id.tv_hospital_name)
    TextView mHospName;
    @BindView(R.id.tv_department_name)
    TextView mDepartName;
    @BindView(R.id.tv_medicine_window)
    TextView mMedicineWindow;
    @BindView(R.id.tv_business_time)
    TextView mBusinessTime;
    @BindView(R.id.tv_register_id)
    TextView mRegisterId;
    @BindView(R.id.tv_amount)
    TextView mTotalAmount;
    @BindView(R.id.tv_self_amount)
    TextView mSelfAmount;
    @BindView(R.id.ll_medicine_window)
    LinearLayout mMedicineWindowLayout;
    @BindView(R.id.rv_check_fee_detail_summary)
    RecyclerView mFeeDetailRv;

    /**
     * Maps the payStatus codes of the bill to the labels shown in mCheckStatus; it is filled once
     * in onInitialization.
     */
    private Map<String, String> mStatus;

    /**
     * The intent is built against the application context; a null payNo is stored as is and later
     * passed straight on to the presenter.
     */
    public static Intent getIntent(String payNo) {
        Intent intent = new Intent(Utils.getApp(), OutpatientCheckDetailActivity.class);
        intent.putExtra(KEY_PAY_NO, payNo);
        return intent;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.arrow_gray_back)
                .setBackgroundColor(R.color.white)
                .setMiddlerView(TitleMiddlerViewUtil.createTextView("账单详情", R.color.topbar_text_color_black))
                .build();

        mStatus = new ArrayMap<>();
        mStatus.put("init", "待交易");
        mStatus.put("succ", "交易成功");
        mStatus.put("fail", "交易失败");
        mStatus.put("exp", "交易异常");
        mStatus.put("ing", "正在交易");
        mStatus.put("closed", "交易关闭");
        mStatus.put("notfound", "交易记录不存在");

        mFeeDetailRv.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is off, so the fee list does not scroll on its own inside its parent
        // layout.
        mFeeDetailRv.setNestedScrollingEnabled(false);

        // The dialog stays up until loadCheckDetailInfo or onError dismisses it.
        showDialog();
        String payNo = getIntent().getStringExtra(KEY_PAY_NO);
        getPresenter().requestOrderDetailInfo(payNo);
    }

    /**
     * 初始化界面
     *
     * @param checkDetailEntity 账单详情信息
     */
    private void inflateView(CheckDetailResponseEntity.CheckDetailEntity checkDetailEntity) {
        mCheckStatus.setText(getStatusTip(checkDetailEntity.getPayStatus()));
        mPatientName.setText(checkDetailEntity.getUserName());
        mCardNo.setText(checkDetailEntity.getCardNo());
        mHospName.setText(checkDetailEntity.getMerchName());
        mDepartName.setText(checkDetailEntity.getDepaName());
        // The pickup window row is set visible only when hisResult is present; otherwise it keeps
        // the visibility given by the layout.
        if (checkDetailEntity.getHisResult() != null) {
            mMedicineWindowLayout.setVisibility(View.VISIBLE);
            mMedicineWindow.setText(checkDetailEntity.getHisResult().getPickWindowsNo());
        }
        mBusinessTime.setText(checkDetailEntity.getRecipeTime());
        mRegisterId.setText(checkDetailEntity.getRegisterNo());
        // Amounts are shown as received with a 元 suffix; for example, a fee of "35.50" becomes
        // "35.50元", and a null fee prints "null元".
        String totalFee = String.format("%s元", checkDetailEntity.getFee());
        String selfFee = String.format("%s元", checkDetailEntity.getPersonalPayAmt());
        mTotalAmount.setText(totalFee);
        mSelfAmount.setText(selfFee);

        CheckFeeDetailAdapter mFeeDetailAdapter = new CheckFeeDetailAdapter(this, R.layout.item_check_fee_detail,
                checkDetailEntity.getDetailDTOList());
        mFeeDetailRv.setAdapter(mFeeDetailAdapter);
        mFeeDetailRv.setNestedScrollingEnabled(false);
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_check_detail_new;
    }

    @Override
    public void onError(String message) {
        ToastUtils.showWarn(message);
        dismissDialog();
    }

    @Override
    public void loadCheckDetailInfo(CheckDetailResponseEntity.CheckDetailEntity checkDetailEntity) {
        dismissDialog();
        inflateView(checkDetailEntity);
    }


    /**
     * Unmapped codes, null, and codes mapped to empty text all fall back to 未知状态; for example,
     * "succ" gives 交易成功 while "refund" gives 未知状态.
     */
    private String getStatusTip(String status) {
        String tip = mStatus.get(status);
        if (StringUtils.isEmpty(tip)) {
            return "未知状态";
        } else {
            return tip;
        }
    }
}
