/*
 * Holds one menu entry; only content has a setter, and title can only be read.
 */
package com.taltalio.jyt.base.bean;

/**
 * 下拉菜单的一项：显示title，content为该项对应的输入内容
 */
public class Menu extends BaseBean {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
