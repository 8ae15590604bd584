/*
 * Date header row for check lists. It carries a display date and an optional raw date, and always
 * reports TYPE_HEAD.
 */
package com.taltalio.jyt.home.bean;

public class CheckHead implements BaseCheck {

    /**
     * 原始的时间
     */
    private String rawDateStr;
    /**
     * 展示的时间
     */
    private String showDateStr;

    /**
     * Only showDateStr is set here, and it has no setter. rawDateStr stays null until
     * setRawDateStr is called.
     */
    public CheckHead(String showDateStr) {
        this.showDateStr = showDateStr;
    }

    public String getRawDateStr() {
        return rawDateStr;
    }

    public void setRawDateStr(String rawDateStr) {
        this.rawDateStr = rawDateStr;
    }

    public String getShowDateStr() {
        return showDateStr;
    }

    @Override
    public int getItemType() {
        return BaseCheck.TYPE_HEAD;
    }
}
