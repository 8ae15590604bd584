/*
 * Typed reply for a page of a doctor's articles: BaseEntity's body type is Param, whose result
 * list holds ArticleBean summaries. Only ArticleBean is Serializable, so one summary can be put
 * into an Intent or Bundle and passed on, while Param cannot.
 */
package com.taltalio.jyt.doctor.bean;

import com.lorvivan.ehui.http.base.BaseEntity;
import java.io.Serializable;
import java.util.List;

/**
 * @Description: 医生科普文章列表（portal.app.getArticleList）
 * param.result 是当前页的文章，为 null 表示该医生没有文章。
 */
public class ArticleResponseEntity extends BaseEntity<ArticleResponseEntity.Param> {
    /**
     * 一页文章
     */
    public static class Param {

        private List<ArticleBean> result; // 文章列表

        public List<ArticleBean> getResult() {
            return result;
        }
    }

    /**
     * 一篇文章的摘要。releaseDate 形如 2020-03-01，releaseTime 形如 10:30。
     */
    public static class ArticleBean implements Serializable {

        private String articleId; // 文章id
        private String articleTitle; // 标题
        private String coverImage; // 封面图地址，为空时不显示封面
        private String releaseDate; // 发布日期
        private String releaseTime; // 发布时间
        /**
         * As a primitive int it defaults to 0, never null, when nothing sets it.
         */
        private int readNum; // 阅读量

        public String getArticleId() {
            return articleId;
        }

        public String getArticleTitle() {
            return articleTitle;
        }

        public String getCoverImage() {
            return coverImage;
        }

        public String getReleaseDate() {
            return releaseDate;
        }

        public String getReleaseTime() {
            return releaseTime;
        }

        public int getReadNum() {
            return readNum;
        }
    }
}
