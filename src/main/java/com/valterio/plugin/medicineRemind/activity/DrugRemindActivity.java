/*
 * Shows the medication reminder home screen: a collapsible title whose custom child view holds the
 * plan summary list, plus a button that opens the plan editor in add mode. On start it shows a
 * progress dialog and asks the presenter to go online. The presenter calls back onLineSuccess,
 * which requests the plan summary and sets a flag so that each later onResume refreshes it. The
 * presenter answers with loadDrugPlanSummary or onError, and both dismiss the dialog and switch
 * between the list and the tip view. Tapping a group row, or any child row under it, opens that
 * group's summary screen.
 */
package com.valterio.plugin.medicineRemind.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvivan.ehui.ui.adapter.MultiItemTypeAdapter;
import com.lorvivan.ehui.ui.manager.AppManager;
import com.lorvivan.ehui.ui.manager.CommonFlexibleSpaceTitleManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.lorvivan.ehui.ui.utils.ViewCreateUtils;
import com.lorvivan.ehui.utils.ToastUtils;
import com.valterio.plugin.medicineRemind.R;
import com.valterio.plugin.medicineRemind.adapter.DrugRemindAdapter;
import com.valterio.plugin.medicineRemind.entity.DrugDetailEntity;
import com.valterio.plugin.medicineRemind.entity.DrugPlanBaseEntity;
import com.valterio.plugin.medicineRemind.mvp_p.DrugRemindPresenter;
import com.valterio.plugin.medicineRemind.mvp_v.DrugRemindView;

import java.util.List;

/**
 * 用药提醒首页
 */

public class DrugRemindActivity extends BaseActivity<DrugRemindPresenter> implements View.OnClickListener, DrugRemindView {

    /**
     * Created on the first summary load and kept afterwards, so later loads only swap its data.
     */
    private DrugRemindAdapter mDrugRemindAdapter;
    private RecyclerView mDrugRemindInfoRv;
    private CommonFlexibleSpaceTitleManager mCommonFlexibleSpaceTitleManager;

    @Override
    protected int getLayoutResource() {
        return R.layout.medicine_activity_drug_remind;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        mCommonFlexibleSpaceTitleManager = new CommonFlexibleSpaceTitleManager.Builder(getRootView())
                .hidenSpliteLine()
                .hidenTitleLine()
                .hidenFlexibleRightView()
                .setCustomFlexibleView(ViewCreateUtils.createViewById(R.layout.medicine_activity_common_summary_child))
                .setFlexibleTitle("用药提醒")
                .build();

        // The list is inside the custom flexible view, so it is looked up through the title
        // manager.
        mDrugRemindInfoRv = (RecyclerView) mCommonFlexibleSpaceTitleManager.getCustomViewById(R.id.rv_medicine_common_summary);

        mDrugRemindInfoRv.setLayoutManager(new LinearLayoutManager(this));
        mDrugRemindInfoRv.setNestedScrollingEnabled(false);

        findViewById(R.id.btn_medicine_safe_add_plan).setOnClickListener(this);

        // Both presenter callbacks, loadDrugPlanSummary and onError, dismiss this dialog.
        showDialog();
        getPresenter().onLine();

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_medicine_safe_add_plan) {
            // Add mode takes no existing group, so null is passed.
            AppManager.getInstance().startActivity(this, PlanInfoActivity.getIntent("addModel", null));
        }
    }

    /**
     * Stays false until the first online callback; volatile makes a write from any thread visible
     * to onResume.
     */
    private volatile boolean onLineSuccess;

    /**
     * 上云成功后请求计划汇总
     */
    @Override
    public void onLineSuccess() {
        // The first summary comes from this request; the flag set next only gates later resumes.
        getPresenter().requestPlanSummary();
        onLineSuccess = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The onResume right after onInitialization runs before going online and skips this, so
        // only a return to this screen triggers a refresh.
        if (onLineSuccess) {
            showDialog();
            getPresenter().requestPlanSummary();
        }
    }

    @Override
    public void onError(String tip) {
        // The error state shows the tip layout in place of the list; a later successful load
        // reverses both visibilities.
        mCommonFlexibleSpaceTitleManager.getCustomViewById(R.id.rl_medicine_common_tip).setVisibility(View.VISIBLE);
        mDrugRemindInfoRv.setVisibility(View.GONE);
        dismissDialog();
        ToastUtils.showWarn(tip);
    }

    @Override
    public void loadDrugPlanSummary(List<DrugPlanBaseEntity> summarys) {
        dismissDialog();

        mCommonFlexibleSpaceTitleManager.getCustomViewById(R.id.rl_medicine_common_tip).setVisibility(View.GONE);
        mDrugRemindInfoRv.setVisibility(View.VISIBLE);

        // The first load builds the adapter around the given list and attaches the click handler
        // once.
        if (mDrugRemindAdapter == null) {
            mDrugRemindAdapter = new DrugRemindAdapter(this, summarys);

            mDrugRemindInfoRv.setAdapter(mDrugRemindAdapter);

            mDrugRemindAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener<DrugPlanBaseEntity>() {
                @Override
                public void onItemClick(View view, DrugPlanBaseEntity drugPlanBaseEntity, int position) {
                    DrugDetailEntity.PlanDetailGroup groupEntity = null;
                    // Group rows open themselves, child rows open their owning group, and any
                    // other entity type leaves groupEntity null, so the tap does nothing.
                    if (drugPlanBaseEntity instanceof DrugDetailEntity.PlanDetailGroup) {
                        groupEntity = (DrugDetailEntity.PlanDetailGroup) drugPlanBaseEntity;
                    } else if (drugPlanBaseEntity instanceof DrugDetailEntity.PlanDetailChild) {
                        DrugDetailEntity.PlanDetailChild childEntity = (DrugDetailEntity.PlanDetailChild) drugPlanBaseEntity;
                        groupEntity = childEntity.getGroup();
                    }
                    if (groupEntity != null) {
                        AppManager.getInstance().startActivity(DrugRemindActivity.this, DrugSummaryActivity.getIntent(groupEntity));
                    }
                }
            });
        } else {
            // Later loads clear and refill the adapter's own list in place, then redraw the whole
            // list.
            mDrugRemindAdapter.getDatas().clear();
            mDrugRemindAdapter.getDatas().addAll(summarys);
            mDrugRemindAdapter.notifyDataSetChanged();
        }
    }
}
