/*
 * Serializable base type for entries of a mixed plan list, with two item-type constants, one for
 * group rows and one for child rows.
 */
package com.valterio.plugin.medicineRemind.entity;

import java.io.Serializable;

public abstract class DrugPlanBaseEntity implements Serializable {
    public abstract int getItemType();

    public static final int TYPE_GROUP = 1;
    public static final int TYPE_CHILD = 2;
}
