/*
 * A response entity whose BaseEntity payload is a list of Doctor records.
 */
package com.taltalio.jyt.doctor.bean;

import com.lorvivan.ehui.http.base.BaseEntity;

import java.util.List;

public class DoctorListEntity extends BaseEntity<List<Doctor>> {
}
