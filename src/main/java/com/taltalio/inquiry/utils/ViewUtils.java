package com.taltalio.inquiry.utils;

import android.view.View;
import android.widget.TextView;

/**
 * Small view helpers of the session lists.
 */
public class ViewUtils {

    /**
     * Shows count on the unread dot, "99+" above 99, and hides the dot for 0 or less.
     */
    public static void showUnReadDot(TextView dot, int count) {
        if (dot == null) {
            return;
        }
        if (count <= 0) {
            dot.setVisibility(View.GONE);
            return;
        }
        dot.setVisibility(View.VISIBLE);
        dot.setText(count > 99 ? "99+" : String.valueOf(count));
    }

    /**
     * Turns the arrow to the given angle in degrees (0 is its drawn position).
     */
    public static void rotateArrow(View arrow, float degrees) {
        if (arrow == null) {
            return;
        }
        arrow.animate().rotation(degrees).setDuration(200).start();
    }
}
