/*
 * Response wrapper whose BaseEntity payload is typed as a LoginVO.
 */
package com.taltalio.jyt.home.bean;

import com.lorvivan.ehui.http.base.BaseEntity;

public class LoginResponseEntity  extends BaseEntity<LoginVO> {

}
