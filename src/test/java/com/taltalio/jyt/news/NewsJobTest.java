package com.taltalio.jyt.news;

import static com.taltalio.jyt.guide.Screens.follow;
import static com.taltalio.jyt.guide.Screens.open;
import static com.taltalio.jyt.guide.Screens.rows;
import static com.taltalio.jyt.guide.Screens.settle;
import static com.taltalio.jyt.guide.Screens.tapRow;
import static com.taltalio.jyt.guide.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.taltalio.jyt.R;
import com.taltalio.jyt.StandInTest;
import com.taltalio.jyt.news.activity.HealthInfoDetailActivity;
import com.taltalio.jyt.news.activity.HealthListActivity;
import com.taltalio.jyt.news.activity.NewsCenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The news centre and its detail page, the health encyclopedia list and the health-info home
 * fragment against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsJobTest extends StandInTest {

    @Test
    public void knowledgeTabOpensDetailByIdAndEncyclopediaListsItems() {
        NewsCenterActivity center = open(NewsCenterActivity.class,
                NewsCenterActivity.getIntent(RuntimeEnvironment.getApplication(), "14"));
        // services() holds the names of the services posted; contains only proves this one was
        // posted at least once.
        assertTrue(server.services().contains("portal.app.findKnowledgeHealthInfo"));
        assertEquals(3, rows(center, R.id.rv_news_summary));

        // 知识讲堂的资讯没有外链，按 id 打开详情页
        tapRow(center, R.id.rv_news_summary, 0);
        HealthInfoDetailActivity detail = follow(center, HealthInfoDetailActivity.class);
        assertEquals("正确洗手的六个步骤", text(detail, R.id.health_info_detail_title));
        assertTrue(text(detail, R.id.health_info_detail_content).contains("掌心相对"));

        HealthListActivity baike = open(HealthListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HealthListActivity.class).putExtra("type", "13"));
        assertEquals(4, rows(baike, R.id.rc_with_refresh));
    }

    @Test
    public void newsFragmentShowsHotNewsEncyclopediaAndHeadlines() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NewsFragment fragment = new NewsFragment();
        // commitNow attaches the fragment at once, so its views exist before settle lets the
        // requests reply.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        settle(host);
        assertEquals("流感高发季，这些防护要做好", text(host, R.id.news_hot_1));
        // The fourth hot-news slot must be GONE, not just left empty.
        assertEquals(android.view.View.GONE, host.findViewById(R.id.news_hot_4).getVisibility());
        assertEquals(4, rows(host, R.id.rc_head_baike));
        assertEquals(2, rows(host, R.id.rc_head_news));
    }
}
