/*
 * Keeps everything in static fields: init has to run before getContext returns anything but null,
 * and getAccount stays null until setAccount is called. The online-state, robot and team providers
 * are fixed stubs that answer empty or null for every input, and enableOnlineState always reports
 * false. Message kinds are tied to view holders through two registrations: one map keyed by
 * attachment class, and a single holder for tips. getViewHolder resolves an attachment by walking
 * up its class chain, so a holder registered for a base attachment class also serves its
 * subclasses.
 */
package com.taltalio.inquiry.uikit.impl;

import android.content.Context;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.taltalio.inquiry.uikit.api.UIKitOptions;
import com.taltalio.inquiry.uikit.api.model.contact.ContactChangedObservable;
import com.taltalio.inquiry.uikit.api.model.main.OnlineStateChangeObservable;
import com.taltalio.inquiry.uikit.api.model.main.OnlineStateContentProvider;
import com.taltalio.inquiry.uikit.api.model.robot.RobotInfoProvider;
import com.taltalio.inquiry.uikit.api.model.team.TeamProvider;
import com.taltalio.inquiry.uikit.api.model.user.UserInfoObservable;
import com.taltalio.inquiry.uikit.business.session.viewholder.MsgViewHolderBase;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * State of the chat UI behind NimUIKit: options, the signed-in account, the observables the chat
 * screens listen to, and which view holder draws which kind of message.
 */
public class NimUIKitImpl {

    /**
     * Holds the application context, not the one passed in, so an activity given to init is not
     * kept alive here.
     */
    private static Context context;
    private static String account;
    private static final UIKitOptions options = new UIKitOptions();

    private static final UserInfoObservable userInfoObservable = new UserInfoObservable();
    private static final ContactChangedObservable contactChangedObservable = new ContactChangedObservable();
    private static final OnlineStateChangeObservable onlineStateChangeObservable = new OnlineStateChangeObservable();

    /**
     * Keyed by exact attachment class; getViewHolder supplies the superclass fallback.
     */
    private static final Map<Class<? extends MsgAttachment>, Class<? extends MsgViewHolderBase>> viewHolders =
            new LinkedHashMap<>();
    /**
     * Only one tip holder exists; a later registration replaces the earlier one.
     */
    private static Class<? extends MsgViewHolderBase> tipMsgViewHolder;

    /** No account of this app is shown with an online state. */
    private static final OnlineStateContentProvider onlineStateContentProvider = new OnlineStateContentProvider() {
        @Override
        public String getDetailDisplay(String account) {
            // Every account gets an empty detail text.
            return "";
        }
    };

    /** The inquiry chats have no robots. */
    private static final RobotInfoProvider robotInfoProvider = new RobotInfoProvider() {
        @Override
        public Object getRobotByAccount(String account) {
            return null;
        }
    };

    /** The inquiry chats are one-to-one; no team is known. */
    private static final TeamProvider teamProvider = new TeamProvider() {
        @Override
        public com.netease.nimlib.sdk.team.model.Team getTeamById(String teamId) {
            return null;
        }
    };

    public static void init(Context appContext) {
        // Calling init again replaces the stored context.
        context = appContext.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static String getAccount() {
        return account;
    }

    public static void setAccount(String account) {
        NimUIKitImpl.account = account;
    }

    public static UIKitOptions getOptions() {
        return options;
    }

    public static boolean enableOnlineState() {
        return false;
    }

    public static OnlineStateContentProvider getOnlineStateContentProvider() {
        return onlineStateContentProvider;
    }

    public static RobotInfoProvider getRobotInfoProvider() {
        return robotInfoProvider;
    }

    public static TeamProvider getTeamProvider() {
        return teamProvider;
    }

    public static UserInfoObservable getUserInfoObservable() {
        return userInfoObservable;
    }

    public static ContactChangedObservable getContactChangedObservable() {
        return contactChangedObservable;
    }

    public static OnlineStateChangeObservable getOnlineStateChangeObservable() {
        return onlineStateChangeObservable;
    }

    public static void registerMsgItemViewHolder(Class<? extends MsgAttachment> attach,
                                                 Class<? extends MsgViewHolderBase> viewHolder) {
        // Registering the same attachment class twice keeps only the last holder.
        viewHolders.put(attach, viewHolder);
    }

    public static void registerTipMsgViewHolder(Class<? extends MsgViewHolderBase> viewHolder) {
        tipMsgViewHolder = viewHolder;
    }

    /**
     * The holder registered for the attachment's class (or the nearest registered superclass),
     * or null.
     */
    public static Class<? extends MsgViewHolderBase> getViewHolder(MsgAttachment attachment) {
        // A message without an attachment has no holder here.
        if (attachment == null) {
            return null;
        }
        Class<?> clazz = attachment.getClass();
        // The walk follows superclasses only; interfaces an attachment implements are never looked
        // up. For example, if B extends A and only A is registered, B misses, then A matches. The
        // loop stops before Object, and ends on null when it reaches the top of the chain.
        while (clazz != null && clazz != Object.class) {
            Class<? extends MsgViewHolderBase> holder = viewHolders.get(clazz);
            if (holder != null) {
                return holder;
            }
            clazz = clazz.getSuperclass();
        }
        return null;
    }

    /**
     * Null until registerTipMsgViewHolder has been called.
     */
    public static Class<? extends MsgViewHolderBase> getTipMsgViewHolder() {
        return tipMsgViewHolder;
    }
}
