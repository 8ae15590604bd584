/*
 * Describes one user key by index, byte length and optional check value; dump logs the fields at
 * the given indent.
 */
package com.landicorp.pinpad;

import android.util.Log;

/**
 *
 * 用户密钥的配置信息
 *
 */

public class KeyCfg {

    /**
     * 密钥在密钥系统中的索引
     */
    public int mKeyIndex;

    /**
     * 密钥长度，单位为字节
     */
    public int mKeyLen;

    /**
     * 密钥校验值（KCV）；如果没有此信息，可以为null。
     */
    public byte[] mKcv;

    /**
     * 索引和长度为0，mKcv为null。
     */
    public KeyCfg() {

    }

    public void dump(String strTag, int indentNum) {
        String str = Utils.getIndentStr(indentNum);

        Log.d(strTag, str + "mKeyIndex : " + mKeyIndex);
        Log.d(strTag, str + "mKeyLen : " + mKeyLen);
        Log.d(strTag, str + "mKcv : ");
        // The check value is printed one level deeper, one byte per line, or as a single null
        // line.
        Utils.dumpByteArray(strTag, mKcv, indentNum + 1);
    }
}
