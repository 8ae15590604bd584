/*
 * Shows one renewal application fetched by id, and lets the user cancel it while its status is
 * "0". Callers build the launch intent with the static getIntent. onInitialization reads the id
 * and update flag from that intent, shows the loading dialog and asks the presenter for the
 * detail. The presenter answers through loadApplyDetail, cancelApplySuccess or onError, and each
 * of these dismisses the dialog. The status string decides which notice panels appear, and both
 * back and a successful cancel hand off to RenewPrescriptionActivity with an updateApply flag.
 */
package com.taltalio.jyt.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lorvivan.ehui.ui.manager.AppManager;
import com.lorvivan.ehui.ui.manager.CommonTitleBarManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.lorvivan.ehui.ui.utils.ViewCreateUtils;
import com.lorvivan.ehui.utils.ToastUtils;
import com.lorvivan.ehui.utils.Utils;
import com.taltalio.jyt.R;
import com.taltalio.jyt.home.adapter.PrescribeDetailAdapter;
import com.taltalio.jyt.home.bean.ApplyDetailResponseEntity;
import com.taltalio.jyt.home.bean.PrescribeDetailResponseEntity;
import com.taltalio.jyt.home.mvp_p.ApplyDetailPresenter;
import com.taltalio.jyt.home.mvp_v.ApplyDetailView;
import com.taltalio.jyt.mine.utils.LoginHelper;

import java.util.ArrayList;
import java.util.List;

