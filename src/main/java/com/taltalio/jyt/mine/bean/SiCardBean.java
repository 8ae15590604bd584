/*
 * Holds the social security cards found for an ID number and name as a list of Sscard entries,
 * each with a card id and card number. getSscard returns whatever was set, which may be null, so
 * check it before iterating.
 */
package com.taltalio.jyt.mine.bean;

import com.taltalio.jyt.base.BaseBean;

import java.util.List;

/**
 * 根据身份证号、姓名查到的社保卡
 */
public class SiCardBean extends BaseBean {
    private List<Sscard> sscard;

    public List<Sscard> getSscard() {
        return sscard;
    }

    public void setSscard(List<Sscard> sscard) {
        this.sscard = sscard;
    }

    public static class Sscard extends BaseBean {
        private String cardId;
        private String cardNo;

        public String getCardId() {
            return cardId;
        }

        public void setCardId(String cardId) {
            this.cardId = cardId;
        }

        public String getCardNo() {
            return cardNo;
        }

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
        }
    }
}
