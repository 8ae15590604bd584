/*
 * Models one page of symptoms for a body part: the envelope's payload is a SymptomResult, whose
 * list holds Symptom entries with an id, a name and a tick flag kept on the device.
 */
package com.taltalio.smartguidance.entity;

import com.lorvivan.ehui.http.base.BaseEntity;

import java.util.List;

/**
 * 部位症状列表（分页），param 中的 resultList 为本页症状
 */
public class SymptomEntity extends BaseEntity<SymptomEntity.SymptomResult> {

    /**
     * An inner, non-static class, so each SymptomResult or Symptom created in code needs an
     * enclosing SymptomEntity instance.
     */
    public class SymptomResult {
        private List<Symptom> resultList;

        public List<Symptom> getResultList() {
            return resultList;
        }

        public void setResultList(List<Symptom> resultList) {
            this.resultList = resultList;
        }
    }

    /**
     * 症状；selected 为本地勾选状态
     */
    public class Symptom {
        // 症状id
        private String symptomId;
        // 症状名称
        private String symptomName;
        /**
         * Defaults to false, so every symptom starts unticked until setSelected is called.
         */
        private boolean selected;

        public String getSymptomId() {
            return symptomId;
        }

        public void setSymptomId(String symptomId) {
            this.symptomId = symptomId;
        }

        public String getSymptomName() {
            return symptomName;
        }

        public void setSymptomName(String symptomName) {
            this.symptomName = symptomName;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
