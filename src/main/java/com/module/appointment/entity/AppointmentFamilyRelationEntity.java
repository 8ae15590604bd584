package com.module.appointment.entity;

import java.io.Serializable;

/**
 * 家庭成员与本人的关系
 */
public class AppointmentFamilyRelationEntity implements Serializable {
}
