/*
 * Wraps one byte array so it can be passed around and replaced as an object. The constructor and
 * the setter store the caller's array by reference.
 */
package com.landicorp.pinpad;

/**
 *
 * 用于包装字节数组数据的类
 *
 */
public class ByteArrayWraper {
    public byte[] mByteArray;

    public ByteArrayWraper() {

    }

    public ByteArrayWraper(byte[] ByteArray) {
        mByteArray = ByteArray;
    }

    public void setByteArrayValue(byte[] ByteArray) {
        mByteArray = ByteArray;
    }

    public byte[] getByteArrayValue() {
        return mByteArray;
    }

    /**
     * Returns 0 when no array is set, so callers can ask for the length without a null check.
     */
    public int getByteArrayLength() {
        if (mByteArray != null) {
            return mByteArray.length;
        }
        return 0;
    }
}
