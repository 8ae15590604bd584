/*
 * Response wrapper whose BaseEntity payload is a
 * PrescriptionApplyResponseEntity.PrescriptionApplyEntity.
 */
package com.taltalio.jyt.home.bean;

import com.lorvivan.ehui.http.base.BaseEntity;

public class ApplyPrescriptionResponseEntity extends BaseEntity<PrescriptionApplyResponseEntity.PrescriptionApplyEntity> {
}
