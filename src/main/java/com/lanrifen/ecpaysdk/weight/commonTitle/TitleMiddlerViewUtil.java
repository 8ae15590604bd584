package com.lanrifen.ecpaysdk.weight.commonTitle;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

/**
 * Middle views of the SDK's title bar.
 */
public class TitleMiddlerViewUtil {

    /**
     * A one-line 18sp title in the given colour resource.
     */
    public static View createTextView(Context context, String text, int colorRes) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setMaxLines(1);
        view.setEllipsize(TextUtils.TruncateAt.END);
        view.setTextColor(context.getResources().getColor(colorRes));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
        return view;
    }
}
