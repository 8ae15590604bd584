/*
 * Receives the three chosen option indexes together with the View passed along.
 */
package com.valterio.plugin.medicineRemind.widget.pickerView.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int option2, int options3, View v);
}
