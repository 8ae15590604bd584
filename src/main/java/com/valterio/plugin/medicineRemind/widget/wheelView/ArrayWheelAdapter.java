/*
 * WheelAdapter backed directly by the given list, which is kept, not copied.
 */
package com.valterio.plugin.medicineRemind.widget.wheelView;

import java.util.List;

/**
 * 以列表为数据的 WheelView 适配器
 */
public class ArrayWheelAdapter<T> implements WheelAdapter<T> {

    private final List<T> items;

    public ArrayWheelAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        // A null list acts as empty: count 0, getItem returns null and indexOf returns −1.
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        // An out-of-range position returns null instead of throwing.
        if (position >= 0 && position < getItemsCount()) {
            return items.get(position);
        }
        return null;
    }

    @Override
    public int indexOf(T t) {
        return items == null ? -1 : items.indexOf(t);
    }
}
