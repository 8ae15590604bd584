/*
 * Holds the most keys a key system can store; dump logs it, printing unknown for 0xFFFF and the
 * number otherwise.
 */
package com.landicorp.pinpad;

import android.util.Log;

/**
 *
 * 密钥系统的基础配置
 *
 */

public class KeySystemCfg {

    /**
     * 密钥系统中最多可以保存的密钥数量，0xFFFF表示未知
     */
    public int mMaxKeysNum;

    /**
     * mMaxKeysNum 为0，dump 打印为0而不是unknown。
     */
    public KeySystemCfg() {

    }

    public void dump(String strTag, int indentNum) {
        String str = Utils.getIndentStr(indentNum);
        Log.d(strTag, str + "mMaxKeysNum : "
                + (0xFFFF == mMaxKeysNum ? "unknown" : mMaxKeysNum));
    }
}
