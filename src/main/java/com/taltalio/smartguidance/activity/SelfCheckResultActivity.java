/*
 * Shows the result of a symptom self-check: it reads the symptom IDs, age range and sex from its
 * launch Intent, asks the presenter for possible diseases, and lists them inside a
 * collapsing-title layout. onInitialization builds the title manager first, because initView takes
 * the RecyclerView from it, and initData must fill the query fields before the query map is built.
 * The presenter answers through afterQueryDiseasePossibleList or
 * afterQueryDiseasePossibleListError. The first disease is drawn in the orange style and the rest
 * in the green style. Each row holds a nested department list whose buttons pass the disease and
 * department to the SDK reservation callback.
 */
package com.taltalio.smartguidance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvivan.ehui.ui.manager.AppManager;
import com.lorvivan.ehui.ui.manager.CommonFlexibleSpaceTitleManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.lorvivan.ehui.utils.SizeUtils;
import com.lorvivan.ehui.utils.ToastUtils;
import com.lorvivan.ehui.utils.Utils;
import com.taltalio.smartguidance.R;
import com.taltalio.smartguidance.SmartGuidanceSDK;
import com.taltalio.smartguidance.entity.DiseaseEntity;
import com.taltalio.smartguidance.mvp_p.SelfCheckResultPresenter;
import com.taltalio.smartguidance.mvp_v.SelfCheckResultView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 自查结果
 */

