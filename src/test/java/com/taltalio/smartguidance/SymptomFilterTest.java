package com.taltalio.smartguidance;

import static com.module.appointment.ModuleScreens.follow;
import static com.module.appointment.ModuleScreens.open;
import static com.module.appointment.ModuleScreens.settle;
import static com.module.appointment.ModuleScreens.shows;
import static com.module.appointment.ModuleScreens.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvivan.ehui.utils.Utils;
import com.taltalio.smartguidance.activity.HomePageActivity;
import com.taltalio.smartguidance.activity.OtherSymptomActivity;
import com.taltalio.smartguidance.activity.SelfCheckResultActivity;
import com.taltalio.smartguidance.entity.SymptomEntity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.server.BackendStandIn;

/** 智能导诊: the tapped body part picks its symptoms (each once), the ticked symptoms the diseases. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SymptomFilterTest {

    private static BackendStandIn server;

    @BeforeClass
    public static void startServer() {
        server = BackendStandIn.start();
        System.setProperty("jyt.server", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() {
        Utils.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void tappedPartListsItsSymptomsEachOnce() {
        HomePageActivity brain = openHome();
        brain.findViewById(R.id.view_head_male).performClick();
        brain.findViewById(R.id.view_brain_male).performClick();
        // long enough for the popup list to ask for its next page (page 1, as pages count from 0)
        settle(brain);
        assertEquals(Arrays.asList("头痛", "头晕", "发热", "恶心", "失眠"), symptomsShown());

        HomePageActivity chest = openHome();
        chest.findViewById(R.id.view_chest_male).performClick();
        settle(chest);
        assertEquals(Arrays.asList("胸痛", "咳嗽", "心悸", "胸闷"), symptomsShown());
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

    /** The home page as the menu opens it, with sex and age confirmed on the sheet. */
    private static HomePageActivity openHome() {
        HomePageActivity home = open(HomePageActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                HomePageActivity.class).putExtra("sex", "1").putExtra("age", "35"));
        home.findViewById(R.id.llyt_gender_and_age).performClick();
        settle(home);
        DialogFragment sheet = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("dialog");
        sheet.getDialog().findViewById(R.id.btn_confirm).performClick();
        settle(home);
        return home;
    }

    /** Names in the symptom popup's list. */
    private static List<String> symptomsShown() {
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView list = popup.findViewById(R.id.rv_symptom);
        List<String> names = new ArrayList<>();
        for (Object s : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            names.add(((SymptomEntity.Symptom) s).getSymptomName());
        }
        return names;
    }

    /** 脑 → 头痛 → the other symptom at row → 下一步, as a user goes. */
    private static SelfCheckResultActivity checkHeadacheWith(int row) {
        HomePageActivity home = openHome();
        home.findViewById(R.id.view_head_male).performClick();
        home.findViewById(R.id.view_brain_male).performClick();
        settle(home);
        tapRow(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), R.id.rv_symptom, 0);
        OtherSymptomActivity other = follow(home, OtherSymptomActivity.class);
        tapRow(other.getWindow().getDecorView(), R.id.rv_ehui_flexible_content, row);
        other.findViewById(R.id.fl_title_right).performClick();
        return follow(other, SelfCheckResultActivity.class);
    }
}
