/*
 * Models the FAQ list answer as a BaseEntity whose payload is a list of Param entries, one per
 * question. The only extra field is parentCateId, which the caller sets after the response
 * arrives, so the list and the category it was asked for travel together.
 */
package com.taltalio.jyt.mine.bean;

import com.lorvivan.ehui.http.base.BaseEntity;

import java.util.List;

/**
 * 常见问题列表返回参数
 */
public class FaqSummaryResponseEntity extends BaseEntity<List<FaqSummaryResponseEntity.Param>> {
    /**
     * 所请求的分类id（"redian" 为热点），由请求方填入，不在返回数据里
     */
    private String parentCateId;

    public String getParentCateId() {
        return parentCateId;
    }

    public void setParentCateId(String parentCateId) {
        this.parentCateId = parentCateId;
    }

    /**
     * id       问题id
     * question 问题
     * answer   回答(html)
     * url      有值时打开网页而不显示回答
     */
    public static class Param {
        private String id;
        private String question;
        /**
         * Holds HTML, so it needs an HTML-aware view to show correctly rather than being set as
         * plain text.
         */
        private String answer;
        /**
         * Takes priority over answer when it is non-empty, so a screen showing an entry checks
         * this first.
         */
        private String url;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getQuestion() {
            return question;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
