/*
 * Callback fired on dismissal, receiving the dismissed object typed as Object.
 */
package com.valterio.plugin.medicineRemind.widget.pickerView.listener;

public interface OnDismissListener {
    void onDismiss(Object o);
}
