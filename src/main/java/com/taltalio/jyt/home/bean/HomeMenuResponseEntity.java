/*
 * Response wrapper whose BaseEntity payload is a list of MedicalIndexDTO menu entries.
 */
package com.taltalio.jyt.home.bean;

import com.lorvivan.ehui.http.base.BaseEntity;
import com.taltalio.jyt.guide.bean.MedicalIndexDTO;

import java.util.List;

public class HomeMenuResponseEntity extends BaseEntity<List<MedicalIndexDTO>> {
}
