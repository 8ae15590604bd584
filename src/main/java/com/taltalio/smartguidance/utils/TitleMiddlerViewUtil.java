/*
 * Builds single-line TextViews with 18sp text in a given colour resource, cutting overflow off
 * with a trailing ellipsis. The three shorter overloads supply the text, defaulting to an empty
 * string or resolving a string resource, and pass alignParent 0. They all end in the four-argument
 * version, which does the building.
 */
package com.taltalio.smartguidance.utils;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.ColorRes;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class TitleMiddlerViewUtil {
    public static View createTextView(Context context,@ColorRes int color) {
        return createTextView(context, "", color, 0);
    }

    public static View createTextView(Context context, String msg,@ColorRes int color) {
        return createTextView(context, msg, color, 0);
    }
    /**
     * The string resource is resolved before the view is built, so an unknown id throws
     * Resources.NotFoundException.
     */
    public static View createTextView(Context context,@StringRes int msgRes,@ColorRes int color) {
        Resources resources = context.getResources();
        String msg = resources.getString(msgRes);
        return createTextView(context, msg, color, 0);
    }
    /**
     * alignParent goes straight to LayoutParams.addRule, so it must be a RelativeLayout verb
     * constant such as CENTER_IN_PARENT. Any value of 0 or below sets no layout params, leaving
     * them to the parent the view is added to.
     */
    public static View createTextView(Context context, String msg,@ColorRes int color, int alignParent) {
        Resources resources = context.getResources();
        TextView middlerView = new TextView(context);
        middlerView.setText(msg);
        middlerView.setMaxLines(1);
        middlerView.setEllipsize(TextUtils.TruncateAt.END);
        // getColor(int) resolves the colour without a theme, and a missing id throws
        // Resources.NotFoundException.
        middlerView.setTextColor(resources.getColor(color));
        middlerView.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
        if(alignParent>0){
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp.addRule(alignParent);
            middlerView.setLayoutParams(lp);
        }
        return middlerView;
    }
}
