package com.taltalio.jyt.utils.commonTitle;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.lorvivan.ehui.utils.Utils;

/**
 * Builds the single-line title TextView (18sp, ellipsized at the end) that goes in the middle of a
 * CommonTitleBarManager bar. It is created on the application context.
 */
public class TitleMiddlerViewUtil {

    /**
     * color is a color resource id.
     */
    public static View createTextView(String msg, int color) {
        return createTextView(msg, color, 18);
    }

    /**
     * color is a color resource id, textSize is in sp.
     */
    public static View createTextView(String msg, int color, int textSize) {
        Context context = Utils.getApp();
        TextView middlerView = new TextView(context);
        middlerView.setText(msg);
        middlerView.setMaxLines(1);
        middlerView.setEllipsize(TextUtils.TruncateAt.END);
        middlerView.setTextColor(context.getResources().getColor(color));
        middlerView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        return middlerView;
    }
}
