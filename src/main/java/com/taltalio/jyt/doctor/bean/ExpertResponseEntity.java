package com.taltalio.jyt.doctor.bean;

import com.lorvivan.ehui.http.base.BaseEntity;

import java.util.List;

/**
 * @Description: 专家接口返回结果
 */
public class ExpertResponseEntity extends BaseEntity<List<ConsultDoctorResponse.ResponseResult>> {
}
