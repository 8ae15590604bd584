/*
 * Holds the agreement version, two document addresses and the nested Rule that carries the popup
 * text; every field has a getter only. Rule is a static nested class, so it can be used without an
 * outer UserAgreement.
 */
package com.taltalio.jyt.base.bean;

/**
 * 用户服务协议与隐私政策（app.getMedicalAgreement）
 */
public class UserAgreement extends BaseBean {
    private String version;
    private String userAgreementUrl;
    private String privacyAgreementUrl;
    private Rule rule;

    public String getVersion() {
        return version;
    }

    public String getUserAgreementUrl() {
        return userAgreementUrl;
    }

    public String getPrivacyAgreementUrl() {
        return privacyAgreementUrl;
    }

    public Rule getRule() {
        return rule;
    }

    /**
     * 协议弹窗内容：note为标题，ruleContent为带链接的HTML正文
     */
    public static class Rule extends BaseBean {
        private String note;
        private String ruleContent;

        public String getNote() {
            return note;
        }

        public String getRuleContent() {
            return ruleContent;
        }
    }
}
