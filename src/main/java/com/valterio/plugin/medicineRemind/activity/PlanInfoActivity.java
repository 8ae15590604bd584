/*
 * Shows a form for a medication plan on a flexible-title layout, filled from the passed
 * PlanDetailGroup in edit mode or from a fresh one otherwise. Start date and cycle come from
 * picker dialogs. Submit validates the form, writes the values back into that same groupEntity,
 * shows a progress dialog and asks AddPlanPresenter to create the plan. In edit mode, delete goes
 * through a confirm dialog and deletePlanInfo. The presenter answers through createPalnSuccess or
 * deleteSuccess, which dismiss the dialog and move on to the drug summary or the reminder list.
 * model and groupEntity are read by every step, so both are settled in onInitialization before any
 * listener can run.
 */
package com.valterio.plugin.medicineRemind.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvivan.ehui.ui.dialog.ConfirmDialog;
import com.lorvivan.ehui.ui.manager.AppManager;
import com.lorvivan.ehui.ui.manager.CommonFlexibleSpaceTitleManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.lorvivan.ehui.ui.utils.ViewCreateUtils;
import com.lorvivan.ehui.utils.StringUtils;
import com.lorvivan.ehui.utils.ToastUtils;
import com.lorvivan.ehui.utils.Utils;
import com.valterio.plugin.medicineRemind.R;
import com.valterio.plugin.medicineRemind.entity.DrugDetailEntity;
import com.valterio.plugin.medicineRemind.mvp_p.AddPlanPresenter;
import com.valterio.plugin.medicineRemind.mvp_v.AddPlanView;
import com.valterio.plugin.medicineRemind.utils.StringExtUtils;
import com.valterio.plugin.medicineRemind.widget.pickerView.builder.OptionsPickerBuilder;
import com.valterio.plugin.medicineRemind.widget.pickerView.builder.TimePickerBuilder;
import com.valterio.plugin.medicineRemind.widget.pickerView.listener.OnOptionsSelectListener;
import com.valterio.plugin.medicineRemind.widget.pickerView.listener.OnTimeSelectListener;
import com.valterio.plugin.medicineRemind.widget.pickerView.view.OptionsPickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 新建或编辑用药计划：计划名称、开始日期、服药周期和提醒开关。保存后进入计划的药品汇总页添加药品；
 * 编辑时可删除计划。提醒开关决定本机服药闹钟。
 */
public class PlanInfoActivity extends BaseActivity<AddPlanPresenter> implements View.OnClickListener, AddPlanView {

    /**
     * Extra keys written by getIntent and read back in onInitialization.
     */
    private static final String KEY_MODEL = "model";
    private static final String KEY_GROUP = "groupEntity";
    /**
     * 服药周期选项，由 StringExtUtils.flatMapCycles 换算为天数
     */
    private static final List<String> CYCLES = Arrays.asList("长期", "3 天", "5 天", "7 天", "2 周", "3 周",
            "1 月", "2 月", "3 月", "半年");

    /**
     * After onInitialization this is either editModel or addModel; any other value is normalized
     * to addModel.
     */
    private String model;
    /**
     * Never null after onInitialization. submitPlan writes the form into this same object and
     * passes it to the presenter.
     */
    private DrugDetailEntity.PlanDetailGroup groupEntity;
    private CommonFlexibleSpaceTitleManager mCommonFlexibleSpaceTitleManager;
    private EditText mPlanName;
    private TextView mStartDate;
    private TextView mCycles;
    private CompoundButton mRingFlag;
    /**
     * Built on the first delete tap and reused on later taps.
     */
    private ConfirmDialog deleteDialog;

