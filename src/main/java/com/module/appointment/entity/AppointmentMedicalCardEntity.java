/*
 * Serializable bean for a family member's medical card. It holds the card's numeric id and a phone
 * number through plain accessors. An id that is never set stays 0.
 */
package com.module.appointment.entity;

import java.io.Serializable;

/**
 * 家庭成员的就诊卡
 */
public class AppointmentMedicalCardEntity implements Serializable {
    /**
     * 就诊卡id
     */
    private long id;
    private String phone;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
