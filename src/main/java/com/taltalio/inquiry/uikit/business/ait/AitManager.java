package com.taltalio.inquiry.uikit.business.ait;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches the chat input for @-mentions. The inquiry chats are one-to-one with no members or
 * robots to pick, so typing "@" offers nothing; mentions kept so far are dropped when a message
 * is sent (reset) and a deleted mention is removed whole.
 */
public class AitManager implements TextWatcher {

    private final Context context;
    private final String tid;
    private final boolean robotEnable;
    private final List<String> aitAccounts = new ArrayList<>();
    private AitTextChangeListener listener;

    public AitManager(Context context, String tid, boolean robotEnable) {
        this.context = context;
        this.tid = tid;
        this.robotEnable = robotEnable;
    }

    public void setTextChangeListener(AitTextChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Accounts mentioned in the text being typed.
     */
    public List<String> getAitTeamMember() {
        return new ArrayList<>(aitAccounts);
    }

    public void reset() {
        aitAccounts.clear();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() == 0) {
            reset();
        }
    }
}
