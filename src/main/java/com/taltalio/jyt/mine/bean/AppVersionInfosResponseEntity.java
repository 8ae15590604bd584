package com.taltalio.jyt.mine.bean;

import com.lorvivan.ehui.http.base.BaseEntity;
import com.taltalio.jyt.base.bean.Version;

/**
 * 最新版本信息
 */
public class AppVersionInfosResponseEntity extends BaseEntity<Version> {

}
