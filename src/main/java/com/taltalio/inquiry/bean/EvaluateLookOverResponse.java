/*
 * Holds a list of answered evaluation items. Each item joins its own id, type, title and content
 * with the one score that was given, that score's id, description and remark, and its labels. The
 * labels reuse EvaluateSummaryResponse.LabelsBean, so the form and the answered view share one
 * label type, including its checked flag. Every member only stores what was set.
 */
package com.taltalio.inquiry.bean;

import java.io.Serializable;
import java.util.List;

/**
 * An evaluation already given, item by item.
 */
public class EvaluateLookOverResponse implements Serializable {

    /**
     * setItems stores the reference without copying, so later changes to the passed list show
     * through getItems; the list may also be null or empty.
     */
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * One answered item: its score with description, remark and labels, or the text of a type "2" item.
     */
    public static class ItemsBean implements Serializable {

        /**
         * Starts at 0 until set, so 0 cannot tell an unset item from one whose id really is 0.
         */
        private int itemId;
        private String type;
        private String title;
        private String content;
        /**
         * An int here, while EvaluateSummaryResponse.ScoresBean keeps score as a String, so moving
         * a value between the two needs a conversion.
         */
        private int score;
        /**
         * A String like ScoresBean.scoreId, so matching an answered score to a form choice uses
         * equals.
         */
        private String scoreId;
        private String description;
        private String remark;
        private List<EvaluateSummaryResponse.LabelsBean> labels;

        public int getItemId() {
            return itemId;
        }

        public void setItemId(int itemId) {
            this.itemId = itemId;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public String getScoreId() {
            return scoreId;
        }

        public void setScoreId(String scoreId) {
            this.scoreId = scoreId;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public List<EvaluateSummaryResponse.LabelsBean> getLabels() {
            return labels;
        }

        public void setLabels(List<EvaluateSummaryResponse.LabelsBean> labels) {
            this.labels = labels;
        }
    }
}
