/*
 * Models the drug and material price lookup reply. BaseEntity carries one PriceEnquiryResponse as
 * its payload, and its drugs list holds one PriceInfo per item. Every value, the price included,
 * is kept as received text, so callers must parse drugPrice before any arithmetic.
 */
package com.taltalio.jyt.home.bean;

import android.text.SpannableStringBuilder;

import com.lorvivan.ehui.http.base.BaseEntity;

import java.util.List;

/**
 * 药品/材料价格查询结果
 */
public class PriceEnquiryResponseEntity extends BaseEntity<PriceEnquiryResponseEntity.PriceEnquiryResponse> {

    public static class PriceEnquiryResponse {
        /**
         * Left null when the reply has no drugs key, so callers should treat null like an empty
         * list.
         */
        private List<PriceInfo> drugs;

        public List<PriceInfo> getDrugs() {
            return drugs;
        }

        public void setDrugs(List<PriceInfo> drugs) {
            this.drugs = drugs;
        }
    }

    /**
     * 一条价格：名称、规格、类别和单价。drugName2Span 是搜索页标出关键字后的名称，只在本地使用。
     */
    public static class PriceInfo {
        private String drugName;
        private String drugSpec;
        private String drugType;
        private String drugPrice;
        /**
         * Transient, so it stays out of Java serialization and out of JSON mappers that skip
         * transient fields; it is null until setDrugName2Span is called.
         */
        private transient SpannableStringBuilder drugName2Span;

        public String getDrugName() {
            return drugName;
        }

        public void setDrugName(String drugName) {
            this.drugName = drugName;
        }

        public String getDrugSpec() {
            return drugSpec;
        }

        public void setDrugSpec(String drugSpec) {
            this.drugSpec = drugSpec;
        }

        public String getDrugType() {
            return drugType;
        }

        public void setDrugType(String drugType) {
            this.drugType = drugType;
        }

        public String getDrugPrice() {
            return drugPrice;
        }

        public void setDrugPrice(String drugPrice) {
            this.drugPrice = drugPrice;
        }

        public SpannableStringBuilder getDrugName2Span() {
            return drugName2Span;
        }

        public void setDrugName2Span(SpannableStringBuilder drugName2Span) {
            this.drugName2Span = drugName2Span;
        }
    }
}
