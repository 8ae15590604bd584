/*
 * Typed reply for an article's detail: BaseEntity's body type is Param, whose result list holds
 * ResultBean items, each carrying only the HTML body text. Both nested classes are static and have
 * getters only.
 */
package com.taltalio.jyt.doctor.bean;

import com.lorvivan.ehui.http.base.BaseEntity;
import java.util.List;

/**
 * @Description: 科普文章详情（portal.app.getArticleInfo）
 * param.result 通常只有一项，其 articleContent 是文章正文（HTML）。
 */
public class ArticleDetailResponseEntity extends BaseEntity<ArticleDetailResponseEntity.Param> {
    /**
     * 文章详情
     */
    public static class Param {

        private List<ResultBean> result; // 详情列表

        public List<ResultBean> getResult() {
            return result;
        }
    }

    /**
     * 文章正文
     */
    public static class ResultBean {

        private String articleContent; // 正文（HTML）

        public String getArticleContent() {
            return articleContent;
        }
    }
}
