/*
 * Holds settings shared by SM4 operations in public mutable fields: mode 1, padding enabled, and a
 * 32-element long array sk.
 */
package com.lorvivan.ehui.utils.cryptoLib.sm4;

/**
 * <p>File：SM4_Context.java</p>
 * <p>Title: SM4_Context.java</p>
 * <p>Description:SMS4加密解密的上下文</p>
 */
public class SM4_Context {
    public int mode = 1;

    public boolean isPadding = true;

    public long[] sk = new long[32];

    public SM4_Context() {
    }
}
