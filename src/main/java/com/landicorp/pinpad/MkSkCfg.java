/*
 * Wraps the base key system settings for the MKSK system; dump logs the base one indent level
 * deeper, or a null line when it has been cleared.
 */
package com.landicorp.pinpad;

import android.util.Log;

/**
 *
 * MKSK密钥系统的配置信息
 *
 */

public class MkSkCfg {

    /**
     * 基础配置
     */
    public KeySystemCfg mBase;

    public MkSkCfg() {
        mBase = new KeySystemCfg();
    }

    /**
     * mBase 为public，可能被置为null，此时打印一行缩进的null。
     */
    public void dump(String strTag, int indentNum) {
        String str = Utils.getIndentStr(indentNum);

        Log.d(strTag, str + "mBase : ");
        if (null == mBase) {
            Log.d(strTag, str + "\tnull");
        } else {
            mBase.dump(strTag, indentNum + 1);
        }
    }
}