public class ApplyDetailActivity extends BaseActivity<ApplyDetailPresenter> implements ApplyDetailView,
        View.OnClickListener {
    /**
     * Extra keys shared by the static getIntent and onInitialization. Both must use these same
     * constants or the values come back empty.
     */
    private static final String KEY_APPLY_ID = "applyId";
    private static final String KEY_NEED_UPDATE = "needUpdate";
    @BindView(R.id.tv_apply_detail_status)
    TextView mApplyDetailStatus;
    @BindView(R.id.v_apply_detail_bg)
    View applyDetailBg;
    @BindView(R.id.tv_renew_type)
    TextView mRenewType;
    @BindView(R.id.apply_detail_cause)
    TextView mCause;
    @BindView(R.id.tv_apply_visiter_name)
    TextView mVisiterName;
    @BindView(R.id.tv_apply_card_no)
    TextView mCardNo;
    @BindView(R.id.tv_apply_doctor_name)
    TextView mDoctorName;
    @BindView(R.id.tv_apply_doctor_organization)
    TextView mHospName;
    @BindView(R.id.rv_prescription_detail_summary)
    RecyclerView mPrescriptionDetailSummary;
    @BindView(R.id.tv_apply_unapprove)
    TextView mApplyUnapprove;
    //续方信息
    @BindView(R.id.ll_prescription_detail_layout)
    LinearLayout prescriptionDetailLayout;
    //提示信息
    @BindView(R.id.ll_apply_warm)
    LinearLayout mApplyWarm;
    //取消按钮
    @BindView(R.id.bt_apply_cancel)
    Button mApplyCancel;
    //审核通过提示
    @BindView(R.id.ll_apply_pass_warm)
    LinearLayout mApplyPassWarm;
    /**
     * Application id from the launch intent. The cancel request reuses it.
     */
    private String applyId;
    /**
     * Echoed back as updateApply when leaving by back. It is false if the intent lacks the extra.
     */
    private boolean needUpdate;

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        new CommonTitleBarManager.Builder(getRootView())
                .setMiddlerView(ViewCreateUtils.createTextView("申请详情", R.color.color_333333))
                .setLeftDrawable(R.drawable.arrow_gray_back)
                .setBackgroundColor(R.color.white)
                .build();
        // Calls the inherited no-argument getIntent, not the static factory of the same name.
        applyId = getIntent().getStringExtra(KEY_APPLY_ID);
        needUpdate = getIntent().getBooleanExtra(KEY_NEED_UPDATE, false);
        mPrescriptionDetailSummary.setLayoutManager(new LinearLayoutManager(this));
        mPrescriptionDetailSummary.setNestedScrollingEnabled(false);
        //网络请求
        showDialog();
        // The dialog shown above stays up until loadApplyDetail or onError dismisses it.
        getPresenter().requestApplyDetail(applyId);
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showWarn(msg);
        dismissDialog();
    }

    @Override
    protected void doBack() {
        //含有需要回传的信息，在返回的时候需要处理
        Intent intent = new Intent(this,RenewPrescriptionActivity.class);
        // Carries the flag this screen was started with, unlike a successful cancel, which always
        // sends true.
        intent.putExtra("updateApply",needUpdate);
        AppManager.getInstance().startActivityWithFinish(this,intent);
    }

    /**
     * Builds the launch intent on the application context. needUpdate is returned as updateApply
     * when the user leaves by back.
     */
    public static Intent getIntent(String applyId, boolean needUpdate) {
        Intent intent = new Intent(Utils.getApp(), ApplyDetailActivity.class);
        intent.putExtra(KEY_APPLY_ID, applyId);
        intent.putExtra(KEY_NEED_UPDATE, needUpdate);
        return intent;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_apply_detail;
    }

    @Override
    public void loadApplyDetail(ApplyDetailResponseEntity.ApplyDetailEntity applyDetailEntity) {
        dismissDialog();
        //控件赋值
        mApplyDetailStatus.setText(applyDetailEntity.getApplyStatusTip());
        mRenewType.setText(applyDetailEntity.getDiagnosisName());
        mCause.setText(applyDetailEntity.getApplyReason());
        // The visitor name and card number come from the logged-in user, not from the response.
        mVisiterName.setText(LoginHelper.getInstance().getUserName());
        mCardNo.setText(LoginHelper.getInstance().getSbCard());
        mHospName.setText(applyDetailEntity.getHospName());
        List<ApplyDetailResponseEntity.PresDetail> presDetails = applyDetailEntity.getPresDetail();
        // With a null or empty drug list, no adapter is set and the layout's visibility is left
        // unchanged.
        if (presDetails != null && presDetails.size() > 0) {
            prescriptionDetailLayout.setVisibility(View.VISIBLE);
            // Each PresDetail is copied into a VisitPresriptionDrug so the shared
            // PrescribeDetailAdapter can render it. For example, drugTimes becomes day and
            // doseUnit becomes unitTotalName.
            List<PrescribeDetailResponseEntity.VisitPresriptionDrug> tranPresDetails = new ArrayList<>();
            for (ApplyDetailResponseEntity.PresDetail item : presDetails) {
                PrescribeDetailResponseEntity.VisitPresriptionDrug visitPresriptionDrug = new PrescribeDetailResponseEntity.VisitPresriptionDrug();
                visitPresriptionDrug.setDay(item.getDrugTimes());
                visitPresriptionDrug.setTotal(item.getTotalQuantity());
                visitPresriptionDrug.setDose(item.getDoseQuantity());
                visitPresriptionDrug.setDrugId(item.getDrugId());
                visitPresriptionDrug.setDrugName(item.getDrugName());
                visitPresriptionDrug.setFrequencyId(item.getFreqId());
                visitPresriptionDrug.setFrequencyName(item.getFreqName());
                visitPresriptionDrug.setNorms(item.getDrugSpec());
                visitPresriptionDrug.setPrescriptionId(item.getPrescriptionId());
                visitPresriptionDrug.setUnitTotalName(item.getDoseUnit());
                visitPresriptionDrug.setUsageId(item.getUsageId());
                visitPresriptionDrug.setUsageName(item.getUsageName());
                tranPresDetails.add(visitPresriptionDrug);
            }
            PrescribeDetailAdapter prescribeDetailAdapter =
                    new PrescribeDetailAdapter(this, R.layout.item_prescribe_detail, tranPresDetails);
            mPrescriptionDetailSummary.setAdapter(prescribeDetailAdapter);
        }
        //根据状态刷新相应的布局
        inflateByStatusType(applyDetailEntity);
    }

    @Override
    public void cancelApplySuccess() {
        //回退更新续方列表
        dismissDialog();
        ToastUtils.showHint("取消成功");
        Intent intent = new Intent(this,RenewPrescriptionActivity.class);
        // Always true here, so a cancel always asks RenewPrescriptionActivity to update, whatever
        // needUpdate was.
        intent.putExtra("updateApply",true);
        AppManager.getInstance().startActivityWithFinish(this,intent);
    }

    @Override
    public void onClick(View v) {
        //取消申请
        showDialog();
        // Only the cancel button gets this listener, and only for status "0", so every click that
        // arrives here is a cancel.
        getPresenter().requestCancelApply(applyId);
    }

    /**
     * 根据申请的状态刷新对应的布局
     */
    private void inflateByStatusType(ApplyDetailResponseEntity.ApplyDetailEntity entity) {
        // Any status other than "0" to "3" changes nothing and leaves the layout's defaults in
        // place.
        switch (entity.getApplyStatus()) {
            case "0":
                //正在审核中
                mApplyWarm.setVisibility(View.VISIBLE);
                mApplyCancel.setVisibility(View.VISIBLE);
                mApplyCancel.setOnClickListener(this);
                break;
            case "1":
                // Statuses "1" and "3" share this yellow background. Status "3" also reveals the
                // unapprove text.
                applyDetailBg.setBackgroundResource(R.drawable.myt_shape_apply_detail_yellow_bg);
                break;
            case "2":
                //审核通过
                mApplyPassWarm.setVisibility(View.VISIBLE);
                break;
            case "3":
                mApplyUnapprove.setVisibility(View.VISIBLE);
                // A null or empty remark keeps the view's existing text; only a non-empty remark
                // replaces it.
                if (!TextUtils.isEmpty(entity.getRemark())) {
                    mApplyUnapprove.setText(entity.getRemark());
                }
                applyDetailBg.setBackgroundResource(R.drawable.myt_shape_apply_detail_yellow_bg);
                break;
        }
    }
}
