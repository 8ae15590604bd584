package com.taltalio.inquiry.uikit.business.session.actions;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.taltalio.inquiry.uikit.business.session.module.Container;

import java.io.Serializable;

/**
 * One action of the chat input panel ("更多"): an icon, a title and what a tap does. The panel
 * hands each action its container and index; an action that opens a screen for a result gets the
 * result back through onActivityResult with its own request code.
 */
public abstract class BaseAction implements Serializable {

    private final int iconResId;
    private final String title;

    private transient Container container;
    private transient int index;

    protected BaseAction(int iconResId, String title) {
        this.iconResId = iconResId;
        this.title = title;
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getTitle() {
        return title;
    }

    public Container getContainer() {
        return container;
    }

    public void setContainer(Container container) {
        this.container = container;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public Activity getActivity() {
        return container == null ? null : container.activity;
    }

    /** The other side of the chat. */
    public String getAccount() {
        return container == null ? null : container.account;
    }

    public SessionTypeEnum getSessionType() {
        return container == null ? SessionTypeEnum.P2P : container.sessionType;
    }

    /**
     * Sends the message through the chat screen, which also shows it in the list.
     */
    protected void sendMessage(IMMessage message) {
        if (container != null && container.proxy != null) {
            container.proxy.sendMessage(message);
        }
    }

    /**
     * A request code of this action's own: the action's place in the panel in the high byte,
     * requestCode (0..255) in the low one.
     */
    protected int makeRequestCode(int requestCode) {
        return ((index + 1) << 8) + (requestCode & 0xff);
    }

    /**
     * Opens a screen whose result comes back to onActivityResult of this action.
     */
    protected void startActivityForResult(Intent intent, int requestCode) {
        if (container == null) {
            return;
        }
        if (container.proxy instanceof Fragment) {
            ((Fragment) container.proxy).startActivityForResult(intent, makeRequestCode(requestCode));
        } else if (container.activity != null) {
            container.activity.startActivityForResult(intent, makeRequestCode(requestCode));
        }
    }

    /**
     * The result of a screen opened by this action; requestCode is the code the action gave.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public abstract void onClick();
}
