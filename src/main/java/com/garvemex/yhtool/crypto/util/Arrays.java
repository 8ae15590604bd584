package com.garvemex.yhtool.crypto.util;

/**
 * Array helpers of the crypto toolkit.
 */
public final class Arrays {

    private Arrays() {
    }

    /**
     * Whether the array holds the value (compared with equals); a null array holds nothing.
     */
    public static boolean contains(Object[] array, Object value) {
        if (array == null) {
            return false;
        }
        for (Object item : array) {
            if (item == null ? value == null : item.equals(value)) {
                return true;
            }
        }
        return false;
    }
}
