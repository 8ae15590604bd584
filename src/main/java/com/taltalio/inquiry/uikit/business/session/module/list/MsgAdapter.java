/*
 * Maps each message to a view type by the holder class that draws it, and builds one holder object
 * per row through reflection. Each holder is stored on its row's view, so convert hands every bind
 * to it. The type list grows lazily in getViewType, so onCreateDefViewHolder depends on
 * getViewType having seen a type first. The adapter also carries the order id and status, the
 * container and the long-press listener that holders read and the message panel sets.
 */
package com.taltalio.inquiry.uikit.business.session.module.list;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.uikit.business.session.module.Container;
import com.taltalio.inquiry.uikit.business.session.module.ModuleProxy;
import com.taltalio.inquiry.uikit.business.session.viewholder.MsgViewHolderAVChat;
import com.taltalio.inquiry.uikit.business.session.viewholder.MsgViewHolderBase;
import com.taltalio.inquiry.uikit.business.session.viewholder.MsgViewHolderPicture;
import com.taltalio.inquiry.uikit.business.session.viewholder.MsgViewHolderText;
import com.taltalio.inquiry.uikit.business.session.viewholder.MsgViewHolderUnknown;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.taltalio.inquiry.uikit.impl.NimUIKitImpl;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of the message list. Each message is drawn by a MsgViewHolderBase picked by its kind:
 * text, picture, tip, call record, or for custom messages the holder registered for the
 * attachment's class (NimUIKit.registerMsgItemViewHolder). Holders reach the order the session
 * belongs to and the chat screen's callbacks through this adapter.
 */
public class MsgAdapter extends BaseMultiItemFetchLoadAdapter<IMMessage, BaseViewHolder> {

    /** One view type per holder class, in the order they were first needed. */
    private final List<Class<? extends MsgViewHolderBase>> holderTypes = new ArrayList<>();

    /**
     * Swapped by MessageListPanelEx.reload; getEventListener reads the proxy through it.
     */
    private Container container;
    private String orderId;
    /**
     * Null until the panel sets it.
     */
    private String currentOrderStatus;
    private ViewHolderEventListener viewHolderEventListener;

    public MsgAdapter(RecyclerView recyclerView, List<IMMessage> data, Container container) {
        super(recyclerView, data);
        this.container = container;
    }

    @Override
    protected int getViewType(IMMessage message) {
        // A view type is the holder's index in holderTypes plus one, so types start at 1. Text
        // seen first gets 1, a picture next gets 2, and later text rows reuse 1.
        Class<? extends MsgViewHolderBase> holder = holderClassOf(message);
        int index = holderTypes.indexOf(holder);
        if (index < 0) {
            holderTypes.add(holder);
            index = holderTypes.size() - 1;
        }
        return index + 1;
    }

    @Override
    protected int getLayoutId(int viewType) {
        // Every type shares one row layout; each holder inflates its own content into it.
        return R.layout.nim_message_item;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(android.view.ViewGroup parent, int viewType) {
        BaseViewHolder holder = super.onCreateDefViewHolder(parent, viewType);
        // viewType - 1 undoes the offset from getViewType; the holder is kept as a tag so convert
        // finds the same one each time the row is rebound.
        holder.itemView.setTag(R.id.message_item_holder, newHolder(holderTypes.get(viewType - 1)));
        return holder;
    }

    @Override
    protected void convert(BaseViewHolder helper, IMMessage item) {
        // getAdapterPosition gives the row's current position in the data.
        MsgViewHolderBase holder = (MsgViewHolderBase) helper.itemView.getTag(R.id.message_item_holder);
        holder.convert(helper, item, helper.getAdapterPosition());
    }

    private Class<? extends MsgViewHolderBase> holderClassOf(IMMessage message) {
        // Text, image and tip are fixed choices, and a tip with no registered tip holder falls
        // back to unknown. For other kinds, a holder registered for the attachment wins, then call
        // records, then the unknown holder.
        MsgTypeEnum type = message.getMsgType();
        if (type == MsgTypeEnum.text) {
            return MsgViewHolderText.class;
        } else if (type == MsgTypeEnum.image) {
            return MsgViewHolderPicture.class;
        } else if (type == MsgTypeEnum.tip) {
            Class<? extends MsgViewHolderBase> tip = NimUIKitImpl.getTipMsgViewHolder();
            return tip != null ? tip : MsgViewHolderUnknown.class;
        }
        Class<? extends MsgViewHolderBase> registered = NimUIKitImpl.getViewHolder(message.getAttachment());
        if (registered != null) {
            return registered;
        }
        return type == MsgTypeEnum.avchat ? MsgViewHolderAVChat.class : MsgViewHolderUnknown.class;
    }

    private MsgViewHolderBase newHolder(Class<? extends MsgViewHolderBase> clazz) {
        try {
            // Each holder class needs a constructor taking BaseMultiItemFetchLoadAdapter, as the
            // shown holders have; setAccessible lets a non-public one work.
            Constructor<? extends MsgViewHolderBase> constructor =
                    clazz.getDeclaredConstructor(BaseMultiItemFetchLoadAdapter.class);
            constructor.setAccessible(true);
            return constructor.newInstance(this);
        } catch (Exception e) {
            // A holder that cannot be built throws IllegalStateException with the class name and
            // the cause.
            throw new IllegalStateException("cannot make message holder " + clazz.getName(), e);
        }
    }

    // ---- what holders read ----

    public Container getContainer() {
        return container;
    }

    public void setContainer(Container container) {
        this.container = container;
    }

    /** The chat screen (the message fragment), which handles the cards' buttons. */
    public ModuleProxy getEventListener() {
        // Null when no container is set; MsgViewHolderBase checks for null before calling it.
        return container == null ? null : container.proxy;
    }

    /** The order this chat screen was opened for ("" when none). */
    public String getOrderId() {
        return orderId == null ? "" : orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getCurrentOrderStatus() {
        return currentOrderStatus;
    }

    public void setCurrentOrderStatus(String currentOrderStatus) {
        this.currentOrderStatus = currentOrderStatus;
    }

    public ViewHolderEventListener getViewHolderEventListener() {
        return viewHolderEventListener;
    }

    public void setEventListener(ViewHolderEventListener listener) {
        this.viewHolderEventListener = listener;
    }

    /**
     * Gestures on a message row that the list itself handles.
     */
    public interface ViewHolderEventListener {
        void onItemLongClick(IMMessage message);
    }
}
