/*
 * Callback signalling that the selected time changed, without passing any value.
 */
package com.valterio.plugin.medicineRemind.widget.pickerView.listener;

public interface ISelectTimeCallback {
    void onTimeSelectChanged();
}
