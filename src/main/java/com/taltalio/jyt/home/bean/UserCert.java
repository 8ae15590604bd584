package com.taltalio.jyt.home.bean;

import java.io.Serializable;

/**
 * 身份证实名认证结果（只随外层对象传递，字段不被读取）
 */
public class UserCert implements Serializable {
}
