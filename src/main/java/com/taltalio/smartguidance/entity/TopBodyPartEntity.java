/*
 * A response model whose BaseEntity payload is a list of TopBodyPart entries, each holding string
 * fields with plain getters and setters.
 */
package com.taltalio.smartguidance.entity;

import com.lorvivan.ehui.http.base.BaseEntity;

import java.util.List;

public class TopBodyPartEntity extends BaseEntity<List<TopBodyPartEntity.TopBodyPart>> {
    /**
     * A non-static inner class; every field is text, so partLevel and isLastPart are compared as
     * strings, and an entry refers to another only through parentPartId holding that entry's id.
     */
    public class TopBodyPart {
        // 部位id
        private String id;
        // 是否最后一级
        private String isLastPart;
        // 父部位id
        private String parentPartId;
        // 部位级别
        private String partLevel;
        // 部位名称
        private String partName;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIsLastPart() {
            return isLastPart;
        }

        public void setIsLastPart(String isLastPart) {
            this.isLastPart = isLastPart;
        }

        public String getParentPartId() {
            return parentPartId;
        }

        public void setParentPartId(String parentPartId) {
            this.parentPartId = parentPartId;
        }

        public String getPartLevel() {
            return partLevel;
        }

        public void setPartLevel(String partLevel) {
            this.partLevel = partLevel;
        }

        public String getPartName() {
            return partName;
        }

        public void setPartName(String partName) {
            this.partName = partName;
        }
    }
}
