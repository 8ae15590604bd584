package com.taltalio.paysdk.net;

/**
 * Text checks of the pay SDK.
 */
public class StringUtil {

    /**
     * True for null and for a value whose text is empty or only blanks.
     */
    public static boolean isEmpty(Object value) {
        return value == null || value.toString().trim().length() == 0;
    }
}
