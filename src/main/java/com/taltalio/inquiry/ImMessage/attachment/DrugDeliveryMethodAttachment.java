/*
 * Carries the data of one custom chat-message attachment and converts it between its fields and a
 * JSON object. parseData fills the fields from incoming JSON: title, orderNo, cardType and text
 * come from the top level of data, while the mailing, self-pickup and key values come from the
 * object that contentOf returns for the same data. packData goes the other way and writes all of
 * its keys, content included, into one new flat object. The getters and setters give view code
 * direct access to each field.
 */
package com.taltalio.inquiry.ImMessage.attachment;

import com.alibaba.fastjson.JSONObject;
import com.taltalio.inquiry.ImMessage.CustomAttachment;

public class DrugDeliveryMethodAttachment extends CustomAttachment {


    private String title;
    private String cardType;
    private String content;
    private String text;
    private String key;

    private String url;
    private String mailingUrl;
    private String mailingAlter;//邮寄提示语
    private String mailingValue;//邮寄按钮值
    private String mailingName;//邮寄名称
    private String selfValue;//到院自取按钮值
    private String selfName;//到院自取名称

    public DrugDeliveryMethodAttachment() {
        // The base class receives 303002 as this attachment's type code.
        super(303002);
    }

    @Override
    protected void parseData(JSONObject data) {
        title = data.getString("title");
        // orderNo is not declared in this class, so it is a field inherited from CustomAttachment
        // and also visible to the base class.
        orderNo = data.getString("orderNo");
        cardType = data.getString("cardType");
        text = data.getString("text");
        // The values below come from whatever object contentOf returns for data, not from data
        // itself.
        JSONObject contentJson = contentOf(data);
        mailingUrl = contentJson.getString("mailingUrl");
        mailingAlter= contentJson.getString("mailingAlter");
        mailingValue= contentJson.getString("mailingValue");
        mailingName= contentJson.getString("mailingName");
        selfValue= contentJson.getString("selfValue");
        selfName= contentJson.getString("selfName");
        key= contentJson.getString("key");

    }

    @Override
    protected JSONObject packData() {
        // The mailing, self-pickup and key values are written at the same level as title and
        // orderNo, not under a nested object.
        JSONObject data = new JSONObject();
        data.put("title", title);
        data.put("orderNo", orderNo);
        data.put("cardType", cardType);
        data.put("text", text);
        data.put("content", content);
        data.put("mailingUrl", mailingUrl);
        data.put("mailingAlter", mailingAlter);
        data.put("mailingValue", mailingValue);
        data.put("mailingName", mailingName);
        data.put("selfValue", selfValue);
        data.put("selfName", selfName);
        data.put("key", key);
        return data;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMailingUrl() {
        return mailingUrl;
    }

    public void setMailingUrl(String mailingUrl) {
        this.mailingUrl = mailingUrl;
    }

    public String getMailingAlter() {
        return mailingAlter;
    }

    public void setMailingAlter(String mailingAlter) {
        this.mailingAlter = mailingAlter;
    }

    public String getMailingValue() {
        return mailingValue;
    }

    public void setMailingValue(String mailingValue) {
        this.mailingValue = mailingValue;
    }

    public String getMailingName() {
        return mailingName;
    }

    public void setMailingName(String mailingName) {
        this.mailingName = mailingName;
    }

    public String getSelfValue() {
        return selfValue;
    }

    public void setSelfValue(String selfValue) {
        this.selfValue = selfValue;
    }

    public String getSelfName() {
        return selfName;
    }

    public void setSelfName(String selfName) {
        this.selfName = selfName;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
