/*
 * Plain bean holding an int icon, a failure flag, two title Strings and a list of SuccessItem
 * entries; it only stores and returns them.
 */
package com.taltalio.jyt.home.bean;

import com.taltalio.jyt.base.BaseBean;

import java.util.List;

public class Success extends BaseBean {

    private int icon;

    /**
     * False by default, so an instance reads as not failed unless setFailure(true) is called.
     */
    private boolean failure;

    private String titleBar;

    private String title;

    /**
     * Null until set; the getter returns the stored list itself, so changes made through it affect
     * this bean.
     */
    private List<SuccessItem> message;

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public boolean isFailure() {
        return failure;
    }

    public void setFailure(boolean failure) {
        this.failure = failure;
    }

    public String getTitleBar() {
        return titleBar;
    }

    public void setTitleBar(String titleBar) {
        this.titleBar = titleBar;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<SuccessItem> getMessage() {
        return message;
    }

    public void setMessage(List<SuccessItem> message) {
        this.message = message;
    }
}
