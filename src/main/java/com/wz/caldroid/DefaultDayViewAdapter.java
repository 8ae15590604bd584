/*
 * Fills a calendar cell with two labels: the date text, and a smaller white tip centred near the
 * bottom. Both labels are then registered back on the cell.
 */
package com.wz.caldroid;

import android.graphics.Color;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class DefaultDayViewAdapter implements DayViewAdapter {

    @Override
    public void makeCellView(CalendarCellView parentView) {
        TextView dayOfMonthTextView = new TextView(new ContextThemeWrapper(parentView.getContext(), R.style.CalendarCell_CalendarDate));
        // Makes the label take the cell's pressed and selected states, so state-based styling
        // follows the cell.
        dayOfMonthTextView.setDuplicateParentStateEnabled(true);

        TextView dayOfMonthTip = new TextView(new ContextThemeWrapper(parentView.getContext(), R.style.CalendarCell_DayHeader));
        dayOfMonthTextView.setDuplicateParentStateEnabled(true);
        dayOfMonthTip.setTextSize(10); //使用sp

        // Full width, content height and bottom-centred, so the tip sits under the date inside the
        // FrameLayout-style cell.
        FrameLayout.LayoutParams tipLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        float scale = parentView.getContext().getResources().getDisplayMetrics().density;
        // 4dp converted to pixels
        tipLp.bottomMargin = (int) (4 * scale + 0.5f);
        tipLp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        dayOfMonthTip.setTextColor(Color.WHITE);
        dayOfMonthTip.setGravity(Gravity.CENTER);
        dayOfMonthTip.setLayoutParams(tipLp);

        parentView.addView(dayOfMonthTextView);
        parentView.addView(dayOfMonthTip);

        // Gives both views to the cell so its own methods can update them later.
        parentView.setDayOfMonthTextView(dayOfMonthTextView);
        parentView.setDayOfMonthTip(dayOfMonthTip);
    }
}
