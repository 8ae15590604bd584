/*
 * Sorts schedule entries by treatment time, read as an integer, earliest first, the reverse of the
 * appointment list order.
 */
package com.module.appointment.factory;

import com.module.appointment.entity.SchedulesEntity;

import java.util.Comparator;

/**
 * 描述: 就诊列表按照时间排序
 */
public class SchedulesComparator implements Comparator<SchedulesEntity.Param> {
    @Override
    public int compare(SchedulesEntity.Param o1, SchedulesEntity.Param o2) {
        int i1, i2;
        try {
            i1 = Integer.parseInt(o1.getTreatTime());
            i2 = Integer.parseInt(o2.getTreatTime());
        } catch (Exception e) {
            // Any parse failure, such as a null or non-numeric time, makes the pair compare as
            // equal.
            return 0;
        }

        if (i1 > i2)
            return 1;
        else if (i1 < i2)
            return -1;
        return 0;
    }
}
