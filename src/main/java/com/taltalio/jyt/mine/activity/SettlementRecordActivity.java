/*
 * Lists settlement summaries and lets the user filter them by month. On start it requests the
 * summary with a null date, and each month picked in MonthSelectDialog sends a new request for
 * that date. Results come back through loadSettlementRecordSummary, which shows the empty-data
 * state for zero entries or installs a new adapter. Tapping an entry opens
 * SettlementDetailActivity with that entry's bill number and hospital name.
 */
package com.taltalio.jyt.mine.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvivan.ehui.ui.loadSir.callback.EmptyDataCallback;
import com.lorvivan.ehui.ui.manager.CommonTitleBarManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.lorvivan.ehui.utils.ToastUtils;
import com.taltalio.jyt.R;
import com.taltalio.jyt.home.bean.SettlementRecordEntity;
import com.taltalio.jyt.home.mvp_p.SettlementRecordPresenter;
import com.taltalio.jyt.home.mvp_v.SettlementRecordView;
import com.taltalio.jyt.mine.adapter.SettlementRecordAdapter;
import com.taltalio.jyt.utils.IntentUtil;
import com.taltalio.jyt.utils.commonTitle.TitleMiddlerViewUtil;
import com.taltalio.jyt.weight.dialog.MonthSelectDialog;
import com.taltalio.jyt.weight.listview.OnMultiClickListener;

import java.util.Date;

/**
 * 结算记录汇总
 */
public class SettlementRecordActivity extends BaseActivity<SettlementRecordPresenter> implements SettlementRecordView, SettlementRecordAdapter.ChildItemClickListener {

    private RecyclerView mRv;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_settlement_record;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        new CommonTitleBarManager
                .Builder(getRootView())
                .setLeftDrawable(R.drawable.arrow_gray_back)
                .setBackgroundColor(R.color.white)
                .setMiddlerView(TitleMiddlerViewUtil.createTextView("结算记录", R.color.topbar_text_color_black))
                .hidenTitleLine()
                .setRightDrawable(R.drawable.date_select_blue)
                .setRightClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        // The title bar is built before mMonthSelect is assigned, so the null
                        // check covers an early tap. The isShowing check keeps repeated taps from
                        // showing the dialog again.
                        if (mMonthSelect != null && !mMonthSelect.isShowing()) {
                            mMonthSelect.show();
                        }
                    }
                })
                .build();

        mRv = findViewById(R.id.rv_settlement_summary);

        mRv.setLayoutManager(new LinearLayoutManager(this));
        // The dialog is created once and reused; each show lets the user pick another month.
        mMonthSelect = new MonthSelectDialog(this);
        mMonthSelect.setOnSelectListener(new MonthSelectDialog.OnSelectListener() {
            @Override
            public void onSelece(Date date) {
                // Each selection shows the progress dialog again, and the answer replaces the
                // current adapter.
                showDialog();
                getPresenter().requestSettlementSummary(date);
            }
        });

        showDialog();
        // The first request passes a null date; later ones pass the picked month.
        getPresenter().requestSettlementSummary(null);

    }

    @Override
    protected Object registerTarget() {
        return mRv;
    }

    @Override
    protected int initStatusBarColor() {
        return R.color.background_half_trans;
    }

    @Override
    public void onError(String msg) {
        dismissDialog();
        // An error always leaves the empty-data state visible, even if an earlier month had loaded
        // rows.
        mLoadService.showCallback(EmptyDataCallback.class);
        ToastUtils.showWarn(msg);
    }

    /**
     * This field is declared after the methods that use it, but it is first assigned in
     * onInitialization.
     */
    private MonthSelectDialog mMonthSelect;

    @Override
    public void loadSettlementRecordSummary(SettlementRecordEntity settlementRecordEntity) {
        dismissDialog();
        // A response with zero entries shows the empty-data state. Any other size installs a fresh
        // adapter over the whole list.
        if (settlementRecordEntity.getParam().size() == 0) {
            mLoadService.showCallback(EmptyDataCallback.class);
        } else {
            mLoadService.showSuccess();
            SettlementRecordAdapter mAdapter = new SettlementRecordAdapter(this, R.layout.item_settlement_record_summary, settlementRecordEntity.getParam());
            mAdapter.setOnChildItemClickListener(this);
            mRv.setAdapter(mAdapter);
        }
    }

    @Override
    public void onChildItemClickListener(SettlementRecordEntity.Settlement settlement) {
        // Only the bill number and hospital name are passed on; the detail screen fetches
        // everything else itself.
        IntentUtil.startActivity(this, SettlementDetailActivity.getIntent(settlement.getBillSn(), settlement.getHospitalName()));
    }

}
