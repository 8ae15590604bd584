/*
 * Builds a ListView of month grids entirely in code and applies taps on days. init sets the bounds
 * at midnight, makes one Calendar per month starting from the first of minDate's month, and clears
 * the picks. inMode on the returned initializer sets the mode and clears the picks again.
 * MonthAdapter rebinds each row from months, the bounds and selectedCals, so every change to the
 * picks is followed by notifyDataSetChanged to repaint. A tap on a selectable cell runs
 * onDayTapped, which edits selectedCals and then notifies the listener.
 */
package com.wz.caldroid;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Scrolling list of months from the minimum date (inclusive) to the maximum date (exclusive) in
 * which days are picked by tapping. In RANGE mode the first tap picks the start, a later day picks
 * the end, and a further tap starts a new range; tapping the lone start again unpicks it.
 * <p>
 * The picked days are kept, in order, in the static {@link #selectedCals}, which the screen that
 * shows the picker reads; each pick or unpick is also reported to the OnDateSelectedListener.
 */
public class CalendarPickerView extends ListView {

    public enum SelectionMode {
        SINGLE, RANGE
    }

    /**
     * Picked days at midnight, earliest first: one entry for a start, two for a whole range.
     */
    public static final List<Calendar> selectedCals = new ArrayList<>();

    private static final int COLOR_THEME = 0xFF0EBCBC;
    private static final int COLOR_IN_RANGE = 0xFFD5F3F3;
    private static final int COLOR_TEXT = 0xFF333333;
    private static final int COLOR_DISABLED = 0xFFCCCCCC;

    private final List<Calendar> months = new ArrayList<>();
    private final MonthAdapter adapter = new MonthAdapter();
    private final DayViewAdapter dayViewAdapter = new DefaultDayViewAdapter();
    private Calendar minCal;
    private Calendar maxCal;
    private SelectionMode selectionMode = SelectionMode.SINGLE;
    private List<Object> decorators = Collections.emptyList();
    private OnDateSelectedListener onDateSelectedListener;

    public CalendarPickerView(Context context) {
        this(context, null);
    }

    public CalendarPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // No divider, so month rows sit flush against each other.
        setDivider(null);
        setAdapter(adapter);
    }

    /**
     * Cell decorations; the date screen passes none, and the cells are drawn plainly.
     */
    public void setDecorators(List<Object> decorators) {
        this.decorators = decorators == null ? Collections.emptyList() : decorators;
        adapter.notifyDataSetChanged();
    }

    /**
     * Shows the months from minDate until maxDate and clears the picked days.
     */
    public FluentInitializer init(Date minDate, Date maxDate) {
        // Equal dates are rejected as well. Both bounds are then cut to midnight.
        if (minDate == null || maxDate == null || !minDate.before(maxDate)) {
            throw new IllegalArgumentException("minDate must be before maxDate");
        }
        minCal = midnight(minDate);
        maxCal = midnight(maxDate);
        selectedCals.clear();
        months.clear();
        // Months are walked from the first of minCal's month while still before maxCal. For
        // example, min 15 Jan and max 1 Mar give Jan and Feb; max 2 Mar adds March.
        Calendar month = (Calendar) minCal.clone();
        month.set(Calendar.DAY_OF_MONTH, 1);
        while (month.before(maxCal)) {
            months.add((Calendar) month.clone());
            month.add(Calendar.MONTH, 1);
        }
        adapter.notifyDataSetChanged();
        return new FluentInitializer();
    }

    public void scrollToDate(Date date) {
        Calendar target = midnight(date);
        // Only the year and month are compared. A date outside the shown months leaves the scroll
        // position unchanged.
        for (int i = 0; i < months.size(); i++) {
            Calendar month = months.get(i);
            if (month.get(Calendar.YEAR) == target.get(Calendar.YEAR)
                    && month.get(Calendar.MONTH) == target.get(Calendar.MONTH)) {
                setSelection(i);
                return;
            }
        }
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        onDateSelectedListener = listener;
    }

    private boolean isSelectable(Calendar day) {
        // The minimum is inclusive and the maximum exclusive, both at midnight, so the last
        // pickable day is the day before maxDate.
        return !day.before(minCal) && day.before(maxCal);
    }

    /**
     * Applies a tap on a day.
     */
    private void onDayTapped(Calendar day) {
        if (!isSelectable(day)) {
            return;
        }
        Date date = day.getTime();
        // Only a range with just its start picked can be completed or cleared here. Every other
        // tap falls through and starts over.
        if (selectionMode == SelectionMode.RANGE && selectedCals.size() == 1) {
            Calendar start = selectedCals.get(0);
            if (sameDay(start, day)) {
                selectedCals.clear();
                adapter.notifyDataSetChanged();
                notifyUnselected(date);
                return;
            }
            // A day before the start does not end the range; it falls through and becomes the new
            // start. For example, start 10th, tap 5th gives selectedCals = [5th].
            if (day.after(start)) {
                selectedCals.add(day);
                adapter.notifyDataSetChanged();
                notifySelected(date);
                return;
            }
        }
        // SINGLE mode, a completed range and an empty selection all end here. The tapped day
        // replaces the picks, and only onDateSelected is sent.
        selectedCals.clear();
        selectedCals.add(day);
        adapter.notifyDataSetChanged();
        notifySelected(date);
    }

    private void notifySelected(Date date) {
        if (onDateSelectedListener != null) {
            onDateSelectedListener.onDateSelected(date);
        }
    }

    private void notifyUnselected(Date date) {
        if (onDateSelectedListener != null) {
            onDateSelectedListener.onDateUnselected(date);
        }
    }

    /**
     * Uses the default time zone. Zeroing the time fields lets before and after compare whole
     * days.
     */
    private static Calendar midnight(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal;
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        // Compares the calendar day only, ignoring the time of day.
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    public class FluentInitializer {
        public FluentInitializer inMode(SelectionMode mode) {
            // Changing the mode also drops the current picks, so one picked under the old mode
            // never carries over.
            selectionMode = mode;
            selectedCals.clear();
            adapter.notifyDataSetChanged();
            return this;
        }
    }

    public interface OnDateSelectedListener {
        void onDateSelected(Date date);

        void onDateUnselected(Date date);
    }

    /**
     * One list row per month: its title, the weekday names and six weeks of day cells.
     */
    private class MonthAdapter extends BaseAdapter {
        private final String[] weekNames = {"日", "一", "二", "三", "四", "五", "六"};

        @Override
        public int getCount() {
            return months.size();
        }

        @Override
        public Object getItem(int position) {
            return months.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A row is reused when the ListView hands back a LinearLayout; otherwise a fresh month
            // view is built.
            LinearLayout monthView = convertView instanceof LinearLayout ? (LinearLayout) convertView : createMonthView();
            bindMonth(monthView, months.get(position));
            return monthView;
        }

        /**
         * bindMonth depends on this fixed child order: 0 is the title, 1 the weekday header, and 2
         * to 7 the six week rows of seven cells.
         */
        private LinearLayout createMonthView() {
            Context context = getContext();
            float density = context.getResources().getDisplayMetrics().density;
            LinearLayout monthView = new LinearLayout(context);
            monthView.setOrientation(LinearLayout.VERTICAL);
            TextView title = new TextView(context);
            title.setGravity(Gravity.CENTER);
            title.setTextColor(COLOR_TEXT);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            title.setPadding(0, (int) (10 * density), 0, (int) (10 * density));
            monthView.addView(title);
            LinearLayout header = new LinearLayout(context);
            for (String name : weekNames) {
                TextView week = new TextView(context);
                week.setText(name);
                week.setGravity(Gravity.CENTER);
                week.setTextColor(Color.GRAY);
                header.addView(week, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            monthView.addView(header);
            int cellHeight = (int) (46 * density);
            for (int row = 0; row < 6; row++) {
                LinearLayout week = new LinearLayout(context);
                for (int col = 0; col < 7; col++) {
                    CalendarCellView cell = new CalendarCellView(context);
                    // bindCell expects the cell's day and tip text views to have been set here.
                    dayViewAdapter.makeCellView(cell);
                    week.addView(cell, new LinearLayout.LayoutParams(0, cellHeight, 1));
                }
                monthView.addView(week);
            }
            return monthView;
        }

        private void bindMonth(LinearLayout monthView, Calendar month) {
            ((TextView) monthView.getChildAt(0)).setText(
                    new SimpleDateFormat("yyyy年MM月", Locale.CHINA).format(month.getTime()));
            Calendar day = (Calendar) month.clone();
            // the grid starts on the Sunday on or before the first day of the month
            day.add(Calendar.DAY_OF_MONTH, -(day.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY));
            for (int row = 0; row < 6; row++) {
                LinearLayout week = (LinearLayout) monthView.getChildAt(2 + row);
                boolean rowInMonth = false;
                for (int col = 0; col < 7; col++) {
                    CalendarCellView cell = (CalendarCellView) week.getChildAt(col);
                    // Only the month field is compared. Days from neighbouring months become blank
                    // cells without a click listener.
                    boolean inMonth = day.get(Calendar.MONTH) == month.get(Calendar.MONTH);
                    rowInMonth |= inMonth;
                    bindCell(cell, (Calendar) day.clone(), inMonth);
                    day.add(Calendar.DAY_OF_MONTH, 1);
                }
                // Six rows fit any month. A row holding no day of this month is hidden, so a month
                // that ends in its fifth row shows five rows.
                week.setVisibility(rowInMonth ? VISIBLE : GONE);
            }
        }

        private void bindCell(CalendarCellView cell, final Calendar day, boolean inMonth) {
            TextView text = cell.getDayOfMonthTextView();
            TextView tip = cell.getDayOfMonthTip();
            // Every visual property is reset first, because cells are reused across months and
            // across picks.
            text.setGravity(Gravity.CENTER);
            tip.setText("");
            cell.setBackgroundColor(Color.TRANSPARENT);
            cell.setOnClickListener(null);
            if (!inMonth) {
                text.setText("");
                return;
            }
            text.setText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
            boolean selectable = isSelectable(day);
            text.setTextColor(selectable ? COLOR_TEXT : COLOR_DISABLED);
            if (selectable) {
                // The lambda captures this call's own clone of the day, so the loop advancing its
                // Calendar does not change which day a tap reports.
                cell.setOnClickListener(v -> onDayTapped(day));
            }
            // With one pick, first and last are the same day; with a range, they are its two ends.
            Calendar first = selectedCals.isEmpty() ? null : selectedCals.get(0);
            Calendar last = selectedCals.isEmpty() ? null : selectedCals.get(selectedCals.size() - 1);
            // first and last are either both null or both set, so checking first guards both
            // sameDay calls.
            if (first != null && (sameDay(day, first) || sameDay(day, last))) {
                cell.setBackgroundColor(COLOR_THEME);
                text.setTextColor(Color.WHITE);
                if (selectionMode == SelectionMode.RANGE) {
                    // A lone start matches first, so it gets the start tip rather than the end
                    // one.
                    tip.setText(sameDay(day, first) ? "开始" : "结束");
                }
            } else if (first != null && day.after(first) && day.before(last)) {
                cell.setBackgroundColor(COLOR_IN_RANGE);
            }
        }
    }
}
