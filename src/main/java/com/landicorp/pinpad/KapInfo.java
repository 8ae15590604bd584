/*
 * Describes one key index area: its label, configuration, current mode, key counts and
 * per-key-system information for MKSK, DUKPT and Fixed Key. Every constructor fills the three
 * key-system info objects with fresh defaults. Each nested info class pairs a KeySystemInfo count
 * with its own config class. The dump methods walk this tree for debug logging, passing indentNum
 * + 1 to every child so that nesting shows as indentation, and print a null marker wherever a
 * reference is missing.
 */
package com.landicorp.pinpad;

import android.util.Log;

/**
 *
 * 秘钥索引区的信息
 *
 */

public class KapInfo {
    /**
     * KAP label的最大长度
     */
    public static final int KAP_LABEL_MAX_LEN = 15;

    /**
     * 无效的KAP模式
     */
    public static final int KAP_MODE_INVALID = -1;

    /**
     * 明文（load plain text key）模式
     */
    public static final int KAP_MODE_LOAD_PLAIN_TEXT_KEY = 0;

    /**
     * 工作（work mode）模式
     */
    public static final int KAP_MODE_WORK = 1;

    /**
     * 秘钥索引区的名字，用户为了方便管理自定义
     */
    public String mLabel;

    /**
     * 秘钥索引区的配置信息
     */
    public KapCfg mCfg;

    /**
     * 秘钥索引区当前的工作模式，可以为 明文灌KAP 模式或者工作模式
     */
    public int mKapMode;

    /**
     * 秘钥索引区中的密钥数量，0xFFFF表示未知
     */
    public int mKeysNum;

    /**
     * 已经存储的对称密钥数量，0xFFFF表示未知
     */
    public int mSavedSymmetricKeysNum;

    /**
     * 已经存储的非对称密钥数量
     */
    public int mSavedAsymmetricKeysNum;

    /**
     * MKSK密钥系统的信息
     */
    public MkSkInfo mMkSkInfo;
    /**
     * DUKPT密钥系统的信息
     */
    public DukptInfo mDukptInfo;
    /**
     * Fixed Key密钥系统的信息
     */
    public FixedKeyInfo mFixedKeyInfo;

    /**
     * Builds a record from the label, mode and counts alone. The config and all three key-system
     * infos start as new default objects, so none of them is null.
     */
    public KapInfo(String Label, int KapMode, int KeysNum, int SavedSymmetricKeysNum,
                   int SavedAsymmetricKeysNum) {
        mLabel = Label;
        mKapMode = KapMode;
        mKeysNum = KeysNum;
        mSavedSymmetricKeysNum = SavedSymmetricKeysNum;
        mSavedAsymmetricKeysNum = SavedAsymmetricKeysNum;
        mMkSkInfo = new MkSkInfo();
        mDukptInfo = new DukptInfo();
        mFixedKeyInfo = new FixedKeyInfo();
        mCfg = new KapCfg();
    }

    /**
     * Stores the caller's cfg reference as given, which may be null; dump then prints a null
     * marker for it. The three key-system infos are still created fresh.
     */
    public KapInfo(String Label, KapCfg cfg, int KapMode, int KeysNum, int SavedSymmetricKeysNum,
                   int SavedAsymmetricKeysNum) {
        mLabel = Label;
        mCfg = cfg;
        mKapMode = KapMode;
        mKeysNum = KeysNum;
        mSavedSymmetricKeysNum = SavedSymmetricKeysNum;
        mSavedAsymmetricKeysNum = SavedAsymmetricKeysNum;
        mMkSkInfo = new MkSkInfo();
        mDukptInfo = new DukptInfo();
        mFixedKeyInfo = new FixedKeyInfo();
    }

    /**
     * Sets the default state: no label, mode KAP_MODE_INVALID and all counts 0, with a fresh
     * config and fresh key-system infos.
     */
    public KapInfo() {
        mLabel = null;
        mCfg = new KapCfg();
        mKapMode = KAP_MODE_INVALID;
        mKeysNum = 0;
        mSavedSymmetricKeysNum = 0;
        mSavedAsymmetricKeysNum = 0;
        mMkSkInfo = new MkSkInfo();
        mDukptInfo = new DukptInfo();
        mFixedKeyInfo = new FixedKeyInfo();
    }

    /**
     * Logs the label, config, mode and the three counts, in that order. The MKSK, DUKPT and Fixed
     * Key info fields are not printed here.
     */
    public void dump(String strTag, int indentNum) {
        String str = Utils.getIndentStr(indentNum);

        Log.d(strTag, str + "mLabel : " + mLabel);

        Log.d(strTag, str + "mCfg : ");
        if (null == mCfg) {
            Log.d(strTag, str + "\tnull");
        } else {
            mCfg.dump(strTag, indentNum + 1);
        }

        // The mode is shown through convertKapModeToStr rather than as a raw number.
        Log.d(strTag, str + "mKapMode : " + convertKapModeToStr(mKapMode));
        // A count of 0xFFFF prints as "unknown", as the field docs describe. For example, mKeysNum
        // 65535 logs "unknown", while 3 logs "3".
        Log.d(strTag,
                str
                        + "mKeysNum : "
                        + (0xFFFF == mKeysNum ? "unknown" : mKeysNum));
        // The saved symmetric count uses the same 0xFFFF rule. The asymmetric count on the next
        // statement is printed raw.
        Log.d(strTag,
                str
                        + "mSavedSymmetricKeysNum : "
                        + (0xFFFF == mSavedSymmetricKeysNum ? "unknown"
                        : mSavedSymmetricKeysNum));
        Log.d(strTag, str + "mSavedAsymmetricKeysNum : " + mSavedAsymmetricKeysNum);
    }

