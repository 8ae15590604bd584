package com.taltalio.inquiry.uikit.common;

import java.util.Collection;

/**
 * Checks shared by the chat UI.
 */
public class CommonUtil {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
