/*
 * Callback that receives a view for customising a picker's layout.
 */
package com.valterio.plugin.medicineRemind.widget.pickerView.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View view);
}
