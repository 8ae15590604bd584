package com.module.appointment.entity;

import com.lorvivan.ehui.http.base.BaseEntity;

/**
 * 医生详细信息
 */
public class DoctorHomePageEntity extends BaseEntity<DoctorEntity.Param> {
}
