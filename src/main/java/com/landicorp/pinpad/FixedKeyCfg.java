/*
 * Carries the Fixed Key key-system configuration, which consists only of a KeySystemCfg base
 * created at construction, and writes it to the debug log.
 */
package com.landicorp.pinpad;

import android.util.Log;

/**
 *
 * Fixed Key密钥系统的配置信息
 *
 */

public class FixedKeyCfg {

    /**
     * 基础配置
     */
    public KeySystemCfg mBase;

    public FixedKeyCfg() {
        mBase = new KeySystemCfg();
    }

    /**
     * Prints the label, then either the base's own dump at indentNum + 1 or a tab-prefixed null
     * line.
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
