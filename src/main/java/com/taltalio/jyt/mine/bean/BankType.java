/*
 * Holds the answer of the card-type lookup: bank name, card type and the same BankCard.BankInfoDTO
 * that card-list entries carry, so bank colour and logo are read the same way for a looked-up card
 * and a saved one.
 */
package com.taltalio.jyt.mine.bean;

import com.taltalio.jyt.base.BaseBean;

/**
 * 根据卡号前六位查询的银行卡类型
 */
public class BankType extends BaseBean {
    private String bankName;
    private String cardType;
    private BankCard.BankInfoDTO bankInfoDTO;

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public BankCard.BankInfoDTO getBankInfoDTO() {
        return bankInfoDTO;
    }

    public void setBankInfoDTO(BankCard.BankInfoDTO bankInfoDTO) {
        this.bankInfoDTO = bankInfoDTO;
    }
}
