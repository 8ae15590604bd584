/*
 * A search list item over DepartmentEntity.Param whose item type is 2.
 */
package com.module.appointment.entity;

public class SearchDepartmentSecond extends BasePloymerSearchEntity<DepartmentEntity.Param> {
    @Override
    public int getItemType() {
        return 2;
    }
}
