package com.wz.caldroid;

/**
 * Builds the content of one day cell of the calendar.
 */
public interface DayViewAdapter {
    void makeCellView(CalendarCellView parentView);
}
