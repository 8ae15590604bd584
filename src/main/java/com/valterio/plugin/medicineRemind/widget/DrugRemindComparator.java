/*
 * Sorts plan groups by start date in descending order, reading each start date string as an
 * integer.
 */
package com.valterio.plugin.medicineRemind.widget;

import com.valterio.plugin.medicineRemind.entity.DrugDetailEntity;

import java.util.Comparator;

public class DrugRemindComparator implements Comparator<DrugDetailEntity.PlanDetailGroup> {

    @Override
    public int compare(DrugDetailEntity.PlanDetailGroup o1, DrugDetailEntity.PlanDetailGroup o2) {
        try {
            int firstStartDate = Integer.parseInt(o1.getStartDate());
            int secondStartDate = Integer.parseInt(o2.getStartDate());
            // The larger number sorts first: 20 against 10 returns -1.
            if (firstStartDate > secondStartDate) {
                return -1;
            } else if (firstStartDate == secondStartDate) {
                return 0;
            } else {
                return 1;
            }
        } catch (Exception e) {
            // A null or non-numeric start date makes the pair compare as equal.
            return 0;
        }
    }
}
