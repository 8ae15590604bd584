/*
 * Bean for a card-to-card transfer. The target card, amount, remark and password are set as
 * Strings, and tip and traceNo are two more String fields read and written the same way. No method
 * validates or converts anything, so the amount in money stays text for callers to parse.
 */
package com.taltalio.jyt.home.bean;

import com.taltalio.jyt.base.BaseBean;

//转账
public class Transfer extends BaseBean {

    private String toCardNo;//对方卡号
    private String money;//转账金额
    private String toCardId;//对方卡的卡id
    private String toCardName;//对方卡的卡名字
    private String transferRemark;//转账时的备注
    private String accountPwd;//账号密码

    /**
     * Independent of the other fields; it stays null until setTip is called.
     */
    private String tip;

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    /**
     * Declared between accessor pairs, but its position has no effect; it is a plain field that
     * starts null.
     */
    private String traceNo;

    public String getTraceNo() {
        return traceNo;
    }

    public void setTraceNo(String traceNo) {
        this.traceNo = traceNo;
    }

    public String getToCardNo() {
        return toCardNo;
    }

    public void setToCardNo(String toCardNo) {
        this.toCardNo = toCardNo;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getToCardId() {
        return toCardId;
    }

    public void setToCardId(String toCardId) {
        this.toCardId = toCardId;
    }

    public String getToCardName() {
        return toCardName;
    }

    public void setToCardName(String toCardName) {
        this.toCardName = toCardName;
    }


    public String getTransferRemark() {
        return transferRemark;
    }

    public void setTransferRemark(String transferRemark) {
        this.transferRemark = transferRemark;
    }

    public String getAccountPwd() {
        return accountPwd;
    }

    public void setAccountPwd(String accountPwd) {
        this.accountPwd = accountPwd;
    }
}
