/*
 * Holds the settings for a TimePickerView until build passes them all to its constructor.
 */
package com.valterio.plugin.medicineRemind.widget.pickerView.builder;

import android.content.Context;

import com.valterio.plugin.medicineRemind.widget.pickerView.listener.OnTimeSelectListener;
import com.valterio.plugin.medicineRemind.widget.pickerView.view.TimePickerView;

import java.util.Calendar;

/**
 * 时间选择器的构造器
 */
public class TimePickerBuilder {

    private final Context mContext;
    private final OnTimeSelectListener mListener;
    /**
     * By default only year, month and day are shown; hidden parts take their value from the start
     * date.
     */
    private boolean[] mType = {true, true, true, false, false, false};
    /**
     * Null here makes TimePickerView start at the current time.
     */
    private Calendar mDate;
    private String mTitleText;
    /**
     * Left at 0, the dialog fits its content height; 0.4 on a 2000px screen gives 800px.
     */
    private float mHeightScale;
    /**
     * Left at 0, the wheels keep their own spacing, because only values above 0 are applied.
     */
    private float mLineSpacingMultiplier;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        mContext = context;
        mListener = listener;
    }

    /**
     * 年、月、日、时、分、秒是否显示
     */
    public TimePickerBuilder setType(boolean[] type) {
        // The array is kept, not copied, and indexes 0 to 5 map to year through second.
        mType = type;
        return this;
    }

    /**
     * 初始选中的时间，默认当前时间
     */
    public TimePickerBuilder setDate(Calendar date) {
        mDate = date;
        return this;
    }

    /**
     * 弹框高度占屏幕高度的比例
     */
    public TimePickerBuilder heightScale(float heightScale) {
        mHeightScale = heightScale;
        return this;
    }

    public TimePickerBuilder setLineSpacingMultiplier(float lineSpacingMultiplier) {
        mLineSpacingMultiplier = lineSpacingMultiplier;
        return this;
    }

    public TimePickerBuilder setTitleText(String titleText) {
        mTitleText = titleText;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(mContext, mListener, mType, mDate, mTitleText, mHeightScale, mLineSpacingMultiplier);
    }
}
