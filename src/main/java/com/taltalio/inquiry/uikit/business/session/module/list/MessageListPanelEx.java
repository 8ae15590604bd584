/*
 * Runs the message list of one chat session. The constructor wires a RecyclerView to a MsgAdapter
 * over the shared items list and loads the latest stored messages. The adapter's fetch-more
 * callback then pulls older pages anchored at the first item. The chat screen feeds in sent and
 * arriving messages through onMsgSend and onIncomingMessage, which keep only messages whose
 * session type and id match the container's. A revoke observer registered in init removes
 * taken-back rows until onDestroy unregisters it. A long press reaches confirmRevoke through the
 * adapter's event listener, and a confirmed revoke removes the row once the service succeeds.
 */
package com.taltalio.inquiry.uikit.business.session.module.list;

import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.uikit.business.session.helper.MessageHelper;
import com.taltalio.inquiry.uikit.business.session.module.Container;
import com.taltalio.inquiry.uikit.common.ToastHelper;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.taltalio.inquiry.uikit.api.NimUIKit;
import com.taltalio.inquiry.weight.RevokeMsgConfirmDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The message list of a chat screen: it loads the session's stored messages (older ones as the
 * user scrolls to the top), adds what this side sends and what arrives, drops what is taken back,
 * and offers to take back one's own messages on a long press.
 */
public class MessageListPanelEx {

    /**
     * Page size of every history query; a page shorter than this means the stored history is used
     * up, so fetching more is switched off.
     */
    private static final int LOAD_MESSAGE_COUNT = 20;

    /**
     * Session context (activity, account, session type, proxy); reload swaps it, and isMyMessage
     * and the callbacks read whichever one is current.
     */
    private Container container;
    private final View rootView;
    /**
     * Message the first load pages back from and then shows as the newest row; null starts from
     * the session's latest message.
     */
    private IMMessage anchor;
    private final boolean recordOnly;
    private final boolean remote;
    private final String orderId;

    private RecyclerView messageListView;
    /**
     * Backing list shared with the adapter, oldest first; every change here is followed by a
     * notify call so the RecyclerView stays in step with it.
     */
    private final List<IMMessage> items = new ArrayList<>();
    private MsgAdapter adapter;
    private ImageView listviewBk;

    private OnMessageLoadListener onMessageLoadListener;

    public MessageListPanelEx(Container container, View rootView, IMMessage anchor, boolean recordOnly,
                              boolean remote, String orderId) {
        this.container = container;
        this.rootView = rootView;
        this.anchor = anchor;
        this.recordOnly = recordOnly;
        this.remote = remote;
        this.orderId = orderId;
        init();
    }

