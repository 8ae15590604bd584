package com.valterio.plugin.familyDoctor.wheel;

/**
 * WheelView item selected listener.
 */
public interface OnItemSelectedListener {
    /**
     * Passes the selected item's position as an int, not the item itself.
     */
    void onItemSelected(int index);
}
