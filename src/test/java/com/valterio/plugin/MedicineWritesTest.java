package com.valterio.plugin;

import static com.taltalio.jyt.guide.Screens.follow;
import static com.taltalio.jyt.guide.Screens.login;
import static com.taltalio.jyt.guide.Screens.open;
import static com.taltalio.jyt.guide.Screens.rows;
import static com.taltalio.jyt.guide.Screens.settle;
import static com.taltalio.jyt.guide.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.jyt.R;
import com.taltalio.jyt.mine.utils.LoginHelper;
import com.valterio.plugin.medicineRemind.activity.DrugInfoActivity;
import com.valterio.plugin.medicineRemind.activity.DrugRemindActivity;
import com.valterio.plugin.medicineRemind.activity.DrugSummaryActivity;
import com.valterio.plugin.medicineRemind.activity.PlanInfoActivity;
import com.valterio.plugin.medicineRemind.widget.wheelView.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.BackendStandIn;

/**
 * Medicine plans the user saves each get their own id, and a drug saved for a plan is listed
 * under that plan only.
 */
@RunWith(RobolectricTestRunner.class)
public class MedicineWritesTest {

    private BackendStandIn server;

    @Before
    public void startServer() {
        server = BackendStandIn.start();
        System.setProperty("jyt.server", server.url());
    }

    @After
    public void stopServer() {
        LoginHelper.getInstance().setLoginVo(null);
        server.stop();
    }

    @Test
    public void eachNewPlanListsOnlyTheDrugsSavedForIt() {
        login();
        DrugSummaryActivity diabetes = addDrug(newPlan("糖尿病"), "二甲双胍");
        assertEquals(1, rows(diabetes, R.id.rv_medicine_common_summary));
        assertTrue(shows(diabetes, "二甲双胍"));
        assertFalse(shows(diabetes, "硝苯地平缓释片"));

        DrugSummaryActivity gout = addDrug(newPlan("痛风"), "别嘌醇片");
        assertEquals(1, rows(gout, R.id.rv_medicine_common_summary));
        assertTrue(shows(gout, "别嘌醇片"));
        assertFalse(shows(gout, "二甲双胍"));

        DrugRemindActivity remind = remind();
        // the stand-in's three plans with their three drugs, then the two new plans with one each
        assertEquals(10, rows(remind, R.id.rv_medicine_common_summary));
        assertTrue(shows(remind, "糖尿病") && shows(remind, "痛风"));
    }

    /** Saves a plan of that name from 添加计划; returns the plan's drug page that opens. */
    private static DrugSummaryActivity newPlan(String name) {
        DrugRemindActivity remind = remind();
        remind.findViewById(R.id.btn_medicine_safe_add_plan).performClick();
        PlanInfoActivity plan = follow(remind, PlanInfoActivity.class);
        ((EditText) plan.findViewById(R.id.et_plan_name)).setText(name);
        plan.findViewById(R.id.tv_plan_start_date).performClick();
        submitPicker();
        plan.findViewById(R.id.tv_plan_cycles).performClick();
        submitPicker();
        plan.findViewById(R.id.btn_plan_submit).performClick();
        settle(plan);
        return follow(plan, DrugSummaryActivity.class);
    }

    /** Adds a drug taken at 08:00 to the plan of summary; answers 否 to adding another. */
    private static DrugSummaryActivity addDrug(DrugSummaryActivity summary, String drug) {
        summary.findViewById(R.id.btn_drug_summary_add_drug).performClick();
        DrugInfoActivity info = follow(summary, DrugInfoActivity.class);
        ((EditText) info.findViewById(R.id.iv_add_drug_name)).setText(drug);
        settle(info);
        info.findViewById(R.id.tv_create_remind_add_times).performClick();
        ViewGroup wheels = ShadowDialog.getLatestDialog().findViewById(R.id.ll_picker_wheels);
        ((WheelView) wheels.getChildAt(0)).setCurrentItem(8);
        submitPicker();
        info.findViewById(R.id.btn_add_drug_submit).performClick();
        settle(info);
        info.getSupportFragmentManager().findFragmentByTag("ConfirmDialog").getView()
                .findViewById(R.id.tv_ehui_confirm_negative).performClick();
        return follow(info, DrugSummaryActivity.class);
    }

    private static DrugRemindActivity remind() {
        ARouter.getInstance().build("/medicineRemind/DrugRemindActivity").navigation();
        return open(DrugRemindActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private static void submitPicker() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_picker_submit).performClick();
    }
}
