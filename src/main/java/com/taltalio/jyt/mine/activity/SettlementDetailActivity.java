/*
 * Shows one settlement bill as a list of differently shaped rows. onInitialization reads the bill
 * number and hospital name from the launch intent, prepares the RecyclerView, shows a progress
 * dialog and asks the presenter for the detail. The presenter answers through loadSettlementDetail
 * or onError. inflateParams flattens the response into an ordered list for
 * SettlementDetailAdapter: a status row, a treatment row, a total-fee row and, only when fee items
 * exist, one row holding all of them. The hospital name shown comes from the caller, not from the
 * response.
 */
package com.taltalio.jyt.mine.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvivan.ehui.ui.loadSir.callback.EmptyDataCallback;
import com.lorvivan.ehui.ui.manager.CommonTitleBarManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.lorvivan.ehui.utils.ToastUtils;
import com.lorvivan.ehui.utils.Utils;
import com.taltalio.jyt.R;
import com.taltalio.jyt.home.bean.SettlementDetailEntity;
import com.taltalio.jyt.home.bean.SettlementItemBaseEntity;
import com.taltalio.jyt.home.bean.SettlementItemFeeDetailEntity;
import com.taltalio.jyt.home.bean.SettlementItemStatusEntity;
import com.taltalio.jyt.home.bean.SettlementItemTotalFeeEntity;
import com.taltalio.jyt.home.bean.SettlementItemTreatmentEntity;
import com.taltalio.jyt.home.mvp_p.SettlementDetailPresenter;
import com.taltalio.jyt.home.mvp_v.SettlementDetailView;
import com.taltalio.jyt.mine.adapter.SettlementDetailAdapter;
import com.taltalio.jyt.utils.commonTitle.TitleMiddlerViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 结算详情
 */
public class SettlementDetailActivity extends BaseActivity<SettlementDetailPresenter> implements SettlementDetailView {
    private RecyclerView mRv;

    /**
     * These extra keys are written by getIntent and read in onInitialization, so both must change
     * together.
     */
    private static final String BILL_SN = "billSn";
    private static final String HOSP_NAME = "hospName";
    private SettlementDetailAdapter mSettlementDetailAdapter;
    /**
     * The hospital name is kept as a field because inflateParams, which runs only when the
     * response arrives, puts it into the treatment row.
     */
    private String hospName;


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_settlement_detail;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {

        new CommonTitleBarManager
                .Builder(getRootView())
                .setLeftDrawable(R.drawable.arrow_gray_back)
                .setBackgroundColor(R.color.white)
                .setMiddlerView(TitleMiddlerViewUtil.createTextView("结算详情", R.color.topbar_text_color_black))
                .hidenTitleLine()
                .build();

        String billSn = getIntent().getStringExtra(BILL_SN);
        hospName = getIntent().getStringExtra(HOSP_NAME);
        mRv = findViewById(R.id.rv_settlement_detail);
        mRv.setLayoutManager(new LinearLayoutManager(this));

        // The progress dialog opened here is dismissed by whichever callback the presenter
        // invokes: loadSettlementDetail or onError.
        showDialog();
        getPresenter().requestSettlementDetail(billSn);
    }

    /**
     * The list is the view that mLoadService switches between its content and the empty-data state
     * in onError and loadSettlementDetail.
     */
    @Override
    protected Object registerTarget() {
        return mRv;
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showWarn(msg);
        dismissDialog();
        // After a failure the list area is replaced by the empty-data state, so no stale rows
        // remain visible.
        mLoadService.showCallback(EmptyDataCallback.class);
    }

    @Override
    protected int initStatusBarColor() {
        return R.color.background_half_trans;
    }


    /**
     * 构建启动本页面的Intent
     */
    public static Intent getIntent(String billSn, String hospName) {
        Intent intent = new Intent(Utils.getApp(), SettlementDetailActivity.class);
        intent.putExtra(BILL_SN, billSn);
        intent.putExtra(HOSP_NAME, hospName);
        return intent;
    }


