package com.valterio.plugin;

import static com.taltalio.jyt.guide.Screens.findList;
import static com.taltalio.jyt.guide.Screens.follow;
import static com.taltalio.jyt.guide.Screens.login;
import static com.taltalio.jyt.guide.Screens.open;
import static com.taltalio.jyt.guide.Screens.rows;
import static com.taltalio.jyt.guide.Screens.settle;
import static com.taltalio.jyt.guide.Screens.shows;
import static com.taltalio.jyt.guide.Screens.tapRow;
import static com.taltalio.jyt.guide.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Root$$medicineRemind;
import com.taltalio.jyt.R;
import com.taltalio.jyt.mine.utils.LoginHelper;
import com.valterio.plugin.medicineRemind.activity.DrugInfoActivity;
import com.valterio.plugin.medicineRemind.activity.DrugRemindActivity;
import com.valterio.plugin.medicineRemind.activity.DrugSummaryActivity;
import com.valterio.plugin.medicineRemind.activity.PlanInfoActivity;
import com.valterio.plugin.medicineRemind.activity.PushPlanInfoActivity;
import com.valterio.plugin.medicineRemind.widget.wheelView.WheelView;
import com.taltalio.jyt.FreshStandInTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Medicine reminders, opened through their routes: the plans with their drugs, a drug saved with
 * times from the time picker, a plan saved with its reminder on setting daily alarms, and the
 * pushed reminders where taking the medicine is recorded. Plans the user saves each get their own
 * id, and a drug saved for a plan is listed under that plan only. Each test has a stand-in of its
 * own, as what it saves is kept.
 */
@RunWith(RobolectricTestRunner.class)
public class MedicineRemindJobTest extends FreshStandInTest {

    // The app registers its route tables by name and the libraries read their R classes at run
    // time; naming them here makes build/test.sh compile them.
    private static final Class<?>[] BY_NAME = {ARouter$$Root$$medicineRemind.class, androidx.appcompat.R.class,
            androidx.appcompat.resources.R.class, androidx.recyclerview.R.class, androidx.core.R.class,
            androidx.fragment.R.class, androidx.coordinatorlayout.R.class, com.google.android.material.R.class,
            com.bumptech.glide.R.class};

    @After
    public void logout() {
        LoginHelper.getInstance().setLoginVo(null);
    }

