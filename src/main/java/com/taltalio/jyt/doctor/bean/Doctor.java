package com.taltalio.jyt.doctor.bean;

/**
 * @Description: 医生列表中的一位医生，字段与问诊模块的医生实体相同
 */
public class Doctor extends com.taltalio.inquiry.bean.Doctor {
}
