/*
 * Shows a doctor's patient evaluations one page at a time. onInitialization sets up the title bar,
 * the list and its listener, then asks the presenter for page 1. onRefresh and onLoadMore change
 * mCurrentPage and ask again. The presenter answers through loadEvaluateSummary or onError; both
 * end the refresh or load-more animation and keep mCurrentPage and mLoadedPage in step.
 */
package com.taltalio.jyt.doctor;

import android.content.Intent;
import android.os.Bundle;

import com.lorvivan.ehui.ui.loadSir.callback.EmptyDataCallback;
import com.lorvivan.ehui.ui.manager.CommonTitleBarManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.lorvivan.ehui.utils.ToastUtils;
import com.lorvivan.ehui.utils.Utils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.taltalio.jyt.R;
import com.taltalio.jyt.doctor.adapter.PatientEvaluateAdapter;
import com.taltalio.jyt.doctor.bean.EvaluateResponseEntity;
import com.taltalio.jyt.doctor.mvp_p.EvaluateSummaryPresenter;
import com.taltalio.jyt.doctor.mvp_v.EvaluateSummaryView;
import com.taltalio.jyt.utils.commonTitle.TitleMiddlerViewUtil;
import com.taltalio.jyt.weight.scrollview.RecyclerViewWithRefresh;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 医生的全部患者评价，每页 10 条，下拉刷新回到第 1 页，上拉加载下一页
 */
public class EvaluateSummaryActivity extends BaseActivity<EvaluateSummaryPresenter> implements EvaluateSummaryView, OnRefreshLoadMoreListener {

    /**
     * Extra key written by getIntent and read back in onInitialization.
     */
    private static final String KEY_DOCTOR_ID = "doctorId";

    /**
     * 每页条数，与 EvaluateSummaryPresenter 请求的 rows 相同；少于这个数说明已是最后一页。
     */
    private static final int PAGE_SIZE = 10;

    private RecyclerViewWithRefresh mEvaluateSummary;
    private PatientEvaluateAdapter mAdapter;
    /**
     * Passed to the adapter in onInitialization and afterwards only changed in place, by clear and
     * addAll.
     */
    private List<EvaluateResponseEntity.EvaluateEntity> mDatas = new ArrayList<>();
    private String mDoctorId;
    /**
     * Page requested most recently; mLoadedPage is the last page that loaded, used to roll back
     * after an error.
     */
    private int mCurrentPage = 1;
    private int mLoadedPage = 1;

    public static Intent getIntent(String doctorId) {
        Intent intent = new Intent(Utils.getApp(), EvaluateSummaryActivity.class);
        intent.putExtra(KEY_DOCTOR_ID, doctorId);
        return intent;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_evaluate_summary;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.arrow_gray_back)
                .setBackgroundColor(R.color.white)
                .setMiddlerView(TitleMiddlerViewUtil.createTextView("患者评价", R.color.topbar_text_color_black))
                .build();
        mDoctorId = getIntent().getStringExtra(KEY_DOCTOR_ID);
        mEvaluateSummary = findViewById(R.id.rv_evaluate_summary);
        mAdapter = new PatientEvaluateAdapter(this, R.layout.item_evaluate, mDatas);
        mEvaluateSummary.setAdapter(mAdapter);
        mEvaluateSummary.setOnRefreshLoadMoreListener(this);
        // The dialog stays up until the first answer, good or bad, because both callbacks dismiss
        // it.
        showDialog();
        getPresenter().requestEvaluateSummary(mDoctorId, mCurrentPage);
    }

    @Override
    public void loadEvaluateSummary(EvaluateResponseEntity.Param evaluateSummary) {
        dismissDialog();
        mEvaluateSummary.doFinish();
        List<EvaluateResponseEntity.EvaluateEntity> list = evaluateSummary.getList();
        // 第 1 页替换原有评价，后面的页接在后面
        if (mCurrentPage == 1) {
            mDatas.clear();
        }
        mLoadedPage = mCurrentPage;
        mDatas.addAll(list);
        mAdapter.notifyDataSetChanged();
        // A short page ends paging: 7 items turns load-more off, while exactly 10 leaves it on, so
        // one more request may return an empty page.
        mEvaluateSummary.setNoMoreData(list.size() < PAGE_SIZE);
        // Decided on the whole list, not on this page: an empty page 3 after 20 items still shows
        // success.
        if (mDatas.size() == 0) {
            mLoadService.showCallback(EmptyDataCallback.class);
        } else {
            mLoadService.showSuccess();
        }
    }

    @Override
    public void onError(String msg) {
        dismissDialog();
        mEvaluateSummary.doFinish();
        // 加载失败时退回已加载的页，下次上拉再取它的下一页
        mCurrentPage = mLoadedPage;
        ToastUtils.showWarn(msg);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Advanced before the request; if it fails, onError sets it back. Example: page 2 loaded
        // and page 3 fails, so mCurrentPage returns to 2 and the next pull asks for page 3 again.
        mCurrentPage++;
        getPresenter().requestEvaluateSummary(mDoctorId, mCurrentPage);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Page 1 makes loadEvaluateSummary clear the list before adding, so a refresh replaces the
        // items rather than duplicating them.
        mCurrentPage = 1;
        getPresenter().requestEvaluateSummary(mDoctorId, mCurrentPage);
    }
}
