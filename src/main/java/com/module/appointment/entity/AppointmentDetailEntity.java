package com.module.appointment.entity;

import com.lorvivan.ehui.http.base.BaseEntity;

/**
 * 预约详情中的医院信息
 */
public class AppointmentDetailEntity extends BaseEntity<MedicalGuideEntity.Param> {
}
