/*
 * Receives the index of the item chosen on a wheel.
 */
package com.module.appointment.widget.wheel;

public interface OnItemSelectedListener {

    void onItemSelected(int index);
}
