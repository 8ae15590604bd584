/*
 * Receives the Date the time picker now holds after each change.
 */
package com.valterio.plugin.medicineRemind.widget.pickerView.listener;

import java.util.Date;

/**
 * 时间变化监听
 */

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
