package com.taltalio.jyt.home.bean;

import com.lorvivan.ehui.http.base.BaseEntity;

/**
 * 获取验证码返回数据
 */
public class CaptchaEntity extends BaseEntity<CaptchaInfo> {
}
