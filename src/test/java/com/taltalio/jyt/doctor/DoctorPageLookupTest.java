/*
 * Checks that the doctor page opened from the revisit doctor list belongs to the row that was
 * tapped. Each test opens RevisitDoctorActivity for one hospital id, taps row 0 or 1, and follows
 * the DoctorDetailActivity it starts. The page helper repeats that tap on each call, so every page
 * it returns is a new screen that loads its state again. followIsKeptForThatDoctor relies on this
 * to check that a follow set on one page shows on a new page for the same row and not for the
 * other row.
 */
package com.taltalio.jyt.doctor;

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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.taltalio.jyt.R;
import com.taltalio.jyt.StandInTest;
import com.taltalio.jyt.home.activity.RevisitDoctorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Each doctor of 复诊医生 opens his own page, with his own articles and evaluations, and an article
 * opens its own text; 关注 is kept for that doctor, and 取消关注 undoes it.
 */
@RunWith(RobolectricTestRunner.class)
public class DoctorPageLookupTest extends StandInTest {

    @Test
    public void eachDoctorOpensHisPageAndArticles() {
        login();
        RevisitDoctorActivity revisit = open(RevisitDoctorActivity.class, RevisitDoctorActivity.getIntent("1300210001"));
        tapRow(revisit, R.id.rv_revisit_doctor_summary, 0);
        DoctorDetailActivity wang = follow(revisit, DoctorDetailActivity.class);
        assertEquals("王建国", text(wang, R.id.tv_doctor_detail_name));
        assertTrue(shows(wang, "高血压患者如何合理用药"));

        // Tapping row 1 on the same list opens a second page, and the first doctor's article must
        // not appear on it.
        tapRow(revisit, R.id.rv_revisit_doctor_summary, 1);
        DoctorDetailActivity li = follow(revisit, DoctorDetailActivity.class);
        assertEquals("李秀英", text(li, R.id.tv_doctor_detail_name));
        assertFalse(shows(li, "高血压患者如何合理用药"));
        tapRow(li, R.id.rv_article_evaluate, 0);
        ArticleDetailActivity article = follow(li, ArticleDetailActivity.class);
        assertEquals("慢性胃炎的饮食调理", text(article, R.id.tv_article_detail_title));
        ViewGroup content = article.findViewById(R.id.wv_article_content);
        // The article body is loaded into the WebView held as the container's first child. The
        // shadow returns the last data passed to loadDataWithBaseURL, and that data must contain
        // words from this article's text.
        String html = shadowOf((WebView) content.getChildAt(0)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("少食多餐"));
    }

    @Test
    public void eachDoctorPageListsHisOwnEvaluations() {
        login();
        RevisitDoctorActivity revisit = open(RevisitDoctorActivity.class, RevisitDoctorActivity.getIntent("1300210001"));
        tapRow(revisit, R.id.rv_revisit_doctor_summary, 1);
        DoctorDetailActivity li = follow(revisit, DoctorDetailActivity.class);
        // Row 1's doctor has two evaluations, and the other doctor's evaluation must not be
        // listed.
        assertEquals(2, rows(li, R.id.rv_patient_evaluate));
        assertTrue(shows(li, "胃镜前的注意事项交代得很细。"));
        assertFalse(shows(li, "医生很耐心，讲解清楚。"));
        tapRow(revisit, R.id.rv_revisit_doctor_summary, 0);
        DoctorDetailActivity wang = follow(revisit, DoctorDetailActivity.class);
        assertTrue(shows(wang, "医生很耐心，讲解清楚。"));
        assertFalse(shows(wang, "胃镜前的注意事项交代得很细。"));
    }

    @Test
    public void followIsKeptForThatDoctor() {
        login();
        RevisitDoctorActivity revisit = open(RevisitDoctorActivity.class, RevisitDoctorActivity.getIntent("1300210001"));
        DoctorDetailActivity li = page(revisit, 1);
        assertFalse(concern(li).isChecked());
        concern(li).performClick();
        // settle lets the follow request finish before a new page is opened to read the kept
        // state.
        settle(li);

        // A new page for row 1 must read the kept follow, so its box is checked.
        assertTrue(concern(page(revisit, 1)).isChecked());
        DoctorDetailActivity wang = page(revisit, 0);
        // Row 0 starts unchecked, which shows that the follow on row 1 did not carry over to the
        // other doctor.
        assertFalse(concern(wang).isChecked());
        concern(wang).performClick();
        settle(wang);
        assertTrue(concern(page(revisit, 0)).isChecked());

        DoctorDetailActivity again = page(revisit, 1);
        // Clicking the checked box again unfollows row 1, while row 0's follow must stay.
        concern(again).performClick();
        settle(again);
        assertFalse(concern(page(revisit, 1)).isChecked());
        assertTrue(concern(page(revisit, 0)).isChecked());
    }

    /** The page of the doctor in that row of 复诊医生, as a tap opens it. */
    private static DoctorDetailActivity page(RevisitDoctorActivity revisit, int row) {
        tapRow(revisit, R.id.rv_revisit_doctor_summary, row);
        return follow(revisit, DoctorDetailActivity.class);
    }

    private static CheckBox concern(DoctorDetailActivity page) {
        return page.findViewById(R.id.cb_doctor_detail_concern);
    }
}
