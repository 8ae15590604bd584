/*
 * Models the evaluation response in two levels. param holds one page of EvaluateEntity items plus
 * the rate, and each item carries the reviewer, a sex code, a star level, time text and review
 * text. The rate stays as display text rather than a number.
 */
package com.taltalio.jyt.doctor.bean;

import com.lorvivan.ehui.http.base.BaseEntity;
import java.util.List;

/**
 * @Description: 患者对医生的评价（portal.app.getEvaluateList）
 * param.list 是当前页的评价，param.rate 是好评率，如 98%。
 */
public class EvaluateResponseEntity extends BaseEntity<EvaluateResponseEntity.Param> {
    /**
     * 一页评价和好评率
     */
    public static class Param {

        private List<EvaluateEntity> list; // 评价列表
        private String rate; // 好评率

        public List<EvaluateEntity> getList() {
            return list;
        }

        public String getRate() {
            return rate;
        }
    }

    /**
     * 一条评价。sex 为 1 是男；evaluateLevel 是 1 到 5 的星级；createTime 是 yyyyMMddHHmmss 形式的时间。
     */
    public static class EvaluateEntity {

        private String name; // 评价人
        private String sex; // 性别
        /**
         * An int, unlike the other fields, so a value that is never set reads as 0 rather than
         * null.
         */
        private int evaluateLevel; // 星级
        private String createTime; // 评价时间
        private String evaluate; // 评价内容

        public String getName() {
            return name;
        }

        public String getSex() {
            return sex;
        }

        public int getEvaluateLevel() {
            return evaluateLevel;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getEvaluate() {
            return evaluate;
        }
    }
}
