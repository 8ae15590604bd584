package com.taltalio.inquiry.ImMessage.attachment;

import com.alibaba.fastjson.JSONObject;
import com.taltalio.inquiry.ImMessage.CustomAttachment;
import com.taltalio.inquiry.ImMessage.CustomAttachmentType;

/**
 * A card (303002) of a kind without its own holder: its title, card type, link and content, which
 * is text or an object with a "msg".
 */
public class CommonCardAttachment extends CustomAttachment {

    private String title;
    private String cardType;
    private String url;
    private Object content;

    public CommonCardAttachment() {
        super(CustomAttachmentType.IM_COMMON_CARD_TYPE);
    }

    @Override
    protected void parseData(JSONObject data) {
        title = data.getString("title");
        cardType = data.getString("cardType");
        url = data.getString("url");
        content = data.get("content");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("title", title);
        data.put("cardType", cardType);
        data.put("url", url);
        data.put("content", content);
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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** A String, or a JSONObject with the card's "msg". */
    public Object getContent() {
        return content;
    }

    public void setContent(Object content) {
        this.content = content;
    }
}
