package com.taltalio.jyt.doctor.bean;

import com.lorvivan.ehui.http.base.BaseEntity;

/**
 * @Description: 医生详情接口返回
 */
public class DoctorDetailResponseEntity extends BaseEntity<Boolean> {
}
