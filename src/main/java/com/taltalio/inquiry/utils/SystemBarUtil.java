package com.taltalio.inquiry.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Status bar handling of the inquiry screens once the bar is drawn over the content.
 */
public class SystemBarUtil {

    /**
     * Light mode: the bar shows dark icons over the white title bar. The content frame keeps
     * room for the bar so that the title bar is not covered.
     */
    public static void setSystemBarWhiteColorFullScreen(Activity activity) {
        addPaddingRootView(activity);
    }

    /**
     * Pads the content frame by the status bar height, so that content starts below the bar.
     */
    public static void addPaddingRootView(Activity activity) {
        // Looked up in the window's own decor, so that an AppCompat screen can still choose its
        // window features when setting its content later.
        ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        int height = getStatusBarHeight(activity);
        content.setPadding(content.getPaddingLeft(), height, content.getPaddingRight(), content.getPaddingBottom());
        content.setFitsSystemWindows(false);
        View decor = activity.getWindow().getDecorView();
        decor.setBackgroundColor(0xFFFFFFFF);
    }

    public static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
