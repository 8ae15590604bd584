/*
 * The test builds a vertical page whose second child, the target, has weighted layout params. It
 * registers the target with LoadSir, checks that the load layout has taken the target's place, and
 * then steps through the empty page, an app callback and success, checking which view is visible
 * after each step.
 */
package com.lorvivan.ehui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvivan.ehui.ui.loadSir.LoadService;
import com.lorvivan.ehui.ui.loadSir.LoadSir;
import com.lorvivan.ehui.ui.loadSir.callback.Callback;
import com.lorvivan.ehui.ui.loadSir.callback.EmptyDataCallback;
import com.taltalio.jyt.R;
import com.taltalio.jyt.loadCallback.EmptyPicChoiceCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * LoadSir takes the place of its target in the layout and switches it between the content, the
 * empty page (with the screen's own tip) and the app's other load pages; a tap on a load page
 * asks for a reload.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoadSirTest {

    @Test
    public void switchesBetweenContentEmptyAndAppCallbacks() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout page = new LinearLayout(activity);
        page.addView(new TextView(activity));
        TextView list = new TextView(activity);
        // A zero height with weight 1 makes the params easy to identify later: the load layout
        // must carry this same object.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1);
        page.addView(list, params);
        activity.setContentView(page);
        final View[] reloaded = new View[1];

        // register wraps the target and keeps the reload listener; a tap on any callback page
        // calls it with the tapped view.
        LoadService loadService = LoadSir.getDefault().register(list, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                reloaded[0] = v;
            }
        });

        ViewGroup loadLayout = loadService.getLoadLayout();
        // The load layout now sits at the target's old index 1, and the target has become the load
        // layout's child.
        assertSame(loadLayout, page.getChildAt(1));
        assertSame(params, loadLayout.getLayoutParams());
        assertSame(loadLayout, list.getParent());

        // The tip passed with EmptyDataCallback replaces the empty page's default text.
        loadService.showCallback(EmptyDataCallback.class, "暂无科室");
        assertEquals(View.GONE, list.getVisibility());
        TextView tip = loadLayout.findViewById(R.id.tv_load_tip);
        assertEquals("暂无科室", tip.getText().toString());
        View emptyPage = (View) tip.getParent();
        assertEquals(View.VISIBLE, emptyPage.getVisibility());

        loadService.showCallback(EmptyPicChoiceCallback.class);
        assertEquals(View.GONE, emptyPage.getVisibility());
        // The pic page is taken as the load layout's last child, because it is the most recent
        // callback view.
        View picPage = loadLayout.getChildAt(loadLayout.getChildCount() - 1);
        assertEquals(View.VISIBLE, picPage.getVisibility());
        picPage.performClick();
        assertSame(picPage, reloaded[0]);

        // showSuccess shows the target again and hides every callback page that has been shown.
        loadService.showSuccess();
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, emptyPage.getVisibility());
        assertEquals(View.GONE, picPage.getVisibility());
    }
}
