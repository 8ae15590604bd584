/*
 * Carries the DUKPT key-system configuration, which consists only of a KeySystemCfg base created
 * at construction, and writes it to the debug log.
 */
package com.landicorp.pinpad;

import android.util.Log;

/**
 *
 * Dukpt密钥系统的配置信息
 *
 */

public class DukptCfg {

    /**
     * 基础配置
     */
    public KeySystemCfg mBase;

    public DukptCfg() {
        mBase = new KeySystemCfg();
    }

    /**
     * Logs the base one indent level deeper than its label, or a null marker if the field was
     * cleared after construction.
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
