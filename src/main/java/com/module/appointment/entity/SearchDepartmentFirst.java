/*
 * A search list item over DepartmentEntity.Param whose item type is 1.
 */
package com.module.appointment.entity;

public class SearchDepartmentFirst extends BasePloymerSearchEntity<DepartmentEntity.Param> {
    @Override
    public int getItemType() {
        return 1;
    }
}
