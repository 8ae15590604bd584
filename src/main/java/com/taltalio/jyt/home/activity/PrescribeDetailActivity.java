/*
 * Shows one prescription passed as a serializable extra. The header fields are filled immediately,
 * and the drug list is requested from the presenter by the prescription id. The presenter answers
 * through loadPrescribeDetailSummary, which fills the list or shows the empty-data state, or
 * through onError. The apply button opens ApplyPrescribeActivity only after a non-empty drug list
 * has set mPrescribeDetailEntity. Start it through getIntent so the extra key matches.
 */
package com.taltalio.jyt.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvivan.ehui.ui.loadSir.callback.EmptyDataCallback;
import com.lorvivan.ehui.ui.manager.AppManager;
import com.lorvivan.ehui.ui.manager.CommonTitleBarManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.lorvivan.ehui.ui.utils.ViewCreateUtils;
import com.lorvivan.ehui.utils.TimeUtils;
import com.lorvivan.ehui.utils.ToastUtils;
import com.lorvivan.ehui.utils.Utils;
import com.taltalio.jyt.R;
import com.taltalio.jyt.home.adapter.PrescribeDetailAdapter;
import com.taltalio.jyt.home.bean.PrescribeDetailResponseEntity;
import com.taltalio.jyt.home.bean.PrescriptionResponseEntity;
import com.taltalio.jyt.home.mvp_p.PrescribeDetailPresenter;
import com.taltalio.jyt.home.mvp_v.PrescribeDetailView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PrescribeDetailActivity extends BaseActivity<PrescribeDetailPresenter> implements PrescribeDetailView {

    @BindView(R.id.tv_prescribe_type)
    TextView mPrescribeType;

    @BindView(R.id.tv_prescribe_visiter_name)
    TextView mVisiterName;

    @BindView(R.id.tv_prescribe_visiter_age)
    TextView mVisiterAge;

    @BindView(R.id.tv_prescribe_visiter_sex)
    TextView mVisiterSex;

    @BindView(R.id.tv_prescribe_hosp)
    TextView mHospName;

    @BindView(R.id.tv_prescrive_depart)
    TextView mDepartName;

    @BindView(R.id.tv_prescrive_no)
    TextView mPrescriveNo;

    @BindView(R.id.tv_prescrive_date)
    TextView mPrescriveDate;


    @BindView(R.id.rv_prescribe_summary)
    RecyclerView mPrescribeSummary;

    /**
     * Null until loadPrescribeDetailSummary receives a non-empty drug list; onClick refuses to
     * continue while it is null.
     */
    PrescribeDetailResponseEntity.PrescribeDetailEntity mPrescribeDetailEntity;
    PrescriptionResponseEntity.PrescriptionEntity prescriptionEntity;

    private static final String KEY_PRESCRIBE_ENTITY = "prescriptionEntity";

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        new CommonTitleBarManager.Builder(getRootView())
                .setMiddlerView(ViewCreateUtils.createTextView("处方详情", R.color.color_333333))
                .setLeftDrawable(R.drawable.arrow_gray_back)
                .setBackgroundColor(R.color.white).build();
        // The extra must be present, since the next line dereferences it.
        prescriptionEntity = (PrescriptionResponseEntity.PrescriptionEntity) getIntent().getSerializableExtra(KEY_PRESCRIBE_ENTITY);
        List<PrescriptionResponseEntity.VisitDiagnosisInfo> visitDiagnosisInfoList = prescriptionEntity.getVisitDiagnosisInfoList();
        // Only the first diagnosis is shown: its name goes to the type view and its code to the
        // number view. With none, both views keep their layout text.
        if (visitDiagnosisInfoList != null && visitDiagnosisInfoList.size() > 0) {
            mPrescribeType.setText(visitDiagnosisInfoList.get(0).getDiagnosisName());
            mPrescriveNo.setText(visitDiagnosisInfoList.get(0).getDiagnosisCode());
        }
        mVisiterName.setText(prescriptionEntity.getPatientName());
        mVisiterAge.setText(prescriptionEntity.getAge());
        // Only the exact string "1" shows male; any other value, including null, shows female.
        mVisiterSex.setText(isMan(prescriptionEntity.getSex()) ? "男" : "女");
        mHospName.setText(prescriptionEntity.getHospName());
        mDepartName.setText(prescriptionEntity.getDepartName());
        mPrescribeSummary.setLayoutManager(new LinearLayoutManager(this));
        mPrescribeSummary.setNestedScrollingEnabled(false);
        mPrescribeSummary.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.bg_line)
                .sizeResId(R.dimen.dp_1)
                .marginResId(R.dimen.dp_20).build());
        // recipeTime is parsed as yyyyMMdd and shown again as yyyy/MM/dd, so eight digits come out
        // as year/month/day with slashes.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        SimpleDateFormat displayFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);
        Date date = TimeUtils.string2Date(prescriptionEntity.getRecipeTime(), simpleDateFormat);
        mPrescriveDate.setText(TimeUtils.date2String(date, displayFormat));
        // The dialog shown here is dismissed in both presenter replies, loadPrescribeDetailSummary
        // and onError.
        showDialog();
        getPresenter().requestPrescriptionDetailSummary(prescriptionEntity.getId());
    }

    public static Intent getIntent(PrescriptionResponseEntity.PrescriptionEntity prescriptionEntity) {
        // Uses the application context and the same key that onInitialization reads, so the extra
        // always matches.
        Intent intent = new Intent(Utils.getApp(), PrescribeDetailActivity.class);
        intent.putExtra(KEY_PRESCRIBE_ENTITY, prescriptionEntity);
        return intent;
    }

    @Override
    protected Object registerTarget() {
        return mPrescribeSummary;
    }

    @Override
    public void onError(String msg) {
        mLoadService.showCallback(EmptyDataCallback.class);
        ToastUtils.showWarn(msg);
        dismissDialog();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_prescribe_detail;
    }

    @OnClick(R.id.bt_prescribe_apply)
    public void onClick(View view) {
        // The detail check comes first because it is the one still null until the drug list loads.
        if (mPrescribeDetailEntity == null) {
            ToastUtils.showHint("处方明细暂无数据");
            return;
        }
        if (prescriptionEntity == null) {
            ToastUtils.showHint("处方详情暂无数据");
            return;
        }
        Intent intent = ApplyPrescribeActivity.getIntent(mPrescribeDetailEntity, prescriptionEntity);
        AppManager.getInstance().startActivity(this, intent);
    }


    private boolean isMan(String gender) {
        return "1".equals(gender);
    }

    @Override
    public void loadPrescribeDetailSummary(PrescribeDetailResponseEntity.PrescribeDetailEntity prescribeDetailEntity) {
        dismissDialog();
        // A null or empty drug list shows the empty state and returns before the entity is stored,
        // so apply stays blocked.
        List<PrescribeDetailResponseEntity.VisitPresriptionDrug> visitPresriptionDrugList = prescribeDetailEntity.getVisitPresriptionDrugList();
        if (visitPresriptionDrugList == null || visitPresriptionDrugList.size() == 0) {
            mLoadService.showCallback(EmptyDataCallback.class);
            return;
        }
        mLoadService.showSuccess();
        PrescribeDetailAdapter prescribeDetailAdapter = new PrescribeDetailAdapter(this, R.layout.item_prescribe_detail, visitPresriptionDrugList);
        mPrescribeSummary.setAdapter(prescribeDetailAdapter);
        // Stored only after the adapter is set, which makes a non-null entity imply the list is
        // shown.
        mPrescribeDetailEntity = prescribeDetailEntity;
    }
}