    private void init() {
        listviewBk = (ImageView) rootView.findViewById(R.id.message_activity_background);
        messageListView = (RecyclerView) rootView.findViewById(R.id.messageListView);
        LinearLayoutManager manager = new LinearLayoutManager(container.activity);
        // Stacking from the end keeps a short list pinned to the bottom, where the newest messages
        // sit.
        manager.setStackFromEnd(true);
        messageListView.setLayoutManager(manager);
        messageListView.requestDisallowInterceptTouchEvent(true);
        messageListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        messageListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Any drag or fling asks the chat screen to collapse the input panel, so it gets
                // out of the way while reading.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    container.proxy.shouldCollapseInputPanel();
                }
            }
        });

        adapter = new MsgAdapter(messageListView, items, container);
        adapter.setOrderId(orderId);
        // The adapter asks for more when the user reaches the top; loadOlder answers through
        // fetchMoreEnd or fetchMoreComplete.
        adapter.setOnFetchMoreListener(new BaseMultiItemFetchLoadAdapter.RequestFetchMoreListener() {
            @Override
            public void onFetchMoreRequested() {
                loadOlder();
            }
        });
        adapter.setEventListener(new MsgAdapter.ViewHolderEventListener() {
            @Override
            public void onItemLongClick(IMMessage message) {
                confirmRevoke(message);
            }
        });
        messageListView.setAdapter(adapter);

        // Registered here and paired with the unregister in onDestroy, which passes false.
        NIMClient.getService(MsgServiceObserve.class).observeRevokeMessage(revokeObserver, true);
        loadMessages();
    }

    // ---- loading ----

    private void loadMessages() {
        // With no anchor, an empty message of this session at time 0 is the query's starting point
        // for the newest page.
        IMMessage from = anchor != null ? anchor
                : MessageBuilder.createEmptyMessage(container.account, container.sessionType, 0);
        // The final true asks for results in ascending order, so items stays oldest first.
        NIMClient.getService(MsgService.class).queryMessageListEx(from, QueryDirectionEnum.QUERY_OLD,
                LOAD_MESSAGE_COUNT, true).setCallback(new RequestCallback<List<IMMessage>>() {
            @Override
            public void onSuccess(List<IMMessage> result) {
                // Items are rebuilt from scratch, so reload replaces the list rather than
                // appending to it.
                items.clear();
                if (anchor != null) {
                    // Copied before adding so the service's returned list is left untouched; the
                    // anchor goes last because QUERY_OLD returns only messages before it.
                    result = new ArrayList<>(result);
                    result.add(anchor);
                }
                for (IMMessage message : result) {
                    if (isMyMessage(message)) {
                        items.add(message);
                    }
                }
                // Counted on result, which includes the anchor: 19 stored messages plus an anchor
                // makes 20 and leaves fetching on, while 19 without an anchor turns it off.
                adapter.setFetchMoreEnable(result.size() >= LOAD_MESSAGE_COUNT);
                adapter.notifyDataSetChanged();
                scrollToBottom();
                if (onMessageLoadListener != null) {
                    onMessageLoadListener.onMessageList(items);
                }
            }

            @Override
            public void onFailed(int code) {
                ToastHelper.showToast(container.activity, "消息加载失败");
                // The listener is told on failure too, with whatever items held before, so a
                // caller waiting for a load always hears back.
                if (onMessageLoadListener != null) {
                    onMessageLoadListener.onMessageList(items);
                }
            }

            @Override
            public void onException(Throwable exception) {
                // An exception is handled like a failure with code -1, which shows the same toast.
                onFailed(-1);
            }
        });
    }

    private void loadOlder() {
        // With nothing shown there is no first message to page from, so fetching ends at once.
        if (items.isEmpty()) {
            adapter.fetchMoreEnd(null);
            return;
        }
        // Pages back from the oldest shown message, items.get(0); the result is handed to the
        // adapter rather than added to items here.
        NIMClient.getService(MsgService.class).queryMessageListEx(items.get(0), QueryDirectionEnum.QUERY_OLD,
                LOAD_MESSAGE_COUNT, true).setCallback(new RequestCallback<List<IMMessage>>() {
            @Override
            public void onSuccess(List<IMMessage> result) {
                // A short page means the start of history was reached, so fetching is closed; a
                // full page keeps it open. For example, 20 returned calls fetchMoreComplete, and 7
                // calls fetchMoreEnd.
                if (result.size() < LOAD_MESSAGE_COUNT) {
                    adapter.fetchMoreEnd(result);
                } else {
                    adapter.fetchMoreComplete(result);
                }
            }

            @Override
            public void onFailed(int code) {
                // On failure the fetch is closed with no new messages.
                adapter.fetchMoreEnd(null);
            }

            @Override
            public void onException(Throwable exception) {
                adapter.fetchMoreEnd(null);
            }
        });
    }

    /**
     * Shows the session again from its stored messages, e.g. after the order was reloaded.
     */
    public void reload(Container container, IMMessage anchor) {
        // Both the panel and the adapter take the new container, so filters and holders use it;
        // loadMessages then clears and refills items.
        this.container = container;
        this.anchor = anchor;
        adapter.setContainer(container);
        loadMessages();
    }

    // ---- changes ----

    /**
     * Messages that arrived; those of this session that are not shown yet are added.
     */
    public void onIncomingMessage(List<IMMessage> messages) {
        boolean added = false;
        // Only this session's messages that are not already in items are appended; contains relies
        // on IMMessage's equals.
        for (IMMessage message : messages) {
            if (isMyMessage(message) && !items.contains(message)) {
                items.add(message);
                added = true;
            }
        }
        // The redraw and scroll happen once per batch, and only when something was added.
        if (added) {
            adapter.notifyDataSetChanged();
            scrollToBottom();
        }
    }

    /**
     * A message this side sends: added, or redrawn when it is already shown (a new send state).
     */
    public void onMsgSend(IMMessage message) {
        if (!isMyMessage(message)) {
            return;
        }
        // A message already shown is replaced in place, so a status change such as failed redraws
        // its row without duplicating it.
        int index = items.indexOf(message);
        if (index >= 0) {
            items.set(index, message);
        } else {
            items.add(message);
        }
        adapter.notifyDataSetChanged();
        scrollToBottom();
    }

    /**
     * Read receipts are sent for P2P sessions as messages are read; nothing is kept here.
     */
    public void sendReceipt() {
    }

    /**
     * The other side has read messages; the list is redrawn.
     */
    public void receiveReceipt() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Every revoke notification is checked against items; remove returns false for a message not
     * shown, and then no redraw happens.
     */
    private final Observer<RevokeMsgNotification> revokeObserver = new Observer<RevokeMsgNotification>() {
        @Override
        public void onEvent(RevokeMsgNotification notification) {
            if (notification == null || notification.getMessage() == null) {
                return;
            }
            if (items.remove(notification.getMessage())) {
                adapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Long press on a message: one's own messages may be taken back after confirming.
     */
    private void confirmRevoke(IMMessage message) {
        // Returns without a dialog when the chat screen disables long presses, when the message
        // was received rather than sent, or when the activity is not a FragmentActivity, which
        // show needs.
        if (!container.proxy.isLongClickEnabled() || message.getDirect() != MsgDirectionEnum.Out
                || !(container.activity instanceof FragmentActivity)) {
            return;
        }
        RevokeMsgConfirmDialog.getInstance(message)
                .setRevokeMsgClickListener(new RevokeMsgConfirmDialog.RevokeMsgClickListener() {
                    @Override
                    public void onRevokeConfirmClick(IMMessage confirmed) {
                        // Falls back to the pressed message when the dialog hands back null.
                        revoke(confirmed == null ? message : confirmed);
                    }
                })
                .show((FragmentActivity) container.activity);
    }

    private void revoke(final IMMessage message) {
        // The row is removed only after the service accepts the revoke; MessageHelper is then
        // told, together with the current user's account.
        NIMClient.getService(MsgService.class).revokeMessage(message).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                if (items.remove(message)) {
                    adapter.notifyDataSetChanged();
                }
                MessageHelper.getInstance().onRevokeMessage(message, NimUIKit.getAccount());
            }

            @Override
            public void onFailed(int code) {
                // On failure the row stays and a toast says the revoke failed.
                ToastHelper.showToast(container.activity, "撤回失败");
            }

            @Override
            public void onException(Throwable exception) {
                onFailed(-1);
            }
        });
    }

    // ---- state ----

    private boolean isMyMessage(IMMessage message) {
        // Both the session type and the session id must match the container; TextUtils.equals
        // keeps a null id from throwing.
        return message != null && message.getSessionType() == container.sessionType
                && TextUtils.equals(message.getSessionId(), container.account);
    }

    /**
     * Returns the live list backing the adapter, not a copy; a caller that changes it must notify
     * the adapter.
     */
    public List<IMMessage> getMessageList() {
        return items;
    }

    public MsgAdapter getAdapter() {
        return adapter;
    }

    /**
     * Status of the order the session belongs to; cards of that order act only while it is open.
     */
    public void setCurrentOrderStatus(String status) {
        // A full redraw lets every bound row pick up the new status.
        adapter.setCurrentOrderStatus(status);
        adapter.notifyDataSetChanged();
    }

    public void setOnMessageLoadListener(OnMessageLoadListener listener) {
        this.onMessageLoadListener = listener;
    }

    /**
     * Background of the list: a picture (uri) or else a colour (0 for none).
     */
    public void setChattingBackground(String uriString, int color) {
        // findViewById in init may have returned null; then the call does nothing.
        if (listviewBk == null) {
            return;
        }
        // A picture uri wins over a colour; with neither, transparent clears any colour set
        // before, so ("", 0) gives a transparent background.
        if (!TextUtils.isEmpty(uriString)) {
            listviewBk.setImageURI(Uri.parse(uriString));
        } else if (color != 0) {
            listviewBk.setBackgroundColor(color);
        } else {
            listviewBk.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    public void scrollToBottom() {
        // Guarded because an empty list has no last position, and scrolling to -1 is invalid.
        if (adapter.getItemCount() > 0) {
            messageListView.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        // Unregisters the revoke observer from init; call it once when the screen goes away.
        NIMClient.getService(MsgServiceObserve.class).observeRevokeMessage(revokeObserver, false);
    }

    /**
     * Hears the messages shown after each load of the session.
     */
    public interface OnMessageLoadListener {
        /**
         * Receives items itself, the live list, so later changes show through the same reference.
         */
        void onMessageList(List<IMMessage> imMessageList);
    }
}