    private static <T extends Activity> T openByRoute(String path, Class<T> cls) {
        ARouter.getInstance().build(path).navigation();
        return open(cls, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void drugIsSavedWithTimesFromThePicker() {
        login();
        DrugRemindActivity remind = openByRoute("/medicineRemind/DrugRemindActivity", DrugRemindActivity.class);
        // three plans, newest first, each followed by its drugs
        assertEquals(6, rows(remind, R.id.rv_medicine_common_summary));
        tapRow(remind, R.id.rv_medicine_common_summary, 0);

        DrugSummaryActivity summary = follow(remind, DrugSummaryActivity.class);
        assertTrue(shows(summary, "感冒"));
        assertEquals(1, rows(summary, R.id.rv_medicine_common_summary));
        summary.findViewById(R.id.btn_drug_summary_add_drug).performClick();

        DrugInfoActivity info = follow(summary, DrugInfoActivity.class);
        info.findViewById(R.id.btn_add_drug_submit).performClick();
        assertEquals(1, toastCount("请输入药品名称"));
        ((EditText) info.findViewById(R.id.iv_add_drug_name)).setText("布洛芬缓释胶囊");
        pickTime(info, 20, 0);
        pickTime(info, 8, 30);
        assertEquals("2 次", text(info, R.id.tv_create_remind_time_count));
        info.findViewById(R.id.tv_drug_info_dosage).performClick();
        settle(info);
        View dosage = info.getSupportFragmentManager().findFragmentByTag("ChoiceDosageDialog").getView();
        ((WheelView) dosage.findViewById(R.id.wv_dosage_full_num)).setCurrentItem(1);
        ((WheelView) dosage.findViewById(R.id.wv_dosage_unit)).setCurrentItem(1);
        dosage.findViewById(R.id.tv_dosage_confirm).performClick();
        assertEquals("2 粒", text(info, R.id.tv_drug_info_dosage));

        info.findViewById(R.id.btn_add_drug_submit).performClick();
        settle(info);
        String saved = server.lastBody("app.ma.service.controller.saveSettingRPD");
        assertTrue(saved.contains("布洛芬缓释胶囊") && saved.contains("2 粒") && saved.contains("\"P2\""));
        assertTrue(saved.indexOf("\"0830\"") < saved.indexOf("\"2000\""));
        // asked whether to add another drug: no shows the plan's drugs
        tapConfirm(info, R.id.tv_ehui_confirm_negative);
        DrugSummaryActivity after = follow(info, DrugSummaryActivity.class);
        // 感冒's drug and the one just added
        assertEquals(2, rows(after, R.id.rv_medicine_common_summary));
    }

    @Test
    public void planSavedIsListedAgain() {
        login();
        DrugRemindActivity remind = openByRoute("/medicineRemind/DrugRemindActivity", DrugRemindActivity.class);
        remind.findViewById(R.id.btn_medicine_safe_add_plan).performClick();
        PlanInfoActivity newPlan = follow(remind, PlanInfoActivity.class);
        newPlan.findViewById(R.id.btn_plan_submit).performClick();
        assertEquals(1, toastCount("请输入计划名称"));
        ((EditText) newPlan.findViewById(R.id.et_plan_name)).setText("糖尿病");
        newPlan.findViewById(R.id.tv_plan_start_date).performClick();
        submitPicker();
        newPlan.findViewById(R.id.tv_plan_cycles).performClick();
        pickerWheels().get(0).setCurrentItem(4);
        submitPicker();
        assertEquals("2 周", text(newPlan, R.id.tv_plan_cycles));
        newPlan.findViewById(R.id.btn_plan_submit).performClick();
        settle(newPlan);
        String saved = server.lastBody("app.ma.service.controller.savePlan");
        assertTrue(saved.contains("糖尿病") && saved.contains("\"cycles\":\"14\"") && saved.contains("\"ringFlag\":\"1\""));
        follow(newPlan, DrugSummaryActivity.class);
        DrugRemindActivity again = openByRoute("/medicineRemind/DrugRemindActivity", DrugRemindActivity.class);
        assertTrue(shows(again, "糖尿病"));
    }

    @Test
    public void pushedReminderRecordsTheMedicineTaken() {
        login();
        PushPlanInfoActivity push = openByRoute("/medicineRemind/PushPlanInfoActivity", PushPlanInfoActivity.class);
        assertEquals(2, rows(push, R.id.rv_medicine_common_summary));
        assertTrue(shows(push, "03月15日 08:00"));
        tapRow(push, R.id.rv_medicine_common_summary, 0);
        settle(push);
        tapConfirm(push, R.id.tv_ehui_confirm_positive);
        settle(push);
        String sent = server.lastBody("app.ma.service.controller.doProcessMsg");
        assertTrue(sent.contains("\"messageId\":\"M1\"") && sent.contains("\"status\":\"1\""));
        assertEquals(1, toastCount("已记录服药情况"));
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

        DrugRemindActivity remind = openByRoute("/medicineRemind/DrugRemindActivity", DrugRemindActivity.class);
        // the stand-in's three plans with their three drugs, then the two new plans with one each
        assertEquals(10, rows(remind, R.id.rv_medicine_common_summary));
        assertTrue(shows(remind, "糖尿病") && shows(remind, "痛风"));
    }

    @Test
    public void doseStatesTappedAreKeptWhenThePlanOpensAgain() {
        login();
        DrugRemindActivity remind = openByRoute("/medicineRemind/DrugRemindActivity", DrugRemindActivity.class);
        tapRow(remind, R.id.rv_medicine_common_summary, 0);
        DrugSummaryActivity cold = follow(remind, DrugSummaryActivity.class);
        // 连花清瘟胶囊 at 08:00, 12:00 and 18:00: the first two turn over, the third (level 0) can't be tapped
        for (int node = 0; node < 3; node++) {
            doseNode(cold, node).performClick();
            settle(cold);
        }
        assertEquals(2, Collections.frequency(server.services(), "app.ma.service.controller.chgMedicineState"));

        remind = openByRoute("/medicineRemind/DrugRemindActivity", DrugRemindActivity.class);
        tapRow(remind, R.id.rv_medicine_common_summary, 0);
        DrugSummaryActivity again = follow(remind, DrugSummaryActivity.class);
        assertEquals(3, doseNode(again, 0).getDrawable().getLevel());
        assertEquals(1, doseNode(again, 1).getDrawable().getLevel());
        assertEquals(0, doseNode(again, 2).getDrawable().getLevel());
    }

    /** 删除 on a drug's page takes the drug out of its plan, in the plans' list and on the plan's page. */
    @Test
    public void drugDeletedLeavesItsPlan() {
        login();
        DrugInfoActivity aspirin = openAspirin();
        aspirin.findViewById(R.id.fl_title_right).performClick();
        settle(aspirin);
        tapConfirm(aspirin, R.id.tv_ehui_confirm_negative);
        settle(aspirin);
        DrugRemindActivity after = follow(aspirin, DrugRemindActivity.class);
        assertEquals(5, rows(after, R.id.rv_medicine_common_summary));
        assertFalse(shows(after, "阿司匹林肠溶片"));
        tapRow(after, R.id.rv_medicine_common_summary, 2);
        DrugSummaryActivity again = follow(after, DrugSummaryActivity.class);
        assertEquals(1, rows(again, R.id.rv_medicine_common_summary));
    }

    /** 删除's question reads 是 | 否: 否 (the button the call leaves unnamed) only closes it, the drug stays. */
    @Test
    public void deleteQuestionAnsweredNoKeepsTheDrug() {
        login();
        DrugInfoActivity aspirin = openAspirin();
        aspirin.findViewById(R.id.fl_title_right).performClick();
        settle(aspirin);
        View dialog = aspirin.getSupportFragmentManager().findFragmentByTag("ConfirmDialog").getView();
        assertEquals("是", ((TextView) dialog.findViewById(R.id.tv_ehui_confirm_negative)).getText().toString());
        assertEquals("否", ((TextView) dialog.findViewById(R.id.tv_ehui_confirm_positive)).getText().toString());
        tapConfirm(aspirin, R.id.tv_ehui_confirm_positive);
        settle(aspirin);
        assertNull(aspirin.getSupportFragmentManager().findFragmentByTag("ConfirmDialog"));
        assertNull(shadowOf(aspirin).getNextStartedActivity());
        assertFalse(aspirin.isFinishing());
    }

    /** A deleted drug's id is not given again: 删除 on its page, still open, leaves the drug added since. */
    @Test
    public void deletedDrugsIdIsNotGivenAgain() {
        login();
        DrugRemindActivity remind = openByRoute("/medicineRemind/DrugRemindActivity", DrugRemindActivity.class);
        tapRow(remind, R.id.rv_medicine_common_summary, 0);
        DrugSummaryActivity cold = follow(remind, DrugSummaryActivity.class); // 感冒
        tapRow(cold, R.id.rv_medicine_common_summary, 0);
        DrugInfoActivity old = follow(cold, DrugInfoActivity.class); // 连花清瘟胶囊, the largest id S3
        delete(old);
        addDrug(cold, "奥司他韦胶囊");
        delete(old); // the same page again: its drug is gone, the new one stays
        assertEquals(1, toastCount("删除成功"));
        assertTrue(shows(openByRoute("/medicineRemind/DrugRemindActivity", DrugRemindActivity.class), "奥司他韦胶囊"));
    }

    /** A cleared 备注 is saved: the drug reopens with no remark. */
    @Test
    public void clearedRemarkIsSavedEmpty() {
        login();
        DrugInfoActivity aspirin = openAspirin();
        assertEquals("早餐前", text(aspirin, R.id.iv_add_drug_remark));
        ((EditText) aspirin.findViewById(R.id.iv_add_drug_remark)).setText("");
        aspirin.findViewById(R.id.btn_add_drug_submit).performClick();
        settle(aspirin);

        DrugInfoActivity reopened = openAspirin();
        assertEquals("阿司匹林肠溶片", text(reopened, R.id.iv_add_drug_name));
        assertEquals("", text(reopened, R.id.iv_add_drug_remark));
    }

    /** 阿司匹林肠溶片's page, opened from the plans' list through its plan 高血压. */
    private static DrugInfoActivity openAspirin() {
        DrugRemindActivity remind = openByRoute("/medicineRemind/DrugRemindActivity", DrugRemindActivity.class);
        tapRow(remind, R.id.rv_medicine_common_summary, 2);
        DrugSummaryActivity pressure = follow(remind, DrugSummaryActivity.class); // 高血压
        tapRow(pressure, R.id.rv_medicine_common_summary, 1);
        return follow(pressure, DrugInfoActivity.class);
    }

    /** The dose node of the first drug on the plan's page, by its place in the day. */
    private static ImageView doseNode(DrugSummaryActivity summary, int node) {
        RecyclerView drugs = findList(summary, R.id.rv_medicine_common_summary);
        ViewGroup journey = drugs.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_remind_summary_journey);
        return journey.getChildAt(node).findViewById(R.id.cb_journey_status);
    }

    /** Saves a plan of that name from 添加计划; returns the plan's drug page that opens. */
    private static DrugSummaryActivity newPlan(String name) {
        DrugRemindActivity remind = openByRoute("/medicineRemind/DrugRemindActivity", DrugRemindActivity.class);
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
        pickerWheels().get(0).setCurrentItem(8);
        submitPicker();
        info.findViewById(R.id.btn_add_drug_submit).performClick();
        settle(info);
        tapConfirm(info, R.id.tv_ehui_confirm_negative);
        return follow(info, DrugSummaryActivity.class);
    }

    /** 删除 on a drug's page, answered 是. */
    private static void delete(DrugInfoActivity info) {
        info.findViewById(R.id.fl_title_right).performClick();
        settle(info);
        tapConfirm(info, R.id.tv_ehui_confirm_negative);
        settle(info);
    }

    /** Opens the time picker, sets hour and minute and confirms. */
    private static void pickTime(DrugInfoActivity info, int hour, int minute) {
        settle(info); // the add-time button lets one tap through every two seconds
        info.findViewById(R.id.tv_create_remind_add_times).performClick();
        List<WheelView> wheels = pickerWheels();
        wheels.get(0).setCurrentItem(hour);
        wheels.get(1).setCurrentItem(minute);
        submitPicker();
    }

    private static List<WheelView> pickerWheels() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup wheels = dialog.findViewById(R.id.ll_picker_wheels);
        List<WheelView> list = new ArrayList<>();
        for (int i = 0; i < wheels.getChildCount(); i++) {
            list.add((WheelView) wheels.getChildAt(i));
        }
        return list;
    }

    private static void submitPicker() {
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_picker_submit).performClick();
    }

    private static void tapConfirm(FragmentActivity activity, int buttonId) {
        activity.getSupportFragmentManager().findFragmentByTag("ConfirmDialog").getView()
                .findViewById(buttonId).performClick();
    }

    private static int toastCount(String text) {
        int count = 0;
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            View view = toast.getView();
            if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
                count++;
            }
        }
        return count;
    }
}