public class SelfCheckResultActivity extends BaseActivity<SelfCheckResultPresenter>
        implements SelfCheckResultView {

    private RecyclerView rvPossibleDisease;
    private Button btnReGuidance;

    private MultipleItemQuickAdapter mAdapterPossibleDisease;
    /**
     * The adapter is built from this list, and afterQueryDiseasePossibleList refills it in place
     * with clear then addAll rather than assigning a new list, then calls notifyDataSetChanged.
     */
    private List<DiseaseEntity.Disease> mPossibleDiseaseList = new ArrayList<>();
    /**
     * Attached to the adapter only by afterQueryDiseasePossibleListError; a null or empty result
     * only shows a toast and leaves this view detached.
     */
    private View mEmptyView;//无网络数据或加载失败，通用空视图

    private CommonFlexibleSpaceTitleManager mCommonFlexibleSpaceTitleManager;
    /**
     * Filled from the launch Intent in initData; a missing extra stays null and goes into the
     * query map as a null value, which HashMap allows.
     */
    private String mSymptomId;
    private String mSelectedAge;
    private String mSelectedSex;
    private String mSymptomIds;

    /**
     * The extra keys written here must match the keys initData reads; the Intent is built on the
     * context from Utils.getApp(), not on a calling activity.
     */
    public static Intent getInstance(String symptomName, String symptomId, String symptomIds,
                                     String ageRange, String peopleSex) {
        Intent intent = new Intent(Utils.getApp(), SelfCheckResultActivity.class);
        intent.putExtra("symptomName", symptomName);
        intent.putExtra("symptomId", symptomId);
        intent.putExtra("symptomIds", symptomIds);
        intent.putExtra("ageRange", ageRange);
        intent.putExtra("peopleSex", peopleSex);
        return intent;
    }

    @Override
    protected int initStatusBarColor() {
        return R.color.guidanceColorPrimary;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.guidance_activity_self_check_result;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        // The flexible subtitle starts empty and is replaced only once a non-empty disease list
        // arrives; the left arrow calls doBack.
        mCommonFlexibleSpaceTitleManager = new CommonFlexibleSpaceTitleManager.Builder(getRootView())
                .hidenSpliteLine()
                .hidenTitleLine()
                .setFlexibleSubTitle("")
                .setLeftDrawable(R.drawable.guidance_arrow_white_left)
                .setMainContentLayoutBg(R.drawable.guidance_bg_gradient_blue_to_grey)
                .setCollapsingToolbarLayoutColor(R.color.guidanceColorPrimary)
                .setFixedTitleBgColor(R.color.guidanceColorPrimary)
                .setFlexibleTitle(getResources().getString(R.string.guidance_self_check_result), R.color.white)
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        doBack();
                    }
                })
                .build();

        // initView only wires views, while initData must run before the map below, since the map
        // reads the fields it sets.
        initView();
        initData();

        // The map keys repeat the Intent extra names, so each launch value reaches the presenter
        // under its own name.
        Map<String, String> qo = new HashMap<>();
        qo.put("symptomId", mSymptomId);
        qo.put("symptomIds", mSymptomIds);
        qo.put("ageRange", mSelectedAge);
        qo.put("peopleSex", mSelectedSex);
        getPresenter().queryDiseasePossibleList(qo);
    }

    private void initView() {
        // The RecyclerView belongs to the title manager. The cast below needs its parent to be a
        // FrameLayout, or it throws ClassCastException. It sets 10dp margins on the top and sides
        // and 20dp at the bottom, plus 36dp of bottom padding.
        rvPossibleDisease = mCommonFlexibleSpaceTitleManager.getFlexibleContentRv();
        FrameLayout.LayoutParams rvLayoutParams = (FrameLayout.LayoutParams) rvPossibleDisease.getLayoutParams();
        rvLayoutParams.setMargins(SizeUtils.dp2px(10), SizeUtils.dp2px(10), SizeUtils.dp2px(10), SizeUtils.dp2px(20));
        rvPossibleDisease.setPadding(SizeUtils.dp2px(0), SizeUtils.dp2px(0),
                SizeUtils.dp2px(0), SizeUtils.dp2px(36));

        // The parent is passed only for layout params; attachToRoot is false, so the view is added
        // to the screen only through setEmptyView.
        mEmptyView = LayoutInflater.from(this).inflate(R.layout.guidance_activity_self_check_result_empty_view,
                (ViewGroup) rvPossibleDisease.getParent(), false);
        // The retry button on the empty view calls doBack, the same as the title's left arrow.
        btnReGuidance = mEmptyView.findViewById(R.id.btn_re_guidance);
        btnReGuidance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doBack();
            }
        });

        // 可能疾病
        mAdapterPossibleDisease = new MultipleItemQuickAdapter(mPossibleDiseaseList);
        // Fires for child views registered with addOnClickListener in convert, namely
        // rlyt_disease. The position indexes the adapter data to get the disease id and name for
        // the detail screen.
        mAdapterPossibleDisease.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = DiseaseDetailActivity.getInstance(
                        mAdapterPossibleDisease.getData().get(position).getId(),
                        mAdapterPossibleDisease.getData().get(position).getDiseaseName());
                AppManager.getInstance().startActivity(SelfCheckResultActivity.this, intent);
            }
        });

        mCommonFlexibleSpaceTitleManager.setFlexibleContentAdapter(mAdapterPossibleDisease);
    }

    private void initData() {
        Intent intent = getIntent();
        mSymptomId = intent.getStringExtra("symptomId");
        mSymptomIds = intent.getStringExtra("symptomIds");
        mSelectedAge = intent.getStringExtra("ageRange");
        mSelectedSex = intent.getStringExtra("peopleSex");
    }

    @Override
    public void afterQueryDiseasePossibleList(List<DiseaseEntity.Disease> mPossibleDiseaseList) {
        // A null list means the load failed and an empty list means no match; both only show a
        // toast and return, leaving the list untouched.
        if (mPossibleDiseaseList == null) {//加载失败
            ToastUtils.showHint(R.string.guidance_get_disease_and_depart_fail);
            return;
        }
        if (mPossibleDiseaseList.size() == 0) {//无数据
            ToastUtils.showHint(R.string.guidance_get_disease_and_depart_null);
            return;
        }

        // The subtitle and body background change only when at least one disease came back.
        mCommonFlexibleSpaceTitleManager.setSubTitleText(getResources().getString(R.string.guidance_recommend_depart));
        rvPossibleDisease.setBackgroundResource(R.drawable.guidance_bg_body_figure);

        // The parameter shadows the field of the same name, so this. is needed to reach the
        // adapter's backing list.
        this.mPossibleDiseaseList.clear();
        this.mPossibleDiseaseList.addAll(mPossibleDiseaseList);

        // 第一项为最可能的疾病，其余为其他可能疾病，第二项显示“其他可能疾病”标题
        for (int i = 0; i < this.mPossibleDiseaseList.size(); i++) {
            // For three results the item types become 1, 2, 2 and the header flags false, true,
            // false, so the "other possible diseases" title appears once, above the second row.
            // With a single result only type 1 is used.
            if (i == 0) {
                this.mPossibleDiseaseList.get(i).setItemType(1);
                this.mPossibleDiseaseList.get(i).setShowOtherDiseaseHeader(false);
            } else if (i == 1) {
                this.mPossibleDiseaseList.get(i).setItemType(2);
                this.mPossibleDiseaseList.get(i).setShowOtherDiseaseHeader(true);
            } else {
                this.mPossibleDiseaseList.get(i).setItemType(2);
                this.mPossibleDiseaseList.get(i).setShowOtherDiseaseHeader(false);
            }
        }
        mAdapterPossibleDisease.notifyDataSetChanged();
    }

    @Override
    public void afterQueryDiseasePossibleListError() {
        // The empty view shows only while the adapter holds no data.
        mAdapterPossibleDisease.setEmptyView(mEmptyView);
    }

    //HospitalChoiceActivity
    public void goToReservation() {
        // Navigates by route path string; any exception thrown while building or navigating is
        // caught and only printed.
        try {
            ARouter.getInstance().build("/appointment/HospitalChoiceActivity").navigation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An inner, non-static class so that convert can read mAdapterPossibleDisease. Item type 1
     * maps to the orange layout and 2 to the green layout; the types come from setItemType in
     * afterQueryDiseasePossibleList.
     */
    public class MultipleItemQuickAdapter extends BaseMultiItemQuickAdapter<DiseaseEntity.Disease, BaseViewHolder> {
        public MultipleItemQuickAdapter(List data) {
            super(data);
            addItemType(1, R.layout.guidance_item_disease_orange);
            addItemType(2, R.layout.guidance_item_disease_green);
        }

        @Override
        protected void convert(BaseViewHolder helper, DiseaseEntity.Disease item) {
            // A view type other than 1 or 2 matches no case and binds nothing.
            switch (helper.getItemViewType()) {
                case 1:
                    // The bind-time position is used below to read this row's department list from
                    // the adapter data.
                    final int mHelperPosition = helper.getAdapterPosition();
                    // The rate is shown as text with a "%" suffix and drives the progress bar
                    // directly, so a rate of 75 shows "75%" and progress 75.
                    helper.setText(R.id.tv_disease_name, item.getDiseaseName())
                            .setText(R.id.tv_disease_rate, item.getDiseaseRate() + "%")
                            .setProgress(R.id.pb_disease_rate, item.getDiseaseRate());
                    helper.addOnClickListener(R.id.rlyt_disease);
                    // 科室
                    BaseQuickAdapter<DiseaseEntity.Depart, BaseViewHolder> adapterPD = new BaseQuickAdapter<DiseaseEntity.Depart, BaseViewHolder>
                            (R.layout.guidance_item_depart_orange) {
                        @Override
                        protected void convert(BaseViewHolder helper, DiseaseEntity.Depart item) {
                            // Only a status of exactly "0" enables the reservation button. Any
                            // other value, null included, disables it, because TextUtils.equals
                            // accepts null.
                            if (TextUtils.equals(item.getStatus(), "0")) {
                                helper.getView(R.id.btn_reservation).setEnabled(true);
                            } else {
                                helper.getView(R.id.btn_reservation).setEnabled(false);
                            }
                            helper.setText(R.id.tv_depart_name, item.getDepartName())
                                    .addOnClickListener(R.id.btn_reservation);
                        }
                    };
                    adapterPD.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            // Passes the outer disease item captured by convert and the department
                            // at the tapped position. The static
                            // SmartGuidanceSDK.mOnReservationCallback must be assigned before a
                            // tap, or this call throws NullPointerException.
                            SmartGuidanceSDK.mOnReservationCallback
                                    .onReservation(item, (DiseaseEntity.Depart) adapter.getData().get(position));
                        }
                    });
                    ((RecyclerView) helper.getView(R.id.rv_depart)).setAdapter(adapterPD);
                    adapterPD.setNewData(mAdapterPossibleDisease.getData().get(mHelperPosition).getDepartList());
                    break;
                case 2:
                    final int mHelperPosition2 = helper.getAdapterPosition();
                    // Only the row flagged in afterQueryDiseasePossibleList, the second row, shows
                    // the "other possible diseases" title; the flag is set on every bind because
                    // rows are recycled.
                    if (item.isShowOtherDiseaseHeader()) {
                        helper.getView(R.id.llyt_other_possible_disease_title).setVisibility(View.VISIBLE);
                    } else {
                        helper.getView(R.id.llyt_other_possible_disease_title).setVisibility(View.GONE);
                    }
                    helper.setText(R.id.tv_disease_name, item.getDiseaseName())
                            .setText(R.id.tv_disease_rate, item.getDiseaseRate() + "%")
                            .setProgress(R.id.pb_disease_rate, item.getDiseaseRate());
                    helper.addOnClickListener(R.id.rlyt_disease);
                    // 科室
                    BaseQuickAdapter<DiseaseEntity.Depart, BaseViewHolder> adapterOD = new BaseQuickAdapter<DiseaseEntity.Depart, BaseViewHolder>
                            (R.layout.guidance_item_depart_green) {
                        @Override
                        protected void convert(BaseViewHolder helper, DiseaseEntity.Depart item) {
                            if (TextUtils.equals(item.getStatus(), "0")) {
                                helper.getView(R.id.btn_reservation).setEnabled(true);
                            } else {
                                helper.getView(R.id.btn_reservation).setEnabled(false);
                            }
                            helper.setText(R.id.tv_depart_name, item.getDepartName())
                                    .addOnClickListener(R.id.btn_reservation);
                        }
                    };
                    adapterOD.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            SmartGuidanceSDK.mOnReservationCallback
                                    .onReservation(item, (DiseaseEntity.Depart) adapter.getData().get(position));
                        }
                    });
                    ((RecyclerView) helper.getView(R.id.rv_depart)).setAdapter(adapterOD);
                    adapterOD.setNewData(mAdapterPossibleDisease.getData().get(mHelperPosition2).getDepartList());
                    break;
            }
        }
    }
}
