/*
 * Holds one bank card from the server: its id, card number, holder name and default flag, plus a
 * nested BankInfoDTO for the issuing bank. The nested class is also reused by BankType, so a field
 * added to it shows up in both models. Every getter returns the stored value unchanged, so a field
 * the answer leaves out reads as null.
 */
package com.taltalio.jyt.mine.bean;

import com.taltalio.jyt.base.BaseBean;

/**
 * 银行卡信息（银行卡列表、添加银行卡的返回数据）
 */
public class BankCard extends BaseBean {
    private String id;
    private String accountNo;
    private String accountName;
    /**
     * "1" 默认卡
     */
    private String defaultCard;
    private BankInfoDTO bankInfoDTO;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    /**
     * Returns the raw text rather than a boolean, so compare it with "1"; null and any other value
     * mean the card is not marked as default.
     */
    public String getDefaultCard() {
        return defaultCard;
    }

    public void setDefaultCard(String defaultCard) {
        this.defaultCard = defaultCard;
    }

    public BankInfoDTO getBankInfoDTO() {
        return bankInfoDTO;
    }

    public void setBankInfoDTO(BankInfoDTO bankInfoDTO) {
        this.bankInfoDTO = bankInfoDTO;
    }

    /**
     * 所属银行信息; bankColor 为不带 # 的 RRGGBB
     */
    public static class BankInfoDTO extends BaseBean {
        /**
         * All bank fields are plain text with no defaults, so each may be null when the answer
         * omits it.
         */
        private String bankName;
        private String bankPhone;
        /**
         * Kept without the leading #, so prefix "#" before handing it to a colour parser, e.g.
         * "1A2B3C" becomes "#1A2B3C".
         */
        private String bankColor;
        private String logo;
        private String iconUrl;
        private String watermark;

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getBankPhone() {
            return bankPhone;
        }

        public void setBankPhone(String bankPhone) {
            this.bankPhone = bankPhone;
        }

        public String getBankColor() {
            return bankColor;
        }

        public void setBankColor(String bankColor) {
            this.bankColor = bankColor;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public String getWatermark() {
            return watermark;
        }

        public void setWatermark(String watermark) {
            this.watermark = watermark;
        }
    }
}
