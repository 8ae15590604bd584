package com.lorvivan.ehui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvivan.ehui.ui.manager.AppManager;
import com.taltalio.jyt.R;
import com.taltalio.jyt.StandInTest;
import com.taltalio.jyt.home.mvp_p.SettlementRecordPresenter;
import com.taltalio.jyt.mine.activity.SettlementRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * A screen built on BaseActivity, the settlement records: it gets the presenter its type names,
 * the title bar it configures and the load layer over its list; the server's months reach it
 * through the presenter, an error turns the list into the empty page, and once destroyed it has
 * left the presenter and the screen stack.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseActivityTest extends StandInTest {

    // build/test.sh compiles only the R classes the sources name; these are read at run time.
    private static final int[] LIBRARY_R = {androidx.appcompat.R.attr.actionBarSize,
            androidx.recyclerview.R.attr.recyclerViewStyle, androidx.core.R.id.tag_accessibility_pane_title,
            androidx.fragment.R.id.fragment_container_view_tag,
            androidx.appcompat.resources.R.drawable.abc_vector_test};

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void screenGetsPresenterTitleAndLoadLayerAndLeavesThemOnDestroy() throws InterruptedException {
        ActivityController<SettlementRecordActivity> controller =
                Robolectric.buildActivity(SettlementRecordActivity.class).setup();
        SettlementRecordActivity activity = controller.get();

        SettlementRecordPresenter presenter = activity.getPresenter();
        assertNotNull(presenter);
        assertSame(activity, presenter.getView());
        assertSame(activity, AppManager.getInstance().currentActivity());

        ViewGroup root = activity.getRootView();
        View titleBar = root.getChildAt(0);
        assertEquals(R.id.rl_common_title_bar, titleBar.getId());
        TextView title = (TextView) ((ViewGroup) titleBar.findViewById(R.id.rl_title_middle)).getChildAt(0);
        assertEquals("结算记录", title.getText().toString());
        assertEquals(View.GONE, titleBar.findViewById(R.id.title_line).getVisibility());
        assertEquals(View.VISIBLE, titleBar.findViewById(R.id.iv_title_right).getVisibility());

        RecyclerView list = activity.findViewById(R.id.rv_settlement_summary);
        ViewGroup loadLayer = (ViewGroup) list.getParent();
        assertNotSame(activity.findViewById(android.R.id.content), loadLayer);

        settle();

        // The stand-in's settlement months came back through the presenter: the list is shown
        // and the wait dialog is gone.
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(0, activity.getSupportFragmentManager().getFragments().size());

        activity.onError("查询失败");
        assertEquals(View.GONE, list.getVisibility());
        TextView emptyTip = loadLayer.findViewById(R.id.tv_load_tip);
        assertEquals(View.VISIBLE, ((View) emptyTip.getParent()).getVisibility());

        controller.pause().stop().destroy();
        assertNull(presenter.getView());
        assertNull(AppManager.getInstance().currentActivity());
    }
}
