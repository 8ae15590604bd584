/*
 * Response wrapper whose BaseEntity payload is Param, which holds menu entries, scan-settle info,
 * an alert type, a card record and a message. Settlement data is reached along the path Param,
 * then ScanSettleInfo, then QueryWaitPayVO, then its settle list of MisEntity.Mis items. No getter
 * replaces null, so a caller walking that path must check each level before stepping into the
 * next.
 */
package com.taltalio.jyt.home.bean;

import com.lorvivan.ehui.http.base.BaseEntity;
import com.taltalio.jyt.guide.bean.MedicalIndexDTO;
import com.taltalio.jyt.guide.bean.MisEntity;

import java.util.List;

public class CardRecordEntity extends BaseEntity<CardRecordEntity.Param> {

    /**
     * Pairs a type string with the pending-payment query result. Either field is null if the
     * response omitted it.
     */
    public static class ScanSettleInfo{
        private String type;
        private QueryWaitPayVO queryWaitPayVO;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public QueryWaitPayVO getQueryWaitPayVO() {
            return queryWaitPayVO;
        }

        public void setQueryWaitPayVO(QueryWaitPayVO queryWaitPayVO) {
            this.queryWaitPayVO = queryWaitPayVO;
        }
    }

    /**
     * Wraps only the settle list, which the getter returns as stored, possibly null.
     */
    public static class QueryWaitPayVO{
        private List<MisEntity.Mis> settleList;

        public List<MisEntity.Mis> getSettleList() {
            return settleList;
        }

        public void setSettleList(List<MisEntity.Mis> settleList) {
            this.settleList = settleList;
        }
    }

    /**
     * Payload object. Menu entries and the card record sit beside the alert type and message, and
     * every one of them may be absent.
     */
    public static class Param{
        private List<MedicalIndexDTO> menuInfos;
        private ScanSettleInfo scanSettleInfo;
        private String alertType;
        private CardRecord.Record cardRecord;
        private String message;

        public List<MedicalIndexDTO> getMenuInfos() {
            return menuInfos;
        }

        public void setMenuInfos(List<MedicalIndexDTO> menuInfos) {
            this.menuInfos = menuInfos;
        }

        public ScanSettleInfo getScanSettleInfo() {
            return scanSettleInfo;
        }

        public void setScanSettleInfo(ScanSettleInfo scanSettleInfo) {
            this.scanSettleInfo = scanSettleInfo;
        }

        public String getAlertType() {
            return alertType;
        }

        public void setAlertType(String alertType) {
            this.alertType = alertType;
        }

        public CardRecord.Record getCardRecord() {
            return cardRecord;
        }

        public void setCardRecord(CardRecord.Record cardRecord) {
            this.cardRecord = cardRecord;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

}
