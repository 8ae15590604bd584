/*
 * One-wheel picker built on BasePickerView; setPicker fills the wheel from a list, and onSubmit
 * reports the selected index.
 */
package com.valterio.plugin.medicineRemind.widget.pickerView.view;

import android.content.Context;
import android.view.View;

import com.valterio.plugin.medicineRemind.widget.pickerView.listener.OnOptionsSelectListener;
import com.valterio.plugin.medicineRemind.widget.wheelView.ArrayWheelAdapter;
import com.valterio.plugin.medicineRemind.widget.wheelView.WheelView;

import java.util.List;

/**
 * 单列选项选择器：确定时回传所选下标（options1，其余为 0）
 */
public class OptionsPickerView<T> extends BasePickerView {

    private final OnOptionsSelectListener mListener;
    private final WheelView mWheel;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String title,
                             float heightScale, float lineSpacingMultiplier) {
        super(context, title, heightScale, lineSpacingMultiplier);
        mListener = listener;
        mWheel = addWheel();
        mWheel.setCyclic(false);
    }

    /**
     * Replacing the list resets the selection to the first item, so setSelectOptions must come
     * after this.
     */
    public void setPicker(List<T> options) {
        mWheel.setAdapter(new ArrayWheelAdapter<>(options));
    }

    public void setSelectOptions(int option) {
        // An out-of-range index is clamped to the nearest item.
        mWheel.setCurrentItem(option);
    }

    @Override
    protected void onSubmit(View clickView) {
        if (mListener != null) {
            // Only the first index is real; the other two are always 0 here.
            mListener.onOptionsSelect(mWheel.getCurrentItem(), 0, 0, clickView);
        }
    }
}
