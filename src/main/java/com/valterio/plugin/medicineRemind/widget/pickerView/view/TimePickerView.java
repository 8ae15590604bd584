/*
 * Date and time picker with up to six wheels, one per field from year to second, chosen by the
 * type flags. The constructor fills each wheel from items and selects the start date's value. It
 * then links the year and month wheels to refreshDays, so the day list follows the length of the
 * month. selectedCalendar combines the wheels with the start date for hidden fields, and onSubmit
 * adds the day, clamped to the month, before reporting a Date.
 */
package com.valterio.plugin.medicineRemind.widget.pickerView.view;

import android.content.Context;
import android.view.View;

import com.valterio.plugin.medicineRemind.widget.pickerView.listener.OnTimeSelectListener;
import com.valterio.plugin.medicineRemind.widget.wheelView.ArrayWheelAdapter;
import com.valterio.plugin.medicineRemind.widget.wheelView.OnItemSelectedListener;
import com.valterio.plugin.medicineRemind.widget.wheelView.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 时间选择器：type 依次为年、月、日、时、分、秒是否显示，不显示的部分取当前时间。
 * 年份可选今年前后十年；日随年月变化。
 */
public class TimePickerView extends BasePickerView {

    private static final int YEAR_RANGE = 10;
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};
    /**
     * Calendar field for each wheel index; LABELS and FIELDS share these indexes.
     */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final OnTimeSelectListener mListener;
    /**
     * Slot i stays null when field i is hidden.
     */
    private final WheelView[] mWheels = new WheelView[6];
    private final Calendar mDate;
    private final int mStartYear;

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type, Calendar date,
                          String title, float heightScale, float lineSpacingMultiplier) {
        super(context, title, heightScale, lineSpacingMultiplier);
        mListener = listener;
        mDate = date != null ? (Calendar) date.clone() : Calendar.getInstance();
        // Example: start year 2024 gives 2014, and the year wheel spans 2014 to 2034.
        mStartYear = mDate.get(Calendar.YEAR) - YEAR_RANGE;
        for (int i = 0; i < 6; i++) {
            // A null type shows all six wheels; in a shorter array the missing entries are hidden.
            if (type == null || (i < type.length && type[i])) {
                mWheels[i] = addWheel();
                // Hour, minute and second wrap around; year, month and day stop at their ends.
                mWheels[i].setCyclic(i >= 3);
            }
        }
        // Wheels are filled in field order, so year and month are already selected when items(2)
        // reads them to count the days.
        for (int i = 0; i < 6; i++) {
            if (mWheels[i] != null) {
                mWheels[i].setAdapter(new ArrayWheelAdapter<>(items(i)));
                // The index is the value minus the first value, e.g. day 15 becomes index 14 and
                // month 0 (January) becomes index 0.
                mWheels[i].setCurrentItem(mDate.get(FIELDS[i]) - first(i));
            }
        }
        OnItemSelectedListener refreshDays = new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                refreshDays();
            }
        };
        if (mWheels[0] != null) {
            // Only year and month change the number of days, so the other wheels need no listener.
            mWheels[0].setOnItemSelectedListener(refreshDays);
        }
        if (mWheels[1] != null) {
            mWheels[1].setOnItemSelectedListener(refreshDays);
        }
    }

    /**
     * 第一项的取值：年从 mStartYear 起，日从 1 起，其余从 0 起（月份 0 即一月）
     */
    private int first(int field) {
        if (field == 0) {
            return mStartYear;
        }
        return field == 2 ? 1 : 0;
    }

    private List<String> items(int field) {
        List<String> items = new ArrayList<>();
        int count;
        switch (field) {
            case 0:
                count = YEAR_RANGE * 2 + 1;
                break;
            case 1:
                count = 12;
                break;
            case 2:
                count = selectedCalendar().getActualMaximum(Calendar.DAY_OF_MONTH);
                break;
            case 3:
                count = 24;
                break;
            default:
                count = 60;
                break;
        }
        for (int i = 0; i < count; i++) {
            // Months add 1 so they show 1 to 12, e.g. index 0 shows "1月" while its value stays 0.
            int value = first(field) + i + (field == 1 ? 1 : 0);
            // Hour, minute and second are zero-padded, e.g. "05分"; the other fields are not.
            items.add((field >= 3 ? String.format("%02d", value) : String.valueOf(value)) + LABELS[field]);
        }
        return items;
    }

    /**
     * 按年、月滚轮重建日滚轮，保持所选的日（超出当月天数时取月末）
     */
    private void refreshDays() {
        if (mWheels[2] == null) {
            return;
        }
        int day = mWheels[2].getCurrentItem();
        mWheels[2].setAdapter(new ArrayWheelAdapter<>(items(2)));
        // setAdapter resets the selection to 0, so the old index is put back here; setCurrentItem
        // clamps it, e.g. day 31 in February becomes 28 or 29.
        mWheels[2].setCurrentItem(day);
    }

    /**
     * 滚轮所选的时间（日取 1，以便算当月天数时不越月）
     */
    private Calendar selectedCalendar() {
        Calendar calendar = (Calendar) mDate.clone();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++) {
            if (i != 2 && mWheels[i] != null) {
                // The value is the first value plus the index, e.g. year index 10 with start 2014
                // gives 2024; hidden fields keep the start date's value.
                calendar.set(FIELDS[i], first(i) + mWheels[i].getCurrentItem());
            }
        }
        return calendar;
    }

    @Override
    protected void onSubmit(View clickView) {
        Calendar calendar = selectedCalendar();
        // Without a day wheel, the start date's day is used.
        int day = mWheels[2] != null ? 1 + mWheels[2].getCurrentItem() : mDate.get(Calendar.DAY_OF_MONTH);
        // Clamped so the day stays within the month, e.g. day 31 with April selected gives 30.
        calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        if (mListener != null) {
            mListener.onTimeSelect(calendar.getTime(), clickView);
        }
    }
}
