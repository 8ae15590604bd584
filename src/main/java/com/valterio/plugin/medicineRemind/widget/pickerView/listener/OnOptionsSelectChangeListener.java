/*
 * Receives the three option wheel indexes on every selection change.
 */
package com.valterio.plugin.medicineRemind.widget.pickerView.listener;

/**
 * 选择项改变监听
 */

public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int options2, int options3);
}
