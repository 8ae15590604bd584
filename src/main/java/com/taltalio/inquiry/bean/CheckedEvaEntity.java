package com.taltalio.inquiry.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One answered item of an evaluation as it is submitted: the item, its type ("1" rated, "2" text), the chosen score and labels, or the text.
 */
public class CheckedEvaEntity implements Serializable {

    private int itemId;
    private String type;
    private String scoreId;
    private List<Integer> labels;
    private String content;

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

    public String getScoreId() {
        return scoreId;
    }

    public void setScoreId(String scoreId) {
        this.scoreId = scoreId;
    }

    public List<Integer> getLabels() {
        return labels;
    }

    public void setLabels(List<Integer> labels) {
        this.labels = labels;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
