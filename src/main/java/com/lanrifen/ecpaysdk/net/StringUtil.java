package com.lanrifen.ecpaysdk.net;

/**
 * Text checks of the medical-insurance pay SDK.
 */
public class StringUtil {

    /**
     * True for null, empty or blank-only text.
     */
    public static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }
}
