/*
 * Collects a context, a listener and a title, and creates a one-column OptionsPickerView.
 */
package com.valterio.plugin.medicineRemind.widget.pickerView.builder;

import android.content.Context;

import com.valterio.plugin.medicineRemind.widget.pickerView.listener.OnOptionsSelectListener;
import com.valterio.plugin.medicineRemind.widget.pickerView.view.OptionsPickerView;

/**
 * 选项选择器的构造器
 */
public class OptionsPickerBuilder {

    private final Context mContext;
    private final OnOptionsSelectListener mListener;
    private String mTitleText;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        mContext = context;
        mListener = listener;
    }

    public OptionsPickerBuilder setTitleText(String titleText) {
        mTitleText = titleText;
        return this;
    }

    public <T> OptionsPickerView<T> build() {
        // Height scale 0 keeps the dialog at its content height, and line spacing 2 makes each row
        // twice the text size tall; the element type is chosen at the call site.
        return new OptionsPickerView<>(mContext, mListener, mTitleText, 0, 2);
    }
}
