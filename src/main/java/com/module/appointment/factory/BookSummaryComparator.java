/*
 * Sorts appointment list details by treatment time, read as an integer, newest first; pairs with
 * an unparsable time compare as equal.
 */
package com.module.appointment.factory;

import com.module.appointment.entity.AppointmentSummaryEntity;

import java.util.Comparator;

/**
 * 描述: 预约列表数据按时间排序
 */
public class BookSummaryComparator implements Comparator<AppointmentSummaryEntity.Detail> {
    @Override
    public int compare(AppointmentSummaryEntity.Detail o1, AppointmentSummaryEntity.Detail o2) {
        int i1, i2;
        try {
            i1 = Integer.parseInt(o1.getTreatTime());
            i2 = Integer.parseInt(o2.getTreatTime());
        } catch (Exception e) {
            return 0;
        }

        // Descending: o1 "1400" against o2 "930" returns -1, so 1400 comes first.
        if (i1 > i2)
            return -1;
        else if (i1 < i2)
            return 1;
        return 0;
    }
}
