package com.taltalio.inquiry.uikit.business.ait;

/**
 * Where AitManager puts the text of a chosen @-mention, and removes a whole mention.
 */
public interface AitTextChangeListener {

    void onTextAdd(String content, int start, int length);

    void onTextDelete(int start, int length);
}
