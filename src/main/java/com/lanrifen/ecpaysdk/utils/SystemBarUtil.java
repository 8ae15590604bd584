package com.lanrifen.ecpaysdk.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar set-up of the SDK's screens, whose content is laid out under the status bar.
 */
public class SystemBarUtil {

    /**
     * White status bar area with dark icons: the page content is moved down by the status bar's
     * height and the area above it is white.
     */
    public static void setSystemBarWhiteColorFullScreen(Activity activity) {
        if (Build.VERSION.SDK_INT >= 23) {
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.setBackgroundColor(Color.WHITE);
        addPaddingRootView(activity);
    }

    /**
     * Moves the page content down by the status bar's height.
     */
    public static void addPaddingRootView(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.setPadding(0, statusBarHeight(activity), 0, 0);
    }

    /**
     * A transparent status bar over the page (for a page whose top is a picture). With
     * needOffsetView true the content keeps its place below the bar, else it reaches under it.
     */
    public static void setTranslucentForImageView(Activity activity, boolean needOffsetView) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= 21) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.setPadding(0, needOffsetView ? statusBarHeight(activity) : 0, 0, 0);
    }

    private static int statusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
