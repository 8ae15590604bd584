package com.module.appointment.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * One group of the aggregated search result: the item type names the group (1 一级科室, 2 二级科室,
 * 4 医生, 5 指南) and data holds its rows.
 */
public abstract class BasePloymerSearchEntity<T> {

    private List<T> data = new ArrayList<>();

    public abstract int getItemType();

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
