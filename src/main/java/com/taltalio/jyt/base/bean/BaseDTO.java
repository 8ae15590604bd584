package com.taltalio.jyt.base.bean;

/**
 * 服务端数据对象的公共父类，可序列化后放入Intent
 */
public class BaseDTO extends BaseBean {
}
