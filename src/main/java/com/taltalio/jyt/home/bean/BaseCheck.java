/*
 * Contract for check-list rows: each item reports TYPE_HEAD (1) or TYPE_CONTENT (2), so the list
 * can pick a matching holder.
 */
package com.taltalio.jyt.home.bean;

import java.io.Serializable;

public interface BaseCheck extends Serializable {
    /**
     * 一级内容标题Holder
     */
    int TYPE_HEAD = 1;
    /**
     * 二级内容Holder
     */
    int TYPE_CONTENT = 2;

    /**
     * 内容类型
     *
     * @return int
     */
    int getItemType();
}
