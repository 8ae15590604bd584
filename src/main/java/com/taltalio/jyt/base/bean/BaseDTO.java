/*
 * Gives subclasses a nullable Long id with a getter and setter on top of BaseBean.
 */
package com.taltalio.jyt.base.bean;

/**
 * 服务端数据对象的公共父类，可序列化后放入Intent
 */
public class BaseDTO extends BaseBean {

    /**
     * 数据的主键，与子类其它Long型id一样，null表示未设置
     */
    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
