/*
 * Holds how many symmetric and asymmetric keys a key index area can store, and dump writes both
 * counts to the debug log at the given indent.
 */
package com.landicorp.pinpad;

import android.util.Log;

/**
 *
 * 秘钥索引区的配置信息
 *
 */

public class KapCfg {

    /**
     * 秘钥索引区最多可以保存的对称密钥数量，与KapInfo#mSavedSymmetricKeysNum对应
     */
    public int mMaxSymmetricKeysNum;

    /**
     * 秘钥索引区最多可以保存的非对称密钥数量，与KapInfo#mSavedAsymmetricKeysNum对应
     */
    public int mMaxAsymmetricKeysNum;

    /**
     * 两个数量都为0。
     */
    public KapCfg() {

    }

    public void dump(String strTag, int indentNum) {
        String str = Utils.getIndentStr(indentNum);

        Log.d(strTag, str + "mMaxSymmetricKeysNum : " + mMaxSymmetricKeysNum);
        Log.d(strTag, str + "mMaxAsymmetricKeysNum : " + mMaxAsymmetricKeysNum);
    }
}
