/*
 * Describes one social security card offered when an account is opened: its number, a state code
 * and a checked flag that SigninSiCardFragment turns on and off as the user picks a card in its
 * list.
 */
package com.taltalio.jyt.mine.bean;

import com.taltalio.jyt.base.BaseBean;

/**
 * 开户时可选的社保卡; state "01" 为有效
 */
public class SiCardInfo extends BaseBean {
    private String cardNo;
    private String state;
    /**
     * 列表里的选中状态，不在返回数据里
     */
    private boolean checked;

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
