package com.taltalio.inquiry.uikit.api.model.main;

/**
 * Text that tells an account's online state under a chat title.
 */
public interface OnlineStateContentProvider {

    String getDetailDisplay(String account);
}
