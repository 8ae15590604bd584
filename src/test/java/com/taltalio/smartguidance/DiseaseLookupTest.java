package com.taltalio.smartguidance;

import static com.module.appointment.ModuleScreens.follow;
import static com.module.appointment.ModuleScreens.open;
import static com.module.appointment.ModuleScreens.row;
import static com.module.appointment.ModuleScreens.rows;
import static com.module.appointment.ModuleScreens.shows;
import static com.module.appointment.ModuleScreens.text;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import com.lorvivan.ehui.utils.Utils;
import com.taltalio.jyt.StandInTest;
import com.taltalio.smartguidance.activity.DiseaseDetailActivity;
import com.taltalio.smartguidance.activity.SelfCheckResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Each possible disease of a self-check opens its own detail.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DiseaseLookupTest extends StandInTest {

    @Test
    public void eachPossibleDiseaseOpensItsOwnDetail() {
        Utils.init(RuntimeEnvironment.getApplication());
        // 头痛 with 发热 and 颈部僵硬 ticked, as OtherSymptomActivity opens the result
        SelfCheckResultActivity result = open(SelfCheckResultActivity.class,
                SelfCheckResultActivity.getInstance("头痛", "S001", "S101,S103", "31-40", "1"));
        String migraine = description(result, "偏头痛");
        assertTrue(migraine, migraine.contains("遗传"));
        String cold = description(result, "上呼吸道感染");
        assertTrue(cold, cold.contains("鼻病毒"));
        // This negative check is what tells the two details apart: if every row opened the
        // migraine detail, the cold text would also contain 遗传.
        assertFalse(cold, cold.contains("遗传"));
    }

    /** Taps the result row of the disease and returns what its detail's first tab says. */
    private static String description(SelfCheckResultActivity result, String disease) {
        View root = result.getWindow().getDecorView();
        // Walks the result list by index and clicks only the first row that shows the disease
        // name. The click goes to that row's rlyt_disease view, not to the row itself.
        for (int i = 0; i < rows(root, R.id.rv_ehui_flexible_content); i++) {
            View row = row(root, R.id.rv_ehui_flexible_content, i);
            if (shows(row, disease)) {
                row.findViewById(R.id.rlyt_disease).performClick();
                DiseaseDetailActivity detail = follow(result, DiseaseDetailActivity.class);
                // The detail opens on its first tab, so tv_description holds the description text
                // here rather than another tab's.
                return text(detail.getWindow().getDecorView(), R.id.tv_description);
            }
        }
        // Reaching this line means no row showed the name, so the test fails and names the missing
        // disease instead of comparing an empty text.
        throw new AssertionError(disease + " not listed");
    }
}
