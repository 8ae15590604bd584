package com.lorvivan.ehui.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lorvivan.ehui.ui.manager.AppManager;
import com.lorvivan.ehui.utils.Utils;

/**
 * Views made in code for the title managers: a title text and a view inflated from a layout.
 * They are made on the screen that is open (the app when none is).
 */
public class ViewCreateUtils {

    private static final int DEFAULT_TITLE_SIZE_SP = 18;

    private ViewCreateUtils() {
    }

    /**
     * A one-line title, ellipsized at the end, 18sp.
     *
     * @param colorRes colour resource of the text
     */
    public static TextView createTextView(String text, int colorRes) {
        return createTextView(text, colorRes, DEFAULT_TITLE_SIZE_SP);
    }

    public static TextView createTextView(String text, int colorRes, int textSizeSp) {
        Context context = context();
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextColor(context.getResources().getColor(colorRes));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        return textView;
    }

    public static View createViewById(int layoutId) {
        return LayoutInflater.from(context()).inflate(layoutId, null, false);
    }

    private static Context context() {
        Activity activity = AppManager.getInstance().currentActivity();
        return activity != null ? activity : Utils.getApp();
    }
}
