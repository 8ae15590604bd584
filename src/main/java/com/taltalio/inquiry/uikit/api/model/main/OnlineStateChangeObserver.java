package com.taltalio.inquiry.uikit.api.model.main;

import java.util.Set;

/**
 * Changes of the online state of accounts.
 */
public interface OnlineStateChangeObserver {

    void onlineStateChange(Set<String> accounts);
}
