/*
 * Serializable holder of four string values: url, signNo, finInsCode and content. It has plain
 * getters and setters with no checks or defaults, so each field reads as null until it is set, and
 * setting one never touches the others.
 */
package com.lanrifen.ecpaysdk.bean;

import java.io.Serializable;

public class BankBindH5Bean implements Serializable{

    private String url;
    private String signNo;
    private String finInsCode;
    private String content;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSignNo() {
        return signNo;
    }

    public void setSignNo(String signNo) {
        this.signNo = signNo;
    }

    public String getFinInsCode() {
        return finInsCode;
    }

    public void setFinInsCode(String finInsCode) {
        this.finInsCode = finInsCode;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
