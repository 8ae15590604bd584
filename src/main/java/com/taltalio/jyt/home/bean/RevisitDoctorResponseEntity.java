/*
 * Response wrapper whose payload is a list of ConsultDoctorResponse.ResponseResult doctor entries.
 */
package com.taltalio.jyt.home.bean;

import com.lorvivan.ehui.http.base.BaseEntity;
import com.taltalio.jyt.doctor.bean.ConsultDoctorResponse;

import java.util.List;

public class RevisitDoctorResponseEntity extends BaseEntity<List<ConsultDoctorResponse.ResponseResult>> {
}
