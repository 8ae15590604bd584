/*
 * Part of the NetEase IM SDK stand-in (com.netease.nimlib.sdk): MsgService and MsgServiceObserve
 * over this process's memory. A sent message is stored as sent by the logged-in account and handed
 * to this device's own receive observers on the main thread; history and recent contacts are read
 * from the stored messages. Nothing comes from an IM server, so no receipts or custom
 * notifications arrive.
 */
package com.netease.nimlib.sdk.local;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LocalMsgService implements MsgService, MsgServiceObserve {

    /**
     * Failure code of a send while no account is logged in.
     */
    public static final int CODE_NOT_LOGGED_IN = 1000;

    /**
     * Failure code of a revoke of a message that is not stored.
     */
    public static final int CODE_NO_SUCH_MESSAGE = 404;

    public static final LocalMsgService INSTANCE = new LocalMsgService();

    private static long lastTime;

    /** Stored messages, oldest first. */
    private final List<IMMessage> messages = new ArrayList<>();

    private final List<Observer<List<IMMessage>>> receiveObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<List<MessageReceipt>>> receiptObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<RevokeMsgNotification>> revokeObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<CustomNotification>> notificationObservers = new CopyOnWriteArrayList<>();

    /**
     * Kept as registered. Messages here travel as objects with their attachments, never as JSON,
     * so nothing needs parsing.
     */
    private volatile MsgAttachmentParser attachmentParser;

    private LocalMsgService() {
    }

    /**
     * The current time in milliseconds, always later than the last value handed out, so stored
     * messages keep their order.
     */
    static synchronized long nextTime() {
        lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
        return lastTime;
    }

    /**
     * Back to the state of a new process: no stored messages, observers or parser.
     */
    public void reset() {
        synchronized (messages) {
            messages.clear();
        }
        receiveObservers.clear();
        receiptObservers.clear();
        revokeObservers.clear();
        notificationObservers.clear();
        attachmentParser = null;
    }

    // ---------------------------------------------------------------- MsgService

    @Override
    public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        attachmentParser = parser;
    }

    @Override
    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        LocalIMMessage local = asLocal(message);
        String account = LocalAuthService.currentAccount();
        if (account == null) {
            local.setStatus(MsgStatusEnum.fail);
            return LocalFuture.failed(CODE_NOT_LOGGED_IN);
        }
        local.setFromAccount(account);
        local.setDirect(MsgDirectionEnum.Out);
        local.setTime(nextTime());
        local.setStatus(MsgStatusEnum.success);
        store(local);
        deliver(local);
        return LocalFuture.success(null);
    }

    @Override
    public InvocationFuture<Void> saveMessageToLocal(IMMessage message, boolean notify) {
        LocalIMMessage local = asLocal(message);
        if (local.getFromAccount() == null) {
            local.setFromAccount(LocalAuthService.currentAccount());
        }
        local.setStatus(MsgStatusEnum.success);
        store(local);
        if (notify) {
            deliver(local);
        }
        return LocalFuture.success(null);
    }

    @Override
    public InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction,
                                                                int limit, boolean asc) {
        boolean older = direction != QueryDirectionEnum.QUERY_NEW;
        long anchorTime = anchor.getTime();
        if (older && anchorTime == 0) {
            anchorTime = Long.MAX_VALUE;
        }
        List<IMMessage> found = new ArrayList<>();
        synchronized (messages) {
            for (IMMessage message : messages) {
                if (!sameSession(message, anchor.getSessionId(), anchor.getSessionType())
                        || message.getUuid().equals(anchor.getUuid())) {
                    continue;
                }
                if (older ? message.getTime() < anchorTime : message.getTime() > anchorTime) {
                    found.add(message);
                }
            }
        }
        // found is oldest first; keep the messages nearest the anchor.
        if (limit > 0 && found.size() > limit) {
            found = older ? new ArrayList<>(found.subList(found.size() - limit, found.size()))
                    : new ArrayList<>(found.subList(0, limit));
        }
        if (!asc) {
            Collections.reverse(found);
        }
        return LocalFuture.success(found);
    }

    @Override
    public InvocationFuture<List<RecentContact>> queryRecentContacts() {
        Map<String, IMMessage> newest = new LinkedHashMap<>();
        synchronized (messages) {
            for (IMMessage message : messages) {
                // Later messages replace earlier ones of the same session.
                newest.put(message.getSessionType() + "/" + message.getSessionId(), message);
            }
        }
        List<RecentContact> contacts = new ArrayList<>();
        for (IMMessage message : newest.values()) {
            contacts.add(new Contact(message));
        }
        Collections.sort(contacts, new Comparator<RecentContact>() {
            @Override
            public int compare(RecentContact a, RecentContact b) {
                return Long.compare(b.getTime(), a.getTime());
            }
        });
        return LocalFuture.success(contacts);
    }

    @Override
    public InvocationFuture<Void> revokeMessage(IMMessage message) {
        boolean removed;
        synchronized (messages) {
            removed = messages.remove(message);
        }
        if (!removed) {
            return LocalFuture.failed(CODE_NO_SUCH_MESSAGE);
        }
        final RevokeMsgNotification notification = new RevokeMsgNotification(message);
        LocalFuture.postToMain(new Runnable() {
            @Override
            public void run() {
                for (Observer<RevokeMsgNotification> observer : revokeObservers) {
                    observer.onEvent(notification);
                }
            }
        });
        return LocalFuture.success(null);
    }

    // ---------------------------------------------------------------- MsgServiceObserve

    @Override
    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        toggle(receiveObservers, observer, register);
    }

    @Override
    public void observeMessageReceipt(Observer<List<MessageReceipt>> observer, boolean register) {
        toggle(receiptObservers, observer, register);
    }

    @Override
    public void observeRevokeMessage(Observer<RevokeMsgNotification> observer, boolean register) {
        toggle(revokeObservers, observer, register);
    }

    @Override
    public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
        toggle(notificationObservers, observer, register);
    }

    // ---------------------------------------------------------------- internals

    private static <T> void toggle(List<Observer<T>> observers, Observer<T> observer, boolean register) {
        if (observer == null) {
            return;
        }
        if (register) {
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
        } else {
            observers.remove(observer);
        }
    }

    private static LocalIMMessage asLocal(IMMessage message) {
        if (!(message instanceof LocalIMMessage)) {
            throw new IllegalArgumentException("not a message made by MessageBuilder: " + message);
        }
        return (LocalIMMessage) message;
    }

    private static boolean sameSession(IMMessage message, String sessionId, SessionTypeEnum sessionType) {
        return message.getSessionType() == sessionType
                && (sessionId == null ? message.getSessionId() == null : sessionId.equals(message.getSessionId()));
    }

    /**
     * Stores the message at the end, replacing an earlier copy of it (a resend).
     */
    private void store(IMMessage message) {
        synchronized (messages) {
            messages.remove(message);
            messages.add(message);
        }
    }

    /**
     * Hands the message to every receive observer on the main thread, each in a list of its own
     * (observers may remove items from the list they get).
     */
    private void deliver(final IMMessage message) {
        LocalFuture.postToMain(new Runnable() {
            @Override
            public void run() {
                for (Observer<List<IMMessage>> observer : receiveObservers) {
                    List<IMMessage> list = new ArrayList<>();
                    list.add(message);
                    observer.onEvent(list);
                }
            }
        });
    }

    /**
     * A session as listed by queryRecentContacts, read from its newest message.
     */
    private static final class Contact implements RecentContact {

        private final IMMessage last;

        Contact(IMMessage last) {
            this.last = last;
        }

        @Override
        public String getContactId() {
            return last.getSessionId();
        }

        @Override
        public SessionTypeEnum getSessionType() {
            return last.getSessionType();
        }

        @Override
        public String getFromAccount() {
            return last.getFromAccount();
        }

        @Override
        public MsgTypeEnum getMsgType() {
            return last.getMsgType();
        }

        @Override
        public String getContent() {
            return last.getContent();
        }

        @Override
        public MsgAttachment getAttachment() {
            return last.getAttachment();
        }

        @Override
        public long getTime() {
            return last.getTime();
        }
    }
}
