/*
 * Receives the chosen Date together with the View involved in the selection.
 */
package com.valterio.plugin.medicineRemind.widget.pickerView.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {

    void onTimeSelect(Date date, View v);
}