    /**
     * Maps the three mode constants to short labels. Any other value, such as 2, yields "unknown".
     */
    public static String convertKapModeToStr(int KapMode) {
        switch (KapMode) {
            case KAP_MODE_LOAD_PLAIN_TEXT_KEY:
                return "LPTKM";

            case KAP_MODE_WORK:
                return "Work Mode";

            case KAP_MODE_INVALID:
                return "invalie";

            default:
                return "unknown";
        }
    }

    /**
     * MKSK密钥系统相关的信息
     *
     */
    public static class MkSkInfo {
        /**
         * 基础信息
         */
        public KeySystemInfo mBase;

        /**
         * 基础配置
         */
        public MkSkCfg mCfg;

        /**
         * Both parts start as new objects, so a fresh MkSkInfo can be read or dumped without null
         * checks until a caller replaces a field.
         */
        public MkSkInfo() {
            mBase = new KeySystemInfo();
            mCfg = new MkSkCfg();
        }

        /**
         * Logs the base, then the config, each under its own label and one level deeper; a field
         * set to null is shown as a null line.
         */
        public void dump(String strTag, int indentNum) {
            String str = Utils.getIndentStr(indentNum);

            Log.d(strTag, str + "mBase : ");
            if (null == mBase) {
                Log.d(strTag, str + "\tnull");
            } else {
                mBase.dump(strTag, indentNum + 1);
            }

            Log.d(strTag, str + "mCfg : ");
            if (null == mCfg) {
                Log.d(strTag, str + "\tnull");
            } else {
                mCfg.dump(strTag, indentNum + 1);
            }
        }
    }

    /**
     * DUKPT密钥系统相关的信息
     *
     */
    public static class DukptInfo {
        /**
         * 基础信息
         */
        public KeySystemInfo mBase;

        /**
         * 基础配置
         */
        public DukptCfg mCfg;

        /**
         * Starts with a new base count object and a new DukptCfg, which in turn creates its own
         * KeySystemCfg.
         */
        public DukptInfo() {
            mBase = new KeySystemInfo();
            mCfg = new DukptCfg();
        }

        /**
         * Uses the same base-then-config pattern as the MKSK info dump.
         */
        public void dump(String strTag, int indentNum) {
            String str = Utils.getIndentStr(indentNum);

            Log.d(strTag, str + "mBase : ");
            if (null == mBase) {
                Log.d(strTag, str + "\tnull");
            } else {
                mBase.dump(strTag, indentNum + 1);
            }

            Log.d(strTag, str + "mCfg : ");
            if (null == mCfg) {
                Log.d(strTag, str + "\tnull");
            } else {
                mCfg.dump(strTag, indentNum + 1);
            }
        }
    }

    /**
     * Fixed Key密钥系统相关的信息
     *
     */
    public static class FixedKeyInfo {
        /**
         * 基础信息
         */
        public KeySystemInfo mBase;

        /**
         * 基础配置
         */
        public FixedKeyCfg mCfg;

        /**
         * Starts with a new base count object and a new FixedKeyCfg, which creates its own
         * KeySystemCfg.
         */
        public FixedKeyInfo() {
            mBase = new KeySystemInfo();
            mCfg = new FixedKeyCfg();
        }

        /**
         * Uses the same base-then-config pattern, with null markers for cleared fields.
         */
        public void dump(String strTag, int indentNum) {
            String str = Utils.getIndentStr(indentNum);

            Log.d(strTag, str + "mBase : ");
            if (null == mBase) {
                Log.d(strTag, str + "\tnull");
            } else {
                mBase.dump(strTag, indentNum + 1);
            }

            Log.d(strTag, str + "mCfg : ");
            if (null == mCfg) {
                Log.d(strTag, str + "\tnull");
            } else {
                mCfg.dump(strTag, indentNum + 1);
            }
        }
    }

    /**
     * 密钥系统的基础信息
     *
     */
    public static class KeySystemInfo {
        /**
         * 密钥系统中当前已经存在的密钥数量
         */
        public int mKeysNum;

        /**
         * Stores the count as given; 0xFFFF is the value that dump shows as unknown.
         */
        public KeySystemInfo(int KeysNum) {
            mKeysNum = KeysNum;
        }

        /**
         * Leaves mKeysNum at Java's default of 0.
         */
        public KeySystemInfo() {

        }

        /**
         * Prints "unknown" only for exactly 0xFFFF (65535); for example, 0 logs "0".
         */
        public void dump(String strTag, int indentNum) {
            String str = Utils.getIndentStr(indentNum);
            Log.d(strTag, str + "mKeysNum : "
                    + (0xFFFF == mKeysNum ? "unknown" : mKeysNum));
        }
    }
}
