/*
 * Response type whose payload is a LoginVO, through the generic BaseEntity.
 */
package com.taltalio.jyt.mine.bean;

import com.lorvivan.ehui.http.base.BaseEntity;
import com.taltalio.jyt.home.bean.LoginVO;

public class LoginVOResponseEntity extends BaseEntity<LoginVO> {
}
