/*
 * Creates title TextViews in code: one line, cut with an ellipsis at the end, 18sp text in a color
 * given by resource id. The shorter overloads supply an empty text, a string resource or a rule of
 * 0, and all of them call the four-argument version.
 */
package com.taltalio.inquiry.utils;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class TitleMiddlerViewUtil {

    public static View createTextView(Context context, int color) {
        return createTextView(context, "", color, 0);
    }

    public static View createTextView(Context context, String content, int color) {
        return createTextView(context, content, color, 0);
    }

    public static View createTextView(Context context, int resId, int color) {
        Resources resources = context.getResources();
        return createTextView(context, resources.getString(resId), color, 0);
    }

    /**
     * A rule above 0 gives the view wrap-content RelativeLayout params with that rule added. A
     * rule of 0 leaves the params unset, so the parent's defaults apply when the view is added.
     */
    public static View createTextView(Context context, String text, int color, int rule) {
        Resources resources = context.getResources();
        TextView middlerView = new TextView(context);
        middlerView.setText(text);
        middlerView.setMaxLines(1);
        middlerView.setEllipsize(TextUtils.TruncateAt.END);
        // color is a color resource id that is resolved here, not an ARGB value.
        middlerView.setTextColor(resources.getColor(color));
        middlerView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
        if (rule > 0) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp.addRule(rule);
            middlerView.setLayoutParams(lp);
        }
        return middlerView;
    }
}