    /**
     * @param model      "editModel" 编辑 groupEntity，其余为新建（groupEntity 可为 null）
     */
    public static Intent getIntent(String model, DrugDetailEntity.PlanDetailGroup groupEntity) {
        // groupEntity travels as a Serializable extra. A null is simply not added, which
        // onInitialization treats as a new plan.
        Intent intent = new Intent(Utils.getApp(), PlanInfoActivity.class);
        intent.putExtra(KEY_MODEL, model);
        if (groupEntity != null) intent.putExtra(KEY_GROUP, groupEntity);
        return intent;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.medicine_activity_plan_info;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        model = getIntent().getStringExtra(KEY_MODEL);
        groupEntity = (DrugDetailEntity.PlanDetailGroup) getIntent().getSerializableExtra(KEY_GROUP);
        // Edit mode without a plan falls back to creating a new one, so later code can use
        // groupEntity without null checks.
        if (!isEditModel() || groupEntity == null) {
            model = "addModel";
            groupEntity = new DrugDetailEntity.PlanDetailGroup();
        }
        mCommonFlexibleSpaceTitleManager = new CommonFlexibleSpaceTitleManager.Builder(getRootView())
                .hidenSpliteLine()
                .hidenTitleLine()
                .setRightDrawable(isEditModel() ? R.drawable.medicine_delete_icon : 0)
                .setFlexibleTitle(isEditModel() ? "编辑用药计划" : "新建用药计划")
                .setCustomFlexibleView(ViewCreateUtils.createViewById(R.layout.medicine_activity_plan_info_child))
                .setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Checked again here even though only edit mode sets the delete icon.
                        if (isEditModel()) {
                            showDeletePlanDialog();
                        }
                    }
                })
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        doBack();
                    }
                })
                .build();
        // The form fields live in the custom flexible view, so they are looked up through the
        // manager; the submit button is found on the activity.
        mPlanName = mCommonFlexibleSpaceTitleManager.getCustomViewById(R.id.et_plan_name);
        mStartDate = mCommonFlexibleSpaceTitleManager.getCustomViewById(R.id.tv_plan_start_date);
        mCycles = mCommonFlexibleSpaceTitleManager.getCustomViewById(R.id.tv_plan_cycles);
        mRingFlag = mCommonFlexibleSpaceTitleManager.getCustomViewById(R.id.sw_plan_ring);
        mStartDate.setOnClickListener(this);
        mCycles.setOnClickListener(this);
        findViewById(R.id.btn_plan_submit).setOnClickListener(this);

        if (isEditModel()) {
            mPlanName.setText(groupEntity.getName());
            if (!StringUtils.isEmpty(groupEntity.getStartDate())) {
                // submitPlan strips dashes from whatever text is shown, so the stored form depends
                // on this display format.
                mStartDate.setText(StringExtUtils.startDateFormat(groupEntity.getStartDate()));
            }
            // cyclesText shows 0 as 长期 and any other count as days; for example, 7 becomes "7 天".
            mCycles.setText(cyclesText(groupEntity.getCycles()));
            // The ring flag is stored as the string 1 or 0, and any other value shows as off.
            mRingFlag.setChecked("1".equals(groupEntity.getRingFlag()));
        } else {
            // New plans start with the reminder switched on.
            mRingFlag.setChecked(true);
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.tv_plan_start_date) {
            showStartDatePicker();
        } else if (viewId == R.id.tv_plan_cycles) {
            showCyclesPicker();
        } else if (viewId == R.id.btn_plan_submit) {
            submitPlan();
        }
    }

    private void showStartDatePicker() {
        new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Produces the yyyy-MM-dd text that submitPlan turns into yyyyMMdd.
                mStartDate.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date));
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .heightScale(0.5f)
                .setLineSpacingMultiplier(2)
                .setTitleText("开始日期")
                .build()
                .show();
    }

    private void showCyclesPicker() {
        OptionsPickerView<String> pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 indexes CYCLES directly, because the picker was given a copy of that
                // list in the same order.
                mCycles.setText(CYCLES.get(options1));
            }
        }).setTitleText("服药周期").build();
        // Passes a copy, so nothing the picker does to its list can change CYCLES.
        pickerView.setPicker(new ArrayList<>(CYCLES));
        pickerView.show();
    }

    /**
     * 校验后保存：开始日期以 yyyyMMdd、周期以天数保存
     */
    private void submitPlan() {
        // The name is trimmed, so a name made only of whitespace fails the check below.
        String name = mPlanName.getText().toString().trim();
        String startDate = mStartDate.getText().toString();
        String cycles = mCycles.getText().toString();
        // Checks run in field order and stop at the first missing value, so only one hint shows at
        // a time.
        if (StringUtils.isEmpty(name)) {
            ToastUtils.showHint("请输入计划名称");
            return;
        }
        if (StringUtils.isEmpty(startDate)) {
            ToastUtils.showHint("请选择开始日期");
            return;
        }
        if (StringUtils.isEmpty(cycles)) {
            ToastUtils.showHint("请选择服药周期");
            return;
        }
        groupEntity.setName(name);
        // Example: the yyyy-MM-dd text from the picker becomes yyyyMMdd by removing both dashes.
        groupEntity.setStartDate(startDate.replace("-", ""));
        groupEntity.setCycles(StringExtUtils.flatMapCycles(cycles));
        // Saved as the string 1 or 0, matching what onInitialization reads back.
        groupEntity.setRingFlag(mRingFlag.isChecked() ? "1" : "0");
        // The success callbacks below dismiss this progress dialog.
        showDialog();
        // The same call is made for both new and edited plans.
        getPresenter().createPlan(groupEntity);
    }

    private static String cyclesText(int cycles) {
        // 0 stands for long-term; any other value is shown as a number of days.
        return cycles == 0 ? "长期" : cycles + " 天";
    }

    private void showDeletePlanDialog() {
        if (deleteDialog == null) {
            deleteDialog = new ConfirmDialog.Creater()
                    .setTitle("温馨提示")
                    .setMessage("是否删除该用药计划")
                    .setNegativeButton("是", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The delete runs from the button labelled 是, which is set as the
                            // negative button.
                            showDialog();
                            getPresenter().deletePlanInfo(groupEntity);
                        }
                    })
                    .create();
        }
        deleteDialog.show(this);
    }

    @Override
    public void createPalnSuccess(DrugDetailEntity.PlanDetailGroup planDetailGroup) {
        dismissDialog();
        // A missing child list is replaced with an empty one before the plan is passed to
        // DrugSummaryActivity.
        if (planDetailGroup.getChilds() == null) {
            planDetailGroup.setChilds(new ArrayList<DrugDetailEntity.PlanDetailChild>());
        }
        // Opens the summary with the plan returned by the presenter, not the local groupEntity.
        AppManager.getInstance().startActivityWithFinish(this, DrugSummaryActivity.getIntent(planDetailGroup));
    }

    @Override
    public void deleteSuccess() {
        dismissDialog();
        ToastUtils.showHint("删除成功");
        // After deletion, opens the reminder list with a new Intent rather than returning a
        // result.
        AppManager.getInstance().startActivityWithFinish(this, new Intent(this, DrugRemindActivity.class));
    }

    private boolean isEditModel() {
        // equals on the literal makes a null model read as add mode.
        return "editModel".equals(model);
    }
}
