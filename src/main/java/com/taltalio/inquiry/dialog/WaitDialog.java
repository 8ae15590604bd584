/*
 * Builds a small centered box in code, with no layout file: a spinner over a line of text, on a
 * see-through window that a tap outside does not close.
 */
package com.taltalio.inquiry.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The "please wait" spinner shown while a request of a screen runs.
 */
public class WaitDialog extends BaseDialog {

    public WaitDialog(Context context) {
        super(context);
        // This has to run before setContentView, because Android requires window features to be
        // requested first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        // This is 20 dp in pixels. At density 3.0 it gives 60 px of padding around the box, and
        // the text gets half of it, 30 px, above it.
        int padding = (int) (20 * density);

        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#B3000000"));
        background.setCornerRadius(8 * density);
        box.setBackground(background);

        box.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText("请稍候...");
        text.setTextColor(Color.WHITE);
        text.setPadding(0, padding / 2, 0, 0);
        box.addView(text);

        setContentView(box);
        // The window's own background is made transparent, so only the rounded translucent box
        // shows.
        GradientDrawable transparent = new GradientDrawable();
        transparent.setColor(Color.TRANSPARENT);
        getWindow().setBackgroundDrawable(transparent);
        setCanceledOnTouchOutside(false);
    }
}
