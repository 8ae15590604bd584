/*
 * Lets the user confirm a renewal request for an existing prescription and submit it in two steps.
 * The launch intent from the static getIntent carries a prescription detail and a prescription
 * entity, and onInitialization fills the header from them and lists the drugs. A confirm click
 * first asks the presenter to save the prescription. onSavePrescriptionSuccess then sends the
 * apply request with the saved id and the reason picked in the radio group, and
 * applyPrescriptionSuccess opens ApplyDetailActivity for the new application. One loading dialog
 * spans both requests and is dismissed only on error or in applyPrescriptionSuccess.
 */
package com.taltalio.jyt.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvivan.ehui.ui.manager.AppManager;
import com.lorvivan.ehui.ui.manager.CommonTitleBarManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.lorvivan.ehui.ui.utils.ViewCreateUtils;
import com.lorvivan.ehui.utils.ToastUtils;
import com.lorvivan.ehui.utils.Utils;
import com.taltalio.jyt.R;
import com.taltalio.jyt.home.adapter.PrescribeDetailAdapter;
import com.taltalio.jyt.home.bean.PrescribeDetailResponseEntity;
import com.taltalio.jyt.home.bean.PrescriptionApplyResponseEntity;
import com.taltalio.jyt.home.bean.PrescriptionResponseEntity;
import com.taltalio.jyt.home.mvp_p.ApplyPrescribePresenter;
import com.taltalio.jyt.home.mvp_v.ApplyPrescribeView;
import com.taltalio.jyt.mine.utils.LoginHelper;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

public class ApplyPrescribeActivity extends BaseActivity<ApplyPrescribePresenter> implements ApplyPrescribeView {
    /**
     * Extra keys shared by getIntent and onInitialization.
     */
    private static final String KEY_PRESCRIBE_DETAIL = "prescribeDetailEntity";
    private static final String KEY_PRESCRIPTION = "prescriptionEntity";
    @BindView(R.id.tv_prescribe_type)
    TextView mPrescribeType;
    @BindView(R.id.tv_prescribe_visiter_name)
    TextView mVisiterName;
    @BindView(R.id.tv_describe_card_no)
    TextView mCardNo;
    @BindView(R.id.tv_describe_doctor_name)
    TextView mDoctorName;
    @BindView(R.id.tv_describe_hosp_name)
    TextView mHospName;
    @BindView(R.id.rv_prescribe_summary)
    RecyclerView mPrescribeDetailSummary;
    @BindView(R.id.rg_prescribe_cause_layout)
    RadioGroup prescribeCauseLayout;
    /**
     * Both entities are read from the launch intent and passed as they are to the save request.
     */
    PrescribeDetailResponseEntity.PrescribeDetailEntity prescribeDetailEntity;
    PrescriptionResponseEntity.PrescriptionEntity prescriptionEntity;

    /**
     * Both entities must be Serializable, because onInitialization reads them back with
     * getSerializableExtra and casts them.
     */
    public static Intent getIntent(PrescribeDetailResponseEntity.PrescribeDetailEntity prescribeDetailEntity,
                                   PrescriptionResponseEntity.PrescriptionEntity prescriptionEntity) {
        Intent intent = new Intent(Utils.getApp(), ApplyPrescribeActivity.class);
        intent.putExtra(KEY_PRESCRIBE_DETAIL, prescribeDetailEntity);
        intent.putExtra(KEY_PRESCRIPTION, prescriptionEntity);
        return intent;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        //标题
        new CommonTitleBarManager.Builder(getRootView())
                .setMiddlerView(ViewCreateUtils.createTextView("申请续方", R.color.color_333333))
                .setLeftDrawable(R.drawable.arrow_gray_back)
                .setBackgroundColor(R.color.white)
                .build();
        //获取处方信息
        prescribeDetailEntity = (PrescribeDetailResponseEntity.PrescribeDetailEntity) getIntent().getSerializableExtra(KEY_PRESCRIBE_DETAIL);
        // Both extras are required: the header and list code below dereferences them without a
        // null check.
        prescriptionEntity = (PrescriptionResponseEntity.PrescriptionEntity) getIntent().getSerializableExtra(KEY_PRESCRIPTION);
        List<PrescriptionResponseEntity.VisitDiagnosisInfo> visitDiagnosisInfoList =
                prescriptionEntity.getVisitDiagnosisInfoList();
        // Only the first diagnosis is shown. When there is none, the type text stays as laid out.
        if (visitDiagnosisInfoList != null && visitDiagnosisInfoList.size() > 0) {
            mPrescribeType.setText(visitDiagnosisInfoList.get(0).getDiagnosisName());
        }
        mVisiterName.setText(prescriptionEntity.getPatientName());
        // The card number comes from the logged-in user rather than from the prescription.
        mCardNo.setText(LoginHelper.getInstance().getSbCard());
        mDoctorName.setText(prescriptionEntity.getDoctorName());
        mHospName.setText(prescriptionEntity.getHospName());
        //设置分隔线
        mPrescribeDetailSummary.setLayoutManager(new LinearLayoutManager(this));
        mPrescribeDetailSummary.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.bg_line)
                .sizeResId(R.dimen.dp_1)
                .marginResId(R.dimen.dp_20)
                .build());
        //适配数据
        List<PrescribeDetailResponseEntity.VisitPresriptionDrug> visitPresriptionDrugList = prescribeDetailEntity
                .getVisitPresriptionDrugList();
        // Uses the same adapter and item layout as ApplyDetailActivity, which converts its own
        // data into this drug type to share them.
        PrescribeDetailAdapter prescribeDetailAdapter =
                new PrescribeDetailAdapter(this, R.layout.item_prescribe_detail, visitPresriptionDrugList);
        mPrescribeDetailSummary.setAdapter(prescribeDetailAdapter);
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showWarn(msg);
        dismissDialog();
    }

    @OnClick(R.id.bt_prescribe_confirm)
    public void onClick() {
        //保存处方
        showDialog();
        // The dialog stays up through this save and the apply request that follows it.
        getPresenter().requestSavePrescription(prescribeDetailEntity, prescriptionEntity);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_apply_prescribe;
    }

    @Override
    public void onSavePrescriptionSuccess(PrescriptionApplyResponseEntity.PrescriptionApplyEntity applyPrescriptionResponseEntity) {
        String resson;
        // Any other checked button, or none at all (id -1), falls to the second reason. So a user
        // who picks nothing still sends the else-branch reason.
        if (prescribeCauseLayout.getCheckedRadioButtonId() == R.id.rg_prescribe_cause_time_out) {
            resson = "已到续方时间";
        } else {
            resson = "上次药品已用完";
        }
        // The apply request needs the id assigned by the save, which is why it runs only after the
        // save succeeds.
        getPresenter().requestApplyPrescription(applyPrescriptionResponseEntity.getPrescriptionId(), resson);
    }

    @Override
    public void applyPrescriptionSuccess(PrescriptionApplyResponseEntity.PrescriptionApplyEntity prescriptionApplyEntity) {
        dismissDialog();
        //跳转到申请详情页
        AppManager.getInstance().startActivity(this, ApplyDetailActivity.getIntent(prescriptionApplyEntity.getApplyId(), true));
    }
}
