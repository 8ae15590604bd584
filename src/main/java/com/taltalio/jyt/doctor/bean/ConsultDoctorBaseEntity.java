package com.taltalio.jyt.doctor.bean;

import com.lorvivan.ehui.http.base.BaseEntity;

/**
 * @Description: 问诊服务接口返回的基类，与 BaseEntity 相同：respCode、respMsg 和类型为 T 的 param
 */
public class ConsultDoctorBaseEntity<T> extends BaseEntity<T> {
}
