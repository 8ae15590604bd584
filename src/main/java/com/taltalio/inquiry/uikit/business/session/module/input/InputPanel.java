/*
 * Builds and drives a chat screen's input bar from a view that must hold the text box, the send,
 * more and emoji buttons, the action grid and the emoji grid. Both constructors set every field
 * first and then call init, which looks up those views, numbers the actions and wires the
 * listeners. The action grid and the emoji grid toggle so that at most one shows, and opening
 * either hides the keyboard and asks the proxy to scroll the list. A typed text is trimmed, given
 * the order's extension and sent through the container's proxy. A result from an action's screen
 * comes back through onActivityResult and is routed by the action's index.
 */
package com.taltalio.inquiry.uikit.business.session.module.input;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.bean.InquiryOrder;
import com.taltalio.inquiry.bean.InquiryOrderDetail;
import com.taltalio.inquiry.constant.UrlConstant;
import com.taltalio.inquiry.uikit.api.model.session.SessionCustomization;
import com.taltalio.inquiry.uikit.business.ait.AitManager;
import com.taltalio.inquiry.uikit.business.ait.AitTextChangeListener;
import com.taltalio.inquiry.uikit.business.session.actions.BaseAction;
import com.taltalio.inquiry.uikit.business.session.emoji.EmojiAdapter;
import com.taltalio.inquiry.uikit.business.session.emoji.EmojiManager;
import com.taltalio.inquiry.uikit.business.session.module.Container;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The input bar of a chat screen: the text box with its send button, an emoji picker, and the
 * "更多" panel of actions (picture, call, templates, order actions). A text is sent as a message
 * that carries the order's state in its remote extension, like the actions' messages.
 */
public class InputPanel implements AitTextChangeListener {

    /** A text set by a template choice within this time does not start a new search. */
    private static final long SEARCH_QUIET_MILLIS = 500;

    /**
     * Supplies the session target for new messages and the proxy that sends them and is told when
     * a panel opens.
     */
    protected final Container container;
    private final View view;
    /**
     * Its order sets both the grid position and the index used to route activity results.
     */
    private final List<BaseAction> actions;
    private final InquiryOrderDetail orderDetail;
    private final InquiryOrder inquiryOrder;

    private View inputBar;
    private EditText messageEditText;
    private View sendMessageButton;
    private View moreFunctionButton;
    private View emojiButton;
    private RecyclerView actionPanel;
    private GridView emojiPicker;

    private SessionCustomization customization;
    private TextChange textChangeListener;
    private long searchTime;
    private boolean robotMode;

    public InputPanel(Container container, View view, List<BaseAction> actions, InquiryOrderDetail orderDetail) {
        this.container = container;
        this.view = view;
        this.actions = actions;
        this.orderDetail = orderDetail;
        // The order is taken from the detail's record, so the extension gets both the order fields
        // and the give fields.
        this.inquiryOrder = orderDetail == null ? null : orderDetail.getRecord();
        init();
    }

    public InputPanel(Container container, View view, List<BaseAction> actions, InquiryOrder inquiryOrder,
                      boolean isTextAudioSwitchShow) {
        this.container = container;
        this.view = view;
        this.actions = actions;
        // With no detail, orderExtension writes only the order fields and never the consultGive
        // ones.
        this.orderDetail = null;
        this.inquiryOrder = inquiryOrder;
        init();
    }

