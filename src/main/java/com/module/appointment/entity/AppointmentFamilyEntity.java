/*
 * Serializable holder for one family id, with a plain getter and setter.
 */
package com.module.appointment.entity;

import java.io.Serializable;

/**
 * 家庭成员的家庭信息
 */
public class AppointmentFamilyEntity implements Serializable {
    private String familyId;

    public String getFamilyId() {
        return familyId;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }
}
