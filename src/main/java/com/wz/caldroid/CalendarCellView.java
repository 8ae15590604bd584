package com.wz.caldroid;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * One day of the calendar: holds the day-of-month text and a small tip text below it (set by the
 * DayViewAdapter that builds the cell).
 */
public class CalendarCellView extends FrameLayout {

    private TextView dayOfMonthTextView;
    private TextView dayOfMonthTip;

    public CalendarCellView(Context context) {
        super(context);
    }

    public CalendarCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDayOfMonthTextView(TextView textView) {
        dayOfMonthTextView = textView;
    }

    public TextView getDayOfMonthTextView() {
        return dayOfMonthTextView;
    }

    public void setDayOfMonthTip(TextView textView) {
        dayOfMonthTip = textView;
    }

    public TextView getDayOfMonthTip() {
        return dayOfMonthTip;
    }
}
