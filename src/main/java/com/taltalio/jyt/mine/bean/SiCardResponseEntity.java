package com.taltalio.jyt.mine.bean;

import com.lorvivan.ehui.http.base.BaseEntity;

/**
 * 社保卡查询返回信息
 */
public class SiCardResponseEntity extends BaseEntity<SiCardBean> {
}
