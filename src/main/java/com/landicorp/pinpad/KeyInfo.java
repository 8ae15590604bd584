/*
 * Pairs a user key's configuration with a flag telling whether the pinpad generated the key, and
 * logs both for debugging. The no-argument and boolean constructors create a fresh KeyCfg. The
 * two-argument constructor stores the given cfg, and dump shows it as null if it is absent.
 */
package com.landicorp.pinpad;

import android.util.Log;

/**
 *
 * 用户密钥的信息
 *
 */

public class KeyInfo {
    /**
     * 用户密钥的配置信息
     */
    public KeyCfg mCfg;

    /**
     * 标志密钥是否由Pinpad生成
     */
    public boolean mCreatedByPinpad;

    public KeyInfo(boolean CreatedByPinpad) {
        mCreatedByPinpad = CreatedByPinpad;
        mCfg = new KeyCfg();
    }

    public KeyInfo(KeyCfg cfg, boolean bCreatedByPinpad) {
        mCfg = cfg;
        mCreatedByPinpad = bCreatedByPinpad;
    }

    /**
     * Defaults to a new config and marks the key as not generated by the pinpad.
     */
    public KeyInfo() {
        mCfg = new KeyCfg();
        mCreatedByPinpad = false;
    }

    /**
     * Logs the config one level deeper, then the flag.
     */
    public void dump(String strTag, int indentNum) {
        String str = Utils.getIndentStr(indentNum);

        Log.d(strTag, str + "mCfg : ");
        if (null == mCfg) {
            Log.d(strTag, str + "\tnull");
        } else {
            mCfg.dump(strTag, indentNum + 1);
        }

        Log.d(strTag, str + "mCreatedByPinpad : " + mCreatedByPinpad);
    }
}
