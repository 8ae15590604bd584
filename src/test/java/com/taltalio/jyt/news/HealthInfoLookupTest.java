/*
 * Opens the news centre for type "14" and taps rows 1 and 2 of its list in turn, following each
 * tap to the HealthInfoDetailActivity it starts. The two details must show different titles and
 * contents, so each item opens its own article rather than one shared page.
 */
package com.taltalio.jyt.news;

import static com.taltalio.jyt.guide.Screens.follow;
import static com.taltalio.jyt.guide.Screens.open;
import static com.taltalio.jyt.guide.Screens.tapRow;
import static com.taltalio.jyt.guide.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.taltalio.jyt.R;
import com.taltalio.jyt.StandInTest;
import com.taltalio.jyt.news.activity.HealthInfoDetailActivity;
import com.taltalio.jyt.news.activity.NewsCenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Each item of the news centre opens its own article.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthInfoLookupTest extends StandInTest {

    @Test
    public void eachItemOpensItsOwnArticle() {
        NewsCenterActivity center = open(NewsCenterActivity.class,
                NewsCenterActivity.getIntent(RuntimeEnvironment.getApplication(), "14"));
        // Row 0 is opened in NewsJobTest; here rows 1 and 2 are checked.
        tapRow(center, R.id.rv_news_summary, 1);
        HealthInfoDetailActivity lab = follow(center, HealthInfoDetailActivity.class);
        assertEquals("如何看懂化验单", text(lab, R.id.health_info_detail_title));
        assertTrue(text(lab, R.id.health_info_detail_content).contains("箭头"));
        // The same news centre is reused, and follow is called after each tap so each detail
        // belongs to its own tap.
        tapRow(center, R.id.rv_news_summary, 2);
        HealthInfoDetailActivity medicines = follow(center, HealthInfoDetailActivity.class);
        assertEquals("家庭常备药清单", text(medicines, R.id.health_info_detail_title));
        assertTrue(text(medicines, R.id.health_info_detail_content).contains("有效期"));
    }
}
