/*
 * Callback receiving the index of the wheel item that became selected.
 */
package com.valterio.plugin.medicineRemind.widget.wheelView;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
