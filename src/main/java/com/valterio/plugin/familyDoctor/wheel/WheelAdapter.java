/*
 * Typed item source for a wheel, with an item count, lookup by position and reverse index lookup.
 */
package com.valterio.plugin.familyDoctor.wheel;

/**
 * Wheel adapter interface
 */
public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int position);

    int indexOf(T t);
}
