/*
 * Picture button: once PickImageAction supplies a picked file, onPicked builds an image message, a
 * chat-room message when the container's session is a chat room and otherwise a regular one for
 * the current session type. It attaches order fields as a remote extension when the order record
 * exists, then sends the message.
 */
package com.taltalio.inquiry.uikit.business.session.actions;

import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.bean.InquiryOrder;
import com.taltalio.inquiry.bean.InquiryOrderDetail;
import com.taltalio.inquiry.constant.UrlConstant;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 发送图片消息
 */
public class ImageAction extends PickImageAction {
    InquiryOrder inquiryOrder;
    InquiryOrderDetail mOrderDetail;

    public ImageAction(InquiryOrderDetail orderDetail) {
        super(R.drawable.inquiry_p2p_action_image, "图片", true);
        this.mOrderDetail = orderDetail;
        // getRecord is called at construction, so orderDetail must be non-null; the record it
        // returns may be null.
        this.inquiryOrder = orderDetail.getRecord();
    }

    @Override
    protected void onPicked(File file) {
        IMMessage message;
        // A null container falls through to the regular builder.
        if (getContainer() != null && getContainer().sessionType == SessionTypeEnum.ChatRoom) {
            // The file's own name is passed as the image's display name.
            message = ChatRoomMessageBuilder.createChatRoomImageMessage(getAccount(), file, file.getName());
        } else {
            message = MessageBuilder.createImageMessage(getAccount(), getSessionType(), file, file.getName());
        }

        // Without a record the message is still sent, only without the extension.
        if (inquiryOrder != null) {

            // Example: the record's status, id and consult type land under consultStatus, orderNo
            // and consultType.
            Map<String, Object> extension = new HashMap<>();
            extension.put("consultStatus",inquiryOrder.getStatus());
            extension.put("orderNo",inquiryOrder.getId());
            extension.put("consultType",inquiryOrder.getConsultType());
            extension.put("platId", UrlConstant.PLAT_ID);

            extension.put("consultGiveType",mOrderDetail.getConsultGiveType());
            // Only this value is converted to its string form; the others keep the types their
            // getters return.
            extension.put("consultGiveValue",String.valueOf(mOrderDetail.getConsultGiveValue()));
            extension.put("consultGiveId",mOrderDetail.getConsultGiveId());

            message.setRemoteExtension(extension);
        }
        // Reached on both paths, with or without the extension.
        sendMessage(message);
    }
}
