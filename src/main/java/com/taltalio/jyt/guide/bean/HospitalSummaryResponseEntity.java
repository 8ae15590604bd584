/*
 * Response wrapper whose BaseEntity payload is a list of MedicalGuideDTO.
 */
package com.taltalio.jyt.guide.bean;

import com.lorvivan.ehui.http.base.BaseEntity;

import java.util.List;

public class HospitalSummaryResponseEntity extends BaseEntity<List<MedicalGuideDTO>> {

}
