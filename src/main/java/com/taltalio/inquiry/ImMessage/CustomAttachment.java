package com.taltalio.inquiry.ImMessage;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * A custom message of the inquiry: its type code (CustomAttachmentType) and the order it belongs
 * to, with its data read from and written to the JSON body of the message
 * (CustomAttachParser's envelope {type, orderNo, body}).
 */
public abstract class CustomAttachment implements MsgAttachment {

    protected int type;
    protected String orderNo;

    protected CustomAttachment(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * Reads the message body; a missing body leaves every field unset.
     */
    public void fromJson(JSONObject data) {
        if (data != null) {
            parseData(data);
        }
    }

    @Override
    public String toJson(boolean send) {
        JSONObject envelope = JSON.parseObject(CustomAttachParser.packData(type, packData()));
        if (orderNo != null) {
            envelope.put("orderNo", orderNo);
        }
        return envelope.toJSONString();
    }

    protected abstract void parseData(JSONObject data);

    protected abstract JSONObject packData();

    /**
     * The card's own fields: a card body keeps them in its "content" object; a body without one
     * keeps them at its top level.
     */
    protected static JSONObject contentOf(JSONObject data) {
        Object content = data.get("content");
        return content instanceof JSONObject ? (JSONObject) content : data;
    }
}
