package com.taltalio.smartguidance;

import static com.module.appointment.ModuleScreens.follow;
import static com.module.appointment.ModuleScreens.open;
import static com.module.appointment.ModuleScreens.rows;
import static com.module.appointment.ModuleScreens.settle;
import static com.module.appointment.ModuleScreens.shows;
import static com.module.appointment.ModuleScreens.tapRow;
import static com.module.appointment.ModuleScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvivan.ehui.utils.Utils;
import com.module.appointment.ModuleScreens;
import com.taltalio.jyt.StandInTest;
import com.taltalio.smartguidance.activity.DiseaseDetailActivity;
import com.taltalio.smartguidance.activity.HomePageActivity;
import com.taltalio.smartguidance.activity.OtherSymptomActivity;
import com.taltalio.smartguidance.activity.SelfCheckResultActivity;
import com.taltalio.smartguidance.entity.SymptomEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The smart guidance self-check: body part, symptom, accompanying symptoms, possible diseases and a
 * disease's detail; and the sex/age choice driving the symptom table. Against the backend stand-in.
 * The tapped body part picks its symptoms (each once), the chosen symptom its accompanying ones, the
 * ticked symptoms the diseases, the likeliest shown first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SmartGuidanceTest extends StandInTest {

    /**
     * Runs before every test, so each one starts with Utils initialised on the test application.
     */
    @Before
    public void setUp() {
        Utils.init(RuntimeEnvironment.getApplication());
    }

    /**
     * The decor view is the root of the whole window, so lookups through it also reach views
     * outside the content layout.
     */
    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The home page as the menu opens it, with the user's sex and age. */
    private static HomePageActivity openHome() {
        // Sex "1" and age "35" are the values the first query below checks as peopleSex 1 and age
        // range 31-40.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomePageActivity.class)
                .putExtra("sex", "1").putExtra("age", "35");
        return open(HomePageActivity.class, intent);
    }

    @Test
    public void selfCheckFromBodyPartToDiseaseDetail() {
        HomePageActivity home = openHome();
        // 年龄35落在 31-40 年龄段
        assertEquals("31-40岁", text(root(home), R.id.tv_age));
        // The sheet is confirmed without switching sex, so the male body figure stays in use for
        // the taps below.
        chooseSexAndAge(home, false);

        // Tapping the head first opens the head panel, and only then is the brain view inside it
        // tapped.
        home.findViewById(R.id.view_head_male).performClick();
        assertEquals(View.VISIBLE, home.findViewById(R.id.rlyt_head).getVisibility());
        home.findViewById(R.id.view_brain_male).performClick();
        settle(home);
        // The symptom list lives in a popup window, not in the activity, so it is taken from the
        // application's latest popup.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View symptoms = popup.getContentView();
        assertEquals("脑", text(symptoms, R.id.tv_body_part));
        // 首页5条（不足20条即为末页）
        assertTrue(rows(symptoms, R.id.rv_symptom) >= 5);
        assertEquals("头痛", text(ModuleScreens.row(symptoms, R.id.rv_symptom, 0), R.id.tv_symptom_name));
        // lastBody is the raw request text, so its fields are checked as quoted JSON substrings.
        String query = server.lastBody("yhgu.service.getSymptomListByPartId");
        assertTrue(query, query.contains("\"partId\":\"000000000000000000000000000010\"")
                && query.contains("\"ageRange\":\"31-40\"") && query.contains("\"peopleSex\":\"1\""));

        tapRow(symptoms, R.id.rv_symptom, 0);
        OtherSymptomActivity other = follow(home, OtherSymptomActivity.class);
        // 说明头一行加4个伴随症状
        assertEquals(5, rows(root(other), R.id.rv_ehui_flexible_content));
        // Row 0 is the description row, so rows 1 and 3 are the first and third accompanying
        // symptoms. The query below shows them sent as S101,S103 together with the chosen symptom
        // S001.
        tapRow(root(other), R.id.rv_ehui_flexible_content, 1);
        tapRow(root(other), R.id.rv_ehui_flexible_content, 3);
        // fl_title_right is the title bar's 下一步, which opens the possible-disease result.
        other.findViewById(R.id.fl_title_right).performClick();

        SelfCheckResultActivity result = follow(other, SelfCheckResultActivity.class);
        String check = server.lastBody("yhgu.service.queryDiseasePossibleList");
        assertTrue(check, check.contains("\"symptomIds\":\"S101,S103\"") && check.contains("\"symptomId\":\"S001\""));
        assertEquals(3, rows(root(result), R.id.rv_ehui_flexible_content));
        assertTrue(shows(root(result), "偏头痛") && shows(root(result), "68%") && shows(root(result), "其他可能疾病"));

        // findViewById returns the first rlyt_disease in the view tree, which is the top-ranked
        // disease row.
        View first = root(result).findViewById(R.id.rlyt_disease);
        first.performClick();
        DiseaseDetailActivity detail = follow(result, DiseaseDetailActivity.class);
        assertTrue(shows(root(detail), "偏头痛"));
        assertTrue(text(root(detail), R.id.tv_description).contains("遗传"));
        // Switching to the treatment tab must replace the description text, which now mentions 止痛.
        detail.findViewById(R.id.rb4_treat).performClick();
        assertTrue(text(root(detail), R.id.tv_description).contains("止痛"));
    }

    @Test
    public void sexChoiceReloadsSymptomTable() {
        HomePageActivity home = openHome();
        ((ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(1);
        // Switching to sex 2 must resend the top body part query and then the symptom query for
        // the first part, both carrying peopleSex 2.
        chooseSexAndAge(home, true);
        assertTrue(server.lastBody("yhgu.service.queryTopBodyPartList").contains("\"peopleSex\":\"2\""));
        // 选中第一个一级部位后列出其二级部位与症状
        assertEquals(6, rows(root(home), R.id.rv_deep_body_part));
        String query = server.lastBody("yhgu.service.getSymptomListByPartId");
        assertTrue(query, query.contains("\"partId\":\"000000000000000000000000000010\"")
                && query.contains("\"ageRange\":\"31-40\"") && query.contains("\"peopleSex\":\"2\""));
        assertTrue(shows(root(home), "头痛"));
        // After the sex switch, the female body figure is the one shown.
        assertEquals(View.VISIBLE, home.findViewById(R.id.rlyt_body_female).getVisibility());
    }

    @Test
    public void tappedPartListsItsSymptomsEachOnce() {
        // Each part gets its own fresh home page, so the second popup's list cannot contain rows
        // left over from the first.
        HomePageActivity brain = openHome();
        chooseSexAndAge(brain, false);
        brain.findViewById(R.id.view_head_male).performClick();
        brain.findViewById(R.id.view_brain_male).performClick();
        // long enough for the popup list to ask for its next page (page 1, as pages count from 0)
        settle(brain);
        assertEquals(Arrays.asList("头痛", "头晕", "发热", "恶心", "失眠"), symptomsShown());
        shortFirstPageEndsList();

        HomePageActivity chest = openHome();
        chooseSexAndAge(chest, false);
        chest.findViewById(R.id.view_chest_male).performClick();
        settle(chest);
        assertEquals(Arrays.asList("胸痛", "咳嗽", "心悸", "胸闷"), symptomsShown());
        shortFirstPageEndsList();
    }

    /** A first page under 20 rows ends the popup's list: no loading row, no request for page 1, no toast. */
    private static void shortFirstPageEndsList() {
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Rendered row count equals the adapter's data size, so no extra loading row sits at the
        // end of the list.
        assertEquals(symptomsShown().size(), rows(popup, R.id.rv_symptom));
        // The last symptom request still asks for page 0, which means no request for page 1
        // followed the short first page.
        assertTrue(server.lastBody("yhgu.service.getSymptomListByPartId").contains("\"pageNum\":\"0\""));
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void tickedSymptomsPickTheDiseases() {
        // 头痛 with 颈部僵硬 (row 3 under the description row)
        SelfCheckResultActivity stiffNeck = checkHeadacheWith(3);
        View root = stiffNeck.getWindow().getDecorView();
        assertTrue(shows(root, "偏头痛") && shows(root, "紧张性头痛"));
        assertFalse(shows(root, "高血压"));

        // 头痛 with 视物模糊 (row 4)
        root = checkHeadacheWith(4).getWindow().getDecorView();
        assertTrue(shows(root, "偏头痛") && shows(root, "高血压"));
        assertFalse(shows(root, "紧张性头痛"));
    }

    @Test
    public void likeliestDiseaseIsShownFirst() {
        // 胸 → 咳嗽, then 胸 → 心悸, nothing else ticked
        assertEquals("急性支气管炎 47%", likeliest(1));
        assertEquals("冠心病 52%", likeliest(2));
    }

    @Test
    public void followUpsGoWithTheChosenSymptom() {
        // 胸 → 咳嗽, then 胸 → 胸痛
        assertEquals(Arrays.asList("发热", "咳痰", "咽痛", "胸痛"), followUps(otherSymptomsOf(false, 1)));
        String asked = server.lastBody("yhgu.service.getSymptomListByPartSymptom");
        assertTrue(asked, asked.contains("\"symptomId\":\"S007\""));
        // Row 0 of the chest list is 胸痛, whose follow-ups differ from those of 咳嗽.
        assertEquals(Arrays.asList("呼吸困难", "大汗"), followUps(otherSymptomsOf(false, 0)));
        // 脑 → 失眠, which no follow-up goes with: the description row alone
        OtherSymptomActivity insomnia = otherSymptomsOf(true, 4);
        assertTrue(server.lastBody("yhgu.service.getSymptomListByPartSymptom").contains("\"symptomId\":\"S005\""));
        assertEquals(1, rows(root(insomnia), R.id.rv_ehui_flexible_content));
    }

    /** The accompanying symptoms listed under the description row. */
    private static List<String> followUps(OtherSymptomActivity other) {
        List<String> names = new ArrayList<>();
        // Starts at 1 so the description row at index 0 is not taken as a symptom.
        for (int i = 1; i < rows(root(other), R.id.rv_ehui_flexible_content); i++) {
            names.add(text(ModuleScreens.row(root(other), R.id.rv_ehui_flexible_content, i), R.id.tv_symptom_name));
        }
        return names;
    }

    /** 胸 (or 头 → 脑) → the symptom at row, as a user goes; its accompanying symptoms' screen. */
    private static OtherSymptomActivity otherSymptomsOf(boolean brain, int row) {
        HomePageActivity home = openHome();
        chooseSexAndAge(home, false);
        if (brain) {
            home.findViewById(R.id.view_head_male).performClick();
            home.findViewById(R.id.view_brain_male).performClick();
        } else {
            home.findViewById(R.id.view_chest_male).performClick();
        }
        settle(home);
        // The popup is read right after settling, so the tap lands on the list this home page has
        // just shown.
        tapRow(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), R.id.rv_symptom, row);
        return follow(home, OtherSymptomActivity.class);
    }

    /** 胸 → the symptom at row → 下一步, as a user goes; the disease shown as the likeliest, with its rate. */
    private static String likeliest(int row) {
        OtherSymptomActivity other = otherSymptomsOf(false, row);
        other.findViewById(R.id.fl_title_right).performClick();
        // Row 0 of the result list holds the disease ranked likeliest; its name and rate are
        // joined with one space, as in "冠心病 52%".
        View first = ModuleScreens.row(root(follow(other, SelfCheckResultActivity.class)), R.id.rv_ehui_flexible_content, 0);
        return text(first, R.id.tv_disease_name) + " " + text(first, R.id.tv_disease_rate);
    }

    /** Names in the symptom popup's list. */
    private static List<String> symptomsShown() {
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView list = popup.findViewById(R.id.rv_symptom);
        List<String> names = new ArrayList<>();
        // Reads the adapter's data rather than the laid-out rows, so names count even if their
        // rows are not drawn; each item is cast to SymptomEntity.Symptom.
        for (Object s : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            names.add(((SymptomEntity.Symptom) s).getSymptomName());
        }
        return names;
    }

    /** 脑 → 头痛 → the other symptom at row → 下一步, as a user goes. */
    private static SelfCheckResultActivity checkHeadacheWith(int row) {
        // Brain row 0 is 头痛, so every call starts from the same symptom and only the ticked row
        // differs.
        OtherSymptomActivity other = otherSymptomsOf(true, 0);
        tapRow(other.getWindow().getDecorView(), R.id.rv_ehui_flexible_content, row);
        other.findViewById(R.id.fl_title_right).performClick();
        return follow(other, SelfCheckResultActivity.class);
    }

    /** Opens the sex and age sheet from the home page, switches the sex if asked, and confirms. */
    private static void chooseSexAndAge(HomePageActivity home, boolean switchSex) {
        home.findViewById(R.id.llyt_gender_and_age).performClick();
        settle(home);
        // The sheet is looked up by its tag "dialog"; the not-null check fails the test at this
        // point if tapping the gender and age bar did not show it.
        DialogFragment sheet = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("dialog");
        assertNotNull(sheet);
        if (switchSex) {
            // iv_sex switches the sex inside the sheet before it is confirmed.
            sheet.getDialog().findViewById(R.id.iv_sex).performClick();
        }
        sheet.getDialog().findViewById(R.id.btn_confirm).performClick();
        // Lets the home page settle after the confirm, so the caller's checks of requests and rows
        // see what the confirm led to.
        settle(home);
    }
}
