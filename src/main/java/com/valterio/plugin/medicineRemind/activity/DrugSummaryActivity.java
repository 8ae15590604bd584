/*
 * Shows one medication plan group, received as the serializable "groupEntity" extra, with its drug
 * items listed under a collapsible title. The title's right button opens the plan editor in edit
 * mode, and the add button opens the drug editor in add mode with a new child linked to this
 * group. Back starts DrugRemindActivity instead of finishing. When the activity receives a new
 * intent it reloads from the group carried by that intent. Each row's status image toggles its
 * level on tap and passes the image's tag parameters to the presenter's changeJourneyStatus.
 */
package com.valterio.plugin.medicineRemind.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvivan.ehui.ui.adapter.MultiItemTypeAdapter;
import com.lorvivan.ehui.ui.manager.AppManager;
import com.lorvivan.ehui.ui.manager.CommonFlexibleSpaceTitleManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.lorvivan.ehui.ui.utils.ViewCreateUtils;
import com.lorvivan.ehui.utils.Utils;
import com.valterio.plugin.medicineRemind.R;
import com.valterio.plugin.medicineRemind.adapter.MedicineRemindAdapter;
import com.valterio.plugin.medicineRemind.entity.DrugDetailEntity;
import com.valterio.plugin.medicineRemind.listener.OnMultiClickListener;
import com.valterio.plugin.medicineRemind.mvp_p.DrugSummaryPresenter;

import java.util.Map;

/**
 * 用药提醒汇总页面
 */

public class DrugSummaryActivity extends BaseActivity<DrugSummaryPresenter> implements View.OnClickListener {

    private CommonFlexibleSpaceTitleManager mCommonFlexibleSpaceTitleManager;
    private RecyclerView mMedicineRemindSummary;
    private MedicineRemindAdapter medicineRemindAdapter;
    /**
     * The current group, replaced in onNewIntent; onInitialization reads its name right away, so
     * the extra must not be null.
     */
    private DrugDetailEntity.PlanDetailGroup groupEntity;

    @Override
    protected int getLayoutResource() {
        return R.layout.medicine_activity_drug_summary;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {

        // The key must match the one written by getIntent below.
        groupEntity = (DrugDetailEntity.PlanDetailGroup) getIntent().getSerializableExtra("groupEntity");

        mCommonFlexibleSpaceTitleManager = new CommonFlexibleSpaceTitleManager.Builder(getRootView())
                .hidenSpliteLine()
                .hidenTitleLine()
                .setRightDrawable(R.drawable.medicine_edit_malady)
                .setFlexibleTitle(groupEntity.getName())
                .setCustomFlexibleView(ViewCreateUtils.createViewById(R.layout.medicine_activity_common_summary_child))
                .setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener reads the field when clicked, so after onNewIntent it edits
                        // the new group.
                        AppManager.getInstance().startActivity(DrugSummaryActivity.this, PlanInfoActivity.getIntent("editModel", groupEntity));

                    }
                })
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        doBack();
                    }
                })
                .build();

        // The add button is a regular view, not part of the custom flexible view.
        findViewById(R.id.btn_drug_summary_add_drug).setOnClickListener(this);

        mMedicineRemindSummary = (RecyclerView) mCommonFlexibleSpaceTitleManager.getCustomViewById(R.id.rv_medicine_common_summary);
        mMedicineRemindSummary.setLayoutManager(new LinearLayoutManager(this));
        mMedicineRemindSummary.setNestedScrollingEnabled(false);

        // Fills the list at once from the extra, with no presenter request.
        loadDrugPlanSummary(groupEntity);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        groupEntity = (DrugDetailEntity.PlanDetailGroup) intent.getSerializableExtra("groupEntity");
        loadDrugPlanSummary(groupEntity);
    }

    @Override
    protected void doBack() {
        // Going back starts the home screen, whose onResume then refreshes the summary once it is
        // online.
        AppManager.getInstance().startActivity(this, DrugRemindActivity.class);
    }

    public void loadDrugPlanSummary(DrugDetailEntity.PlanDetailGroup summarys) {
        // An empty child list shows the tip and hides the list; with three children the tip is
        // GONE and the list VISIBLE.
        mCommonFlexibleSpaceTitleManager.getCustomViewById(R.id.rl_medicine_common_tip).setVisibility(summarys.getChilds().size() == 0 ? View.VISIBLE: View.GONE);
        mMedicineRemindSummary.setVisibility(summarys.getChilds().size() == 0 ? View.GONE: View.VISIBLE);

        if (medicineRemindAdapter == null) {
            // The first load builds the adapter around the group's own child list.
            medicineRemindAdapter = new MedicineRemindAdapter(this, R.layout.medicine_item_medicine_remind_summary, summarys.getChilds());

            medicineRemindAdapter.setJourneyItemClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    ImageView clickView = (ImageView) v;
                    // The image level encodes the status: level 0 ignores taps, level 1 becomes 3,
                    // and levels 2 and 3 both become 1.
                    int currentLevel = clickView.getDrawable().getLevel();
                    if (currentLevel == 0) {
                        return;
                    }

                    if (currentLevel == 1) {
                        clickView.setImageLevel(3);
                    } else if (currentLevel == 2 || currentLevel == 3) {
                        clickView.setImageLevel(1);
                    }
                    // The image is updated before the presenter is called, and the tag must hold
                    // the Map of string parameters that the request sends.
                    Map<String, String> params = (Map<String, String>) clickView.getTag();
                    getPresenter().changeJourneyStatus(params);
                }
            });

            mMedicineRemindSummary.setAdapter(medicineRemindAdapter);

            // Tapping a row opens that drug's editor in edit mode.
            medicineRemindAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener<DrugDetailEntity.PlanDetailChild>() {
                @Override
                public void onItemClick(View view, DrugDetailEntity.PlanDetailChild child, int i) {
                    AppManager.getInstance().startActivity(DrugSummaryActivity.this, DrugInfoActivity.getIntent("editModel", child));
                }
            });
        } else {
            // Later loads clear and refill the adapter's list in place, then redraw all rows.
            medicineRemindAdapter.getDatas().clear();
            medicineRemindAdapter.getDatas().addAll(summarys.getChilds());
            medicineRemindAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_drug_summary_add_drug) {
            // The new child gets its group before the editor opens, so the drug is added under
            // this plan.
            DrugDetailEntity.PlanDetailChild child = new DrugDetailEntity.PlanDetailChild();
            child.setGroup(groupEntity);
            AppManager.getInstance().startActivity(this, DrugInfoActivity.getIntent("addModel", child));
        }
    }

    /**
     * Builds the intent from the application context; the extra key is read in both
     * onInitialization and onNewIntent.
     */
    public static Intent getIntent(DrugDetailEntity.PlanDetailGroup groupEntity) {
        Intent intent = new Intent(Utils.getApp(), DrugSummaryActivity.class);
        intent.putExtra("groupEntity", groupEntity);
        return intent;
    }

}
