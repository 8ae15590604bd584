/*
 * Fixes BaseEntity's type parameter to UserAgreement and adds no members.
 */
package com.taltalio.jyt.home.bean;

import com.lorvivan.ehui.http.base.BaseEntity;
import com.taltalio.jyt.base.bean.UserAgreement;

public class UserAgreementEntity extends BaseEntity<UserAgreement> {

}
