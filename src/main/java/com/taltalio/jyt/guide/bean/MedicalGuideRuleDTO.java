package com.taltalio.jyt.guide.bean;

import com.taltalio.jyt.base.BaseBean;

/**
 * @Description: 就诊须知（app.findMedicalGuideRuleApp 列表中的一项）
 * ruleContent 是 HTML，createTime 是 yyyyMMddHHmmss 形式的时间。
 */
public class MedicalGuideRuleDTO extends BaseBean {

    private String ruleName; // 须知标题
    private String ruleContent; // 须知内容（HTML）
    private String ruleUrl; // 配图路径
    private String createTime; // 发布时间

    public String getRuleName() {
        return ruleName;
    }

    public String getRuleContent() {
        return ruleContent;
    }

    public String getRuleUrl() {
        return ruleUrl;
    }

    public String getCreateTime() {
        return createTime;
    }
}
