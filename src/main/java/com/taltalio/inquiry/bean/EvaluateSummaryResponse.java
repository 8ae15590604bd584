/*
 * Models an evaluation form as a tree: a list of items, each item with a list of scores, and each
 * score with a list of labels. Each item also holds lookOver and checkedScoreItem, and each label
 * holds a checked flag. These are mutable state kept beside the offered data, so one object tree
 * carries both the choices and what was picked. isRatingBarType is the only method that computes
 * anything; every other method just reads or writes a field.
 */
package com.taltalio.inquiry.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The evaluation form: its items, each rated by choosing one of its scores (a type "1" item) or answered with text.
 */
public class EvaluateSummaryResponse implements Serializable {

    /**
     * Stored by reference without a copy, and may be null.
     */
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * One item of the form; checkedScoreItem is the chosen score, counted from 1; lookOver marks an item shown read-only.
     */
    public static class ItemsBean implements Serializable {

        private int itemId;
        private String type;
        private String title;
        private String content;
        /**
         * False until set, so an item counts as editable unless something sets this flag.
         */
        private boolean lookOver;
        /**
         * Starts at 0 until set. Nothing here ties it to the size of scores, so a caller that uses
         * it to index scores must check the bounds first.
         */
        private int checkedScoreItem;
        private List<ScoresBean> scores;

        /**
         * Items of type "1" are rated by choosing a score; type "2" asks for text.
         */
        public boolean isRatingBarType() {
            // Calling equals on the constant avoids a NullPointerException when type is null. A
            // null type, or any value other than "1" such as "2", makes this return false.
            return "1".equals(type);
        }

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

        public boolean isLookOver() {
            return lookOver;
        }

        public void setLookOver(boolean lookOver) {
            this.lookOver = lookOver;
        }

        public int getCheckedScoreItem() {
            return checkedScoreItem;
        }

        public void setCheckedScoreItem(int checkedScoreItem) {
            this.checkedScoreItem = checkedScoreItem;
        }

        public List<ScoresBean> getScores() {
            return scores;
        }

        public void setScores(List<ScoresBean> scores) {
            this.scores = scores;
        }
    }

    /**
     * One score of an item with its description and the labels offered with it.
     */
    public static class ScoresBean implements Serializable {

        private String scoreId;
        /**
         * A String here but an int in EvaluateLookOverResponse.ItemsBean, so using it as a number
         * means parsing it and guarding against null.
         */
        private String score;
        private String description;
        private String remark;
        /**
         * Each score carries its own label list, so the labels offered change with the chosen
         * score.
         */
        private List<LabelsBean> labels;

        public String getScoreId() {
            return scoreId;
        }

        public void setScoreId(String scoreId) {
            this.scoreId = scoreId;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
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

        public List<LabelsBean> getLabels() {
            return labels;
        }

        public void setLabels(List<LabelsBean> labels) {
            this.labels = labels;
        }
    }

    /**
     * A label the patient may tick under a score.
     */
    public static class LabelsBean implements Serializable {

        private int labelId;
        private String labelName;
        /**
         * False until set; setChecked toggles it in place on the shared label object, so every
         * holder of that label sees the change.
         */
        private boolean checked;

        public int getLabelId() {
            return labelId;
        }

        public void setLabelId(int labelId) {
            this.labelId = labelId;
        }

        public String getLabelName() {
            return labelName;
        }

        public void setLabelName(String labelName) {
            this.labelName = labelName;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
