package com.taltalio.inquiry.uikit.business.session.fragment;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.View;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.taltalio.inquiry.bean.InquiryOrderDetail;
import com.taltalio.inquiry.bean.MessageAction;
import com.taltalio.inquiry.task.CustomFragment;
import com.taltalio.inquiry.uikit.api.model.session.SessionCustomization;
import com.taltalio.inquiry.uikit.business.ait.AitManager;
import com.taltalio.inquiry.uikit.business.session.actions.BaseAction;
import com.taltalio.inquiry.uikit.business.session.module.Container;
import com.taltalio.inquiry.uikit.business.session.module.ModuleProxy;
import com.taltalio.inquiry.uikit.business.session.module.input.InputPanel;
import com.taltalio.inquiry.uikit.business.session.module.list.MessageListPanelEx;
import com.taltalio.inquiry.uikit.common.ToastHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The message part of a chat screen: the message list panel, the input panel and the order's
 * status bar. Subclasses (patient, doctor) build the panels and the action list from the order;
 * this base sends what the panels hand it and routes action results back.
 */
public abstract class MessageFragment extends CustomFragment implements ModuleProxy {

    protected View rootView;

    protected String sessionId;
    protected SessionTypeEnum sessionType;
    protected SessionCustomization customization;

    protected Container container;
    protected InputPanel inputPanel;
    protected MessageListPanelEx messageListPanel;
    protected AitManager aitManager;

    /** Extra input actions the server listed for the order's consult type. */
    protected List<MessageAction> messageActions = new ArrayList<>();

    /** Status bar: consult type, status and its time. */
    protected TextView mTvStatus;
    protected TextView mTvStatusTip1;
    protected TextView mTvStatusTip2;
    protected LinearLayout mLlStatus;

    private int containerId;
    private boolean destroyed;

    /**
     * Read receipts of the session: the list marks the messages the other side has read.
     */
    protected Observer<List<MessageReceipt>> messageReceiptObserver = new Observer<List<MessageReceipt>>() {
        @Override
        public void onEvent(List<MessageReceipt> receipts) {
            if (messageListPanel != null) {
                messageListPanel.receiveReceipt();
            }
        }
    };

    /**
     * Input actions for the order (orderDetail may be null before the order is loaded); none
     * unless the screen has some.
     */
    protected List<BaseAction> getActionList(InquiryOrderDetail orderDetail) {
        return new ArrayList<>();
    }

    /** The view of the activity this fragment is put in. */
    public int getContainerId() {
        return containerId;
    }

    public void setContainerId(int containerId) {
        this.containerId = containerId;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (messageListPanel != null) {
            messageListPanel.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (messageListPanel != null) {
            messageListPanel.onPause();
        }
        if (inputPanel != null) {
            inputPanel.onPause();
        }
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        super.onDestroy();
        if (messageListPanel != null) {
            messageListPanel.onDestroy();
        }
    }

    /**
     * Back closes an open action panel or keyboard first.
     */
    public boolean onBackPressed() {
        return inputPanel != null && inputPanel.collapse(true);
    }

    /**
     * Puts a taken-back text into the input box again.
     */
    public void reEditMessage(String text) {
        if (inputPanel != null) {
            inputPanel.reEditMessage(text);
        }
    }

    /**
     * Whether a message may be sent now; the team chat narrows this down.
     */
    public boolean isAllowSendMessage(IMMessage message) {
        return true;
    }

    /**
     * Called after each message this side sent; the doctor side counts given replies here.
     */
    protected void upDateSendMsg() {
    }

    // ---- ModuleProxy ----

    @Override
    public boolean sendMessage(IMMessage message) {
        if (!isAllowSendMessage(message)) {
            return false;
        }
        NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                if (messageListPanel != null) {
                    messageListPanel.onMsgSend(message);
                }
            }

            @Override
            public void onFailed(int code) {
                if (messageListPanel != null) {
                    messageListPanel.onMsgSend(message);
                }
                if (getActivity() != null) {
                    ToastHelper.showToast(getActivity(), "消息发送失败：" + code);
                }
            }

            @Override
            public void onException(Throwable exception) {
                onFailed(-1);
            }
        });
        if (messageListPanel != null) {
            messageListPanel.onMsgSend(message);
        }
        if (aitManager != null) {
            aitManager.reset();
        }
        upDateSendMsg();
        return true;
    }

    @Override
    public void onInputPanelExpand() {
        if (messageListPanel != null) {
            messageListPanel.scrollToBottom();
        }
    }

    @Override
    public void shouldCollapseInputPanel() {
        if (inputPanel != null) {
            inputPanel.collapse(false);
        }
    }

    @Override
    public boolean isLongClickEnabled() {
        return true;
    }

    @Override
    public void onItemFooterClick(IMMessage message) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (inputPanel != null) {
            inputPanel.onActivityResult(requestCode, resultCode, data);
        }
    }
}