    @Override
    public void loadSettlementDetail(SettlementDetailEntity settlementDetailEntity) {
        dismissDialog();
        mLoadService.showSuccess();
        // Each response builds a new adapter from a freshly flattened list rather than updating an
        // existing one.
        mSettlementDetailAdapter = new SettlementDetailAdapter(this, inflateParams(settlementDetailEntity));
        mRv.setAdapter(mSettlementDetailAdapter);
    }

    /**
     * 将数据打平
     *
     * @param settlementDetailEntity
     * @return
     */
    private List<SettlementItemBaseEntity> inflateParams(SettlementDetailEntity settlementDetailEntity) {
        List<SettlementItemBaseEntity> datas = new ArrayList<>();

        // Every row below is filled from this param object of the response.
        SettlementDetailEntity.Param param = settlementDetailEntity.getParam();

        //头部状态
        SettlementItemStatusEntity statusEntity = new SettlementItemStatusEntity();
        // The status row is added empty; it takes no values from the response and only fixes the
        // first position.
        datas.add(statusEntity);

        //就诊信息
        SettlementItemTreatmentEntity treatmentEntity = new SettlementItemTreatmentEntity();
        treatmentEntity.setCardNo(param.getCardNo());
        treatmentEntity.setUserName(param.getUserName());
        // The hospital name from the launch intent is used here instead of a value from param.
        treatmentEntity.setHospName(hospName);
        treatmentEntity.setDeptName(param.getDeptName());
        treatmentEntity.setTransTime(param.getTransTime());
        treatmentEntity.setVoucherNo(param.getVoucherNo());
        treatmentEntity.setYbzhye(param.getYbzhye());
        treatmentEntity.setJkzhye(param.getJkzhye());
        datas.add(treatmentEntity);

        //费用信息
        SettlementItemTotalFeeEntity totalFeeEntity = new SettlementItemTotalFeeEntity();
        totalFeeEntity.setBcbxze(param.getBcbxze());
        totalFeeEntity.setZhzfe0(param.getZhzfe0());
        totalFeeEntity.setGrzfe0(param.getGrzfe0());
        totalFeeEntity.setJjzfe0(param.getJjzfe0());
        totalFeeEntity.setBjjjzf(param.getBjjjzf());
        totalFeeEntity.setSybxzf(param.getSybxzf());
        totalFeeEntity.setJkzhzf(param.getJkzhzf());
        totalFeeEntity.setGjzhzf(param.getGjzhzf());
        datas.add(totalFeeEntity);

        //费用明细
        if (param.getWaitPayDetailVOs() != null && param.getWaitPayDetailVOs().size() > 0) {
            SettlementItemFeeDetailEntity feeDetailEntity = new SettlementItemFeeDetailEntity();
            List<SettlementItemFeeDetailEntity.Detail> details = new ArrayList<>();

            // Each response item is copied field by field into a Detail, keeping the server's
            // order.
            for (SettlementDetailEntity.SettleResultDetailVO resultDetailVO : param.getWaitPayDetailVOs()) {
                SettlementItemFeeDetailEntity.Detail detail = new SettlementItemFeeDetailEntity.Detail();
                detail.setFee(resultDetailVO.getFee());
                detail.setItemName(resultDetailVO.getItemName());
                detail.setItemSpec(resultDetailVO.getItemSpec());
                detail.setItemForm(resultDetailVO.getItemForm());
                detail.setItemDose(resultDetailVO.getItemDose());
                detail.setItemUnit(resultDetailVO.getItemUnit());
                detail.setItemUsage(resultDetailVO.getItemUsage());
                detail.setNote(resultDetailVO.getNote());
                detail.setNum(resultDetailVO.getNum());
                details.add(detail);
            }
            feeDetailEntity.setDetails(details);
            datas.add(feeDetailEntity);
        }

        return datas;

    }


}