    private void init() {
        inputBar = view.findViewById(R.id.textMessageLayout);
        messageEditText = view.findViewById(R.id.editTextMessage);
        sendMessageButton = view.findViewById(R.id.buttonSendMessage);
        moreFunctionButton = view.findViewById(R.id.buttonMoreFuntionInText);
        emojiButton = view.findViewById(R.id.emoji_button);
        actionPanel = view.findViewById(R.id.actionsLayout);
        emojiPicker = view.findViewById(R.id.emoticon_picker_view);

        // Each action gets its position as its index; onActivityResult relies on this to find it
        // again.
        for (int i = 0; i < actions.size(); i++) {
            actions.get(i).setContainer(container);
            actions.get(i).setIndex(i);
        }
        ActionsGridviewAdapter2 adapter = new ActionsGridviewAdapter2(R.layout.nim_actions_item_layout, actions);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View v, int position) {
                // The position maps straight into actions because the adapter was built over this
                // same list.
                actions.get(position).onClick();
            }
        });
        actionPanel.setLayoutManager(new GridLayoutManager(view.getContext(), 4));
        actionPanel.setAdapter(adapter);
        actionPanel.setVisibility(View.GONE);
        // The more button shows only when there is at least one action.
        moreFunctionButton.setVisibility(actions.isEmpty() ? View.GONE : View.VISIBLE);

        emojiPicker.setAdapter(new EmojiAdapter(view.getContext(), 0));
        emojiPicker.setVisibility(View.GONE);
        emojiPicker.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The item id is taken as the emoji index; an id at or above the emoji count means
                // delete.
                onEmojiPicked((int) id);
            }
        });

        messageEditText.setText("");
        messageEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace alone counts as empty, so the button stays off for a text of spaces.
                sendMessageButton.setEnabled(!TextUtils.isEmpty(s.toString().trim()));
                // searchTime starts at 0, so every change notifies until a template sets it.
                // Example: setSearchTime(t) followed by a text change at t+100 gives 100 < 500, so
                // that change starts no search.
                if (textChangeListener != null && System.currentTimeMillis() - searchTime > SEARCH_QUIET_MILLIS) {
                    textChangeListener.textChangeAfter(s, messageEditText.getText().toString(),
                            inputBar.getWidth(), inputBar.getHeight());
                }
            }
        });
        messageEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Focus on the box closes both grids so the keyboard does not open on top of
                    // them, and the proxy then scrolls the message list to the bottom.
                    hidePanels();
                    container.proxy.onInputPanelExpand();
                }
            }
        });
        // Starts off because the box was just cleared; the text watcher turns it on when there is
        // text.
        sendMessageButton.setEnabled(false);
        sendMessageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTextMessageSendButtonPressed();
            }
        });
        moreFunctionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle(actionPanel, emojiPicker);
            }
        });
        emojiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle(emojiPicker, actionPanel);
            }
        });
    }

    private void toggle(View show, View other) {
        // The other grid is always hidden first, so showing one never leaves both open.
        other.setVisibility(View.GONE);
        if (show.getVisibility() == View.VISIBLE) {
            show.setVisibility(View.GONE);
        } else {
            // The keyboard is closed before a grid opens so the two do not take the screen at
            // once.
            hideInputMethod();
            show.setVisibility(View.VISIBLE);
            container.proxy.onInputPanelExpand();
        }
    }

    private void onEmojiPicked(int index) {
        Editable text = messageEditText.getText();
        // getSelectionStart is -1 when the box has no cursor, so it is clamped to 0 and emojis go
        // to the front.
        int start = Math.max(messageEditText.getSelectionStart(), 0);
        if (index >= EmojiManager.getDisplayCount()) {
            // the delete cell removes the character (or emoji) before the cursor
            if (start > 0) {
                // An emoji written as a surrogate pair ends in a low surrogate, so two chars go.
                // Example: with "a" plus one pair and the cursor at 3, from is 1. The start > 1
                // check keeps from from going below 0.
                int from = Character.isLowSurrogate(text.charAt(start - 1)) && start > 1 ? start - 2 : start - 1;
                text.delete(from, start);
            }
            return;
        }
        // Inserts at the cursor without replacing any selected text.
        text.insert(start, EmojiManager.getDisplayText(index));
    }

    private void onTextMessageSendButtonPressed() {
        String text = messageEditText.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        IMMessage message = createTextMessage(text);
        message.setRemoteExtension(orderExtension());
        // The box is cleared only when the proxy accepts the message, so a text refused by
        // isAllowSendMessage stays for another try.
        if (container.proxy.sendMessage(message)) {
            messageEditText.setText("");
        }
    }

    protected IMMessage createTextMessage(String text) {
        return MessageBuilder.createTextMessage(container.account, container.sessionType, text);
    }

    /**
     * The order's state that the messages of an inquiry carry; empty without an order.
     */
    private Map<String, Object> orderExtension() {
        // Returns a new map each time, so each message gets its own extension.
        Map<String, Object> extension = new HashMap<>();
        if (inquiryOrder == null) {
            return extension;
        }
        extension.put("consultStatus", inquiryOrder.getStatus());
        extension.put("orderNo", inquiryOrder.getId());
        extension.put("consultType", inquiryOrder.getConsultType());
        extension.put("platId", UrlConstant.PLAT_ID);
        if (orderDetail != null) {
            extension.put("consultGiveType", orderDetail.getConsultGiveType());
            // The give value is sent as a string, unlike the other fields, which go as their
            // getters return them.
            extension.put("consultGiveValue", String.valueOf(orderDetail.getConsultGiveValue()));
            extension.put("consultGiveId", orderDetail.getConsultGiveId());
        }
        return extension;
    }

    // ---- what the chat screen calls ----

    public void setCustomization(SessionCustomization customization) {
        this.customization = customization;
    }

    public void setTextChangeListener(TextChange listener) {
        this.textChangeListener = listener;
    }

    /**
     * The time a template was put into the box; the text change it causes starts no search.
     */
    public void setSearchTime(long searchTime) {
        this.searchTime = searchTime;
    }

    public View getInputBar() {
        return inputBar;
    }

    public EditText getMessageEditText() {
        return messageEditText;
    }

    public void addAitTextWatcher(AitManager aitManager) {
        messageEditText.addTextChangedListener(aitManager);
    }

    /**
     * Robot chats have no action panel.
     */
    public void switchRobotMode(boolean robot) {
        this.robotMode = robot;
        // Both robot mode and an empty action list hide the more button; leaving robot mode shows
        // it again only if actions exist.
        moreFunctionButton.setVisibility(robot || actions.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Puts a taken-back text into the box again.
     */
    public void reEditMessage(String text) {
        // setText fires the text watcher, which enables the send button for a non-blank text.
        messageEditText.setText(text);
        messageEditText.requestFocus();
        // Puts the cursor at the end of the restored text.
        messageEditText.setSelection(messageEditText.getText().length());
    }

    /**
     * Closes the open panel and the keyboard; true when something was open.
     */
    public boolean collapse(boolean immediately) {
        // The result is read before hiding and counts only the two grids, not the keyboard, so
        // back with only the keyboard up returns false.
        boolean open = actionPanel.getVisibility() == View.VISIBLE || emojiPicker.getVisibility() == View.VISIBLE;
        hidePanels();
        hideInputMethod();
        return open;
    }

    private void hidePanels() {
        actionPanel.setVisibility(View.GONE);
        emojiPicker.setVisibility(View.GONE);
    }

    private void hideInputMethod() {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Hides using the text box's window token.
            imm.hideSoftInputFromWindow(messageEditText.getWindowToken(), 0);
        }
    }

    public void onPause() {
    }

    /**
     * A result for an action's screen: the action is found by the high byte of requestCode.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The high part of requestCode holds the action's index plus one and the low byte holds
        // the action's own code. Example: 0x0203 gives index 1 and passes 3 to that action. Codes
        // below 256 give -1 and are ignored.
        int index = (requestCode >> 8) - 1;
        if (index >= 0 && index < actions.size()) {
            actions.get(index).onActivityResult(requestCode & 0xff, resultCode, data);
        }
    }

    // ---- AitTextChangeListener ----

    @Override
    public void onTextAdd(String content, int start, int length) {
        // Edits the editable directly, so the text watchers (the send button, the search and any
        // added AitManager) see the change.
        messageEditText.getEditableText().insert(start, content);
    }

    @Override
    public void onTextDelete(int start, int length) {
        // Removes length chars from start; both bounds must lie within the current text.
        messageEditText.getEditableText().delete(start, start + length);
    }

    /**
     * The text of the box after each change, with the input bar's size (to place a popup).
     */
    public interface TextChange {
        /**
         * inputContent is the box's full text read again at the time of the call; viewWidth and
         * viewHeight are the input bar's current size.
         */
        void textChangeAfter(Editable s, String inputContent, int viewWidth, int viewHeight);
    }
}
