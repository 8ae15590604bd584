package com.taltalio.inquiry.uikit.business.session.helper;

import android.text.TextUtils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Message bookkeeping shared by the chat screens.
 */
public class MessageHelper {

    private static MessageHelper instance;

    /** Messages whose take-back is already noted, so one take-back gives one tip. */
    private final Set<String> revokedUuids = new HashSet<>();

    public static MessageHelper getInstance() {
        if (instance == null) {
            instance = new MessageHelper();
        }
        return instance;
    }

    /**
     * Puts a tip in the message's session in place of a message that was taken back. When this
     * account took it back, a text can be edited again ("重新编辑"): the tip keeps the text under
     * "revokeMsg" in its remote extension.
     */
    public synchronized void onRevokeMessage(IMMessage message, String revokeAccount) {
        if (message == null || !revokedUuids.add(message.getUuid())) {
            return;
        }
        boolean mine = !TextUtils.isEmpty(revokeAccount) && revokeAccount.equals(message.getFromAccount());
        IMMessage tip = MessageBuilder.createTipMessage(message.getSessionId(), message.getSessionType());
        if (mine) {
            if (message.getMsgType() == MsgTypeEnum.text) {
                tip.setContent("你撤回了一条消息 重新编辑");
                Map<String, Object> extension = new HashMap<>();
                extension.put("revokeMsg", message.getContent());
                tip.setRemoteExtension(extension);
            } else {
                tip.setContent("你撤回了一条消息");
            }
        } else {
            tip.setContent("对方撤回了一条消息");
        }
        NIMClient.getService(MsgService.class).saveMessageToLocal(tip, true);
    }
}
