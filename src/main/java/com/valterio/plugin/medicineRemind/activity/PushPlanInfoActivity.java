/*
 * Shows the due medication reminders as a list and records, for a tapped entry, whether that dose
 * was taken. onInitialization builds the collapsing title with a custom child layout, shows the
 * loading dialog and asks the presenter for the reminder list, which comes back through
 * loadPushDrugSummary or onError. Tapping a row opens a confirm dialog whose two buttons send
 * status "1" or "3" with the message id. After a successful status call the list is requested
 * again, so the loading dialog stays up until that reload answers.
 */
package com.valterio.plugin.medicineRemind.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvivan.ehui.ui.adapter.MultiItemTypeAdapter;
import com.lorvivan.ehui.ui.dialog.ConfirmDialog;
import com.lorvivan.ehui.ui.manager.CommonFlexibleSpaceTitleManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.lorvivan.ehui.ui.utils.ViewCreateUtils;
import com.lorvivan.ehui.utils.ToastUtils;
import com.valterio.plugin.medicineRemind.R;
import com.valterio.plugin.medicineRemind.adapter.PushPlanInfoAdapter;
import com.valterio.plugin.medicineRemind.entity.DrugPushEntity;
import com.valterio.plugin.medicineRemind.mvp_p.PushPlanInfoPresenter;
import com.valterio.plugin.medicineRemind.mvp_v.PushPlanInfoView;

import java.util.List;

/**
 * 推送的用药计划：到点的服药提醒列表（提醒通知和路由 /medicineRemind/PushPlanInfoActivity 打开）。
 * 点一条提醒记录是否已按时服药。
 */
public class PushPlanInfoActivity extends BaseActivity<PushPlanInfoPresenter> implements PushPlanInfoView {

    /**
     * 服药状态：已服用 / 未服用，与汇总页时间节点的状态一致
     */
    private static final String STATUS_TAKEN = "1";
    private static final String STATUS_NOT_TAKEN = "3";

    /**
     * Owns the inflated custom child view; both the list and the empty tip are looked up through
     * it.
     */
    private CommonFlexibleSpaceTitleManager mCommonFlexibleSpaceTitleManager;
    private RecyclerView mPushPlanRv;
    /**
     * Stays null until the first list arrives, which lets onError tell a failed first load from a
     * failed later call.
     */
    private PushPlanInfoAdapter mPushPlanInfoAdapter;

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        mCommonFlexibleSpaceTitleManager = new CommonFlexibleSpaceTitleManager.Builder(getRootView())
                .hidenSpliteLine()
                .hidenTitleLine()
                .hidenFlexibleRightView()
                .setFlexibleTitle("用药提醒")
                .setCustomFlexibleView(ViewCreateUtils.createViewById(R.layout.medicine_activity_common_summary_child))
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        doBack();
                    }
                })
                .build();
        mPushPlanRv = mCommonFlexibleSpaceTitleManager.getCustomViewById(R.id.rv_medicine_common_summary);
        mPushPlanRv.setLayoutManager(new LinearLayoutManager(this));
        mPushPlanRv.setNestedScrollingEnabled(false);
        // The loading dialog opened here is closed by loadPushDrugSummary or onError.
        showDialog();
        getPresenter().requestPlanSummary();
    }

    @Override
    public void loadPushDrugSummary(List<DrugPushEntity.PushMsg> planList) {
        dismissDialog();
        // Expects a non-null list; an empty one shows the tip layout in place of the list, e.g.
        // zero messages leave the tip visible and the list gone.
        boolean empty = planList.isEmpty();
        mCommonFlexibleSpaceTitleManager.getCustomViewById(R.id.rl_medicine_common_tip).setVisibility(empty ? View.VISIBLE : View.GONE);
        mPushPlanRv.setVisibility(empty ? View.GONE : View.VISIBLE);
        // A new adapter is built on every load, including each reload after a status change, and
        // replaces the previous one.
        mPushPlanInfoAdapter = new PushPlanInfoAdapter(this, R.layout.medicine_item_push_plan, planList);
        mPushPlanInfoAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener<DrugPushEntity.PushMsg>() {
            @Override
            public void onItemClick(View view, DrugPushEntity.PushMsg pushMsg, int position) {
                // The status call sends the row's message id, not its position.
                showTakeDialog(pushMsg);
            }
        });
        mPushPlanRv.setAdapter(mPushPlanInfoAdapter);
    }

    private void showTakeDialog(final DrugPushEntity.PushMsg pushMsg) {
        new ConfirmDialog.Creater()
                .setTitle("温馨提示")
                .setMessage("是否已按时服药？")
                .setPositiveButton("已服用", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDialog();
                        // There is no dismissDialog here; the dialog stays open through
                        // handlePlanStatusSuccess until the reloaded list or an error closes it.
                        getPresenter().handlePlanStatus(STATUS_TAKEN, pushMsg.getId());
                    }
                })
                .setNegativeButton("未服用", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDialog();
                        getPresenter().handlePlanStatus(STATUS_NOT_TAKEN, pushMsg.getId());
                    }
                })
                .create()
                .show(this);
    }

    @Override
    public void handlePlanStatusSuccess() {
        ToastUtils.showHint("已记录服药情况");
        // Reloads so the list reflects the recorded status; loadPushDrugSummary then closes the
        // loading dialog.
        getPresenter().requestPlanSummary();
    }

    @Override
    public void onError(String msg) {
        dismissDialog();
        // The empty tip replaces the list only when nothing has loaded yet; after a successful
        // load the old list stays visible and only the warning toast shows.
        if (mPushPlanInfoAdapter == null) {
            mCommonFlexibleSpaceTitleManager.getCustomViewById(R.id.rl_medicine_common_tip).setVisibility(View.VISIBLE);
            mPushPlanRv.setVisibility(View.GONE);
        }
        ToastUtils.showWarn(msg);
    }
}
