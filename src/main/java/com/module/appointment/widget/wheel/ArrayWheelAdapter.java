/*
 * Serves list items to WheelView by position, treating a null list as empty.
 */
package com.module.appointment.widget.wheel;

import java.util.ArrayList;
import java.util.List;

/**
 * 以列表为数据的滚轮适配器
 */
public class ArrayWheelAdapter<T> implements WheelAdapter<T> {

    private final List<T> items;

    /**
     * @param items 滚轮显示的条目；为空时按空列表处理
     */
    public ArrayWheelAdapter(List<T> items) {
        this.items = items == null ? new ArrayList<T>() : items;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public T getItem(int index) {
        // An out-of-range index gives null instead of throwing, and WheelView draws null as an
        // empty label.
        if (index >= 0 && index < items.size()) {
            return items.get(index);
        }
        return null;
    }

    @Override
    public int indexOf(T o) {
        return items.indexOf(o);
    }
}
