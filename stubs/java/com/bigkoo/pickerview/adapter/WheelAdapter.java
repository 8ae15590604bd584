// Stand-in for Android-PickerView (com.bigkoo.pickerview.adapter.WheelAdapter): the rows of a wheel.
package com.bigkoo.pickerview.adapter;

public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
