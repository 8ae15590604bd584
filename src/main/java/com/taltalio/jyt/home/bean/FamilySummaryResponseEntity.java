/*
 * Response wrapper whose BaseEntity payload is a list of FamilyVO members.
 */
package com.taltalio.jyt.home.bean;

import com.lorvivan.ehui.http.base.BaseEntity;

import java.util.List;

public class FamilySummaryResponseEntity extends BaseEntity<List<FamilyVO>> {
}
