/*
 * Gives a wheel its item count, the item at an index, and an item's index.
 */
package com.module.appointment.widget.wheel;

public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
