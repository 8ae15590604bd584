/*
 * Collects what a pinpad reports about itself: hardware link type, device name and description,
 * serial numbers, version strings, supported key systems, PIN entry method, configuration and key
 * storage capacity. The nested static classes hold the version, feature and capacity parts, and
 * each has its own dump. The outer dump prints each top-level field in a fixed order and hands the
 * four nested objects to their own dumps one level deeper. A missing nested object shows as a null
 * line, so a filled-in query result can be read in the debug log.
 */
package com.landicorp.pinpad;

import android.util.Log;

/**
 *
 * Pinpad的信息
 *
 */

public class PinpadInfo {

    // /////////////////////////////////////////////////////////
    // 设备硬件连接方式的定义

    /**
     * 内置Pinpad
     */
    public static final byte HW_BUILTIN = 0x00;

    /**
     * COM口密码键盘
     */
    public static final byte HW_EXT_COM = 0x01;

    /**
     * USB口密码键盘
     */
    public static final byte HW_EXT_USB = 0x02;

    // //////////////////////////////////////////////////////////
    // pin entry way的定义

    /**
     * 物理Pinpad
     */
    public static final byte PEW_PHY_KB = 0x01;

    /**
     * 触摸屏
     */
    public static final byte PEW_TOUCH_SCREEN = 0x02;

    // //////////////////////////////////////////////////////////
    // Pinpad信息

    /**
     * 设备名称，用户可以自定义，最大长度DEV_NAME_MAX_LEN；如果没有此信息，可以为null。
     */
    public String mDevName;

    /**
     * 设备描述，用户可以自定义，最大长度DEV_DESC_MAX_LEN；如果没有此信息，可以为null。
     */
    public String mDevDesc;

    /**
     * 硬件类型
     */
    public byte mHwType;

    /**
     * pinpad序列号，最大长度LEN_OF_PINPAD_SERIAL_NUM；如果没有此信息，可以为null。
     */
    public byte[] mSerialNum;

    /**
     * pinpad厂商序列号，最大长度LEN_OF_VENDOR_SN；如果没有此信息，可以为null。
     */
    public byte[] mVendorSn;

    /**
     * pinpad版本信息
     */
    public PinpadVer mPinpadVer;

    /**
     * pinpad特性
     */
    public PinpadFeatures mPinpadFeatures;

    /**
     * Pin entry对应的pinpad输入方式，PEW_TOUCH_SCREEN：触摸屏；PEW_PHY_KB：物理Pinpad。
     */
    public byte mPinEntryWay;

    /**
     * pinpad配置信息
     */
    public PinpadCfg mPinpadCfg;

    /**
     * pinpad密钥存储能力信息
     */
    public PinpadCapacityInfo mPinpadCapacityInfo;

    /**
     * Pinpad 设备名称最大长度
     */
    public static final int DEV_NAME_MAX_LEN = 15;

    /**
     * Pinpad 设备描述信息最大长度
     */
    public static final int DEV_DESC_MAX_LEN = 31;

    /**
     * Pinpad序列号的字段长度
     */
    public static final int LEN_OF_PINPAD_SERIAL_NUM = 32;

    /**
     * Pinpad厂商序列号的字段长度
     */
    public static final int LEN_OF_VENDOR_SN = 32;

    /**
     * Takes the identifying fields from the caller and creates default version, feature, config
     * and capacity objects. The serial and vendor arrays are stored by reference, so their lengths
     * are whatever the caller passed rather than LEN_OF_PINPAD_SERIAL_NUM or LEN_OF_VENDOR_SN.
     */
    public PinpadInfo(byte HwType, byte PinEntryWay, String DevName, String DevDesc,
                      byte[] SerialNum, byte[] VendorSn) {
        mHwType = HwType;
        mPinEntryWay = PinEntryWay;
        mDevName = DevName;
        mDevDesc = DevDesc;
        mSerialNum = SerialNum;
        mVendorSn = VendorSn;
        mPinpadVer = new PinpadVer();
        mPinpadFeatures = new PinpadFeatures();
        mPinpadCfg = new PinpadCfg();
        mPinpadCapacityInfo = new PinpadCapacityInfo();
    }

    /**
     * Stores every part exactly as given, so any of the object references may be null. dump prints
     * null markers for the version, feature, config and capacity parts.
     */
    public PinpadInfo(byte HwType, String DevName, String DevDesc, byte[] SerialNum,
                      byte[] VendorSn, PinpadVer ver, PinpadFeatures features, byte pinEntryWay,
                      PinpadCfg cfg, PinpadCapacityInfo capacityInfo) {
        mHwType = HwType;
        mDevName = DevName;
        mDevDesc = DevDesc;
        mSerialNum = SerialNum;
        mVendorSn = VendorSn;
        mPinpadVer = ver;
        mPinpadFeatures = features;
        mPinEntryWay = pinEntryWay;
        mPinpadCfg = cfg;
        mPinpadCapacityInfo = capacityInfo;
    }

    /**
     * Defaults to a built-in pinpad with a physical keypad and no name or description. The serial
     * and vendor arrays are 32 bytes each, filled with zeros by Java.
     */
    public PinpadInfo() {
        mHwType = HW_BUILTIN;
        mPinEntryWay = PEW_PHY_KB;
        mDevName = null;
        mDevDesc = null;
        mSerialNum = new byte[LEN_OF_PINPAD_SERIAL_NUM];
        mVendorSn = new byte[LEN_OF_VENDOR_SN];
        mPinpadVer = new PinpadVer();
        mPinpadFeatures = new PinpadFeatures();
        mPinpadCfg = new PinpadCfg();
        mPinpadCapacityInfo = new PinpadCapacityInfo();
    }

    /**
     * Builds the indent inline with one tab per level; for example, indentNum 2 gives two tabs.
     * Children are dumped at indentNum + 1.
     */
    public void dump(String strTag, int indentNum) {
        String str = "";

        for (int i = 0; i < indentNum; i++) {
            str += "\t";
        }

        // The hardware type is logged as a raw number; for example, HW_EXT_USB prints as 2. The
        // entry way further down is logged the same way, so PEW_TOUCH_SCREEN also prints as 2.
        Log.d(strTag, str + "mHwType : " + mHwType);
        Log.d(strTag, str + "mDevName : " + mDevName);
        Log.d(strTag, str + "mDevDesc : " + mDevDesc);
        // Each byte array is logged under its label, with the bytes passed to Utils.dumpByteArray
        // one indent level deeper.
        Log.d(strTag, str + "mSerialNum : ");
        Utils.dumpByteArray(strTag, mSerialNum, indentNum + 1);
        Log.d(strTag, str + "mVendorSn : ");
        Utils.dumpByteArray(strTag, mVendorSn, indentNum + 1);
        // Each nested part follows the same pattern: a label line, then either that part's own
        // dump one level deeper or a tab-prefixed "null".
        Log.d(strTag, str + "mPinpadVer : ");
        if (null == mPinpadVer) {
            Log.d(strTag, str + "\tnull");
        } else {
            mPinpadVer.dump(strTag, indentNum + 1);
        }

        Log.d(strTag, str + "mPinpadFeatures : ");
        if (null == mPinpadFeatures) {
            Log.d(strTag, str + "\tnull");
        } else {
            mPinpadFeatures.dump(strTag, indentNum + 1);
        }

        // The entry way is printed between the features and the config, matching the field order
        // of the second constructor rather than the order in which the fields are declared.
        Log.d(strTag, str + "mPinEntryWay : " + mPinEntryWay);

        Log.d(strTag, str + "mPinpadCfg : ");
        if (null == mPinpadCfg) {
            Log.d(strTag, str + "\tnull");
        } else {
            mPinpadCfg.dump(strTag, indentNum + 1);
        }

        // The capacity part comes last, so its counts end the log block for this pinpad.
        Log.d(strTag, str + "mPinpadCapacityInfo : ");
        if (null == mPinpadCapacityInfo) {
            Log.d(strTag, str + "\tnull");
        } else {
            mPinpadCapacityInfo.dump(strTag, indentNum + 1);
        }
    }

    /**
     * 密码键盘信息查询中，返回的pinpad版本信息。
     *
     */
    public static class PinpadVer {
        /**
         * 版本信息字段的最大长度
         */
        public static final int MAX_PINPAD_VER_INFO_LEN = 32;

        /**
         * 硬件版本信息，长度为MAX_PINPAD_VER_INFO_LEN；如果没有此信息，可以为null。
         */
        public String mHwVer;

        /**
         * 硬件启动程序版本信息，长度为MAX_PINPAD_VER_INFO_LEN；如果没有此信息，可以为null。
         */
        public String mBootVer;

        /**
         * 控制程序版本信息，长度为MAX_PINPAD_VER_INFO_LEN；如果没有此信息，可以为null。
         */
        public String mCtrlVer;

        /**
         * 用户程序版本信息，长度为MAX_PINPAD_VER_INFO_LEN；如果没有此信息，可以为null。
         */
        public String mUserVer;

        /**
         * 预装软件版本信息，长度为MAX_PINPAD_VER_INFO_LEN；如果没有此信息，可以为null。
         */
        public String mPreInstalledSwVer;

        /**
         * Stores the five version strings as given, without truncating them to
         * MAX_PINPAD_VER_INFO_LEN.
         */
        public PinpadVer(String HwVer, String BootVer, String CtrlVer, String UserVer,
                         String PreInstalledSwVer) {
            mHwVer = HwVer;
            mBootVer = BootVer;
            mCtrlVer = CtrlVer;
            mUserVer = UserVer;
            mPreInstalledSwVer = PreInstalledSwVer;
        }

        /**
         * Leaves all five version strings null; dump then prints "null" for each.
         */
        public PinpadVer() {

        }

        /**
         * Logs the hardware, boot, control and user versions in that order; mPreInstalledSwVer is
         * not printed.
         */
        public void dump(String strTag, int indentNum) {
            String str = Utils.getIndentStr(indentNum);

            Log.d(strTag, str + "mHwVer : " + mHwVer);
            Log.d(strTag, str + "mBootVer : " + mBootVer);
            Log.d(strTag, str + "mCtrlVer : " + mCtrlVer);
            Log.d(strTag, str + "mUserVer : " + mUserVer);
        }
    }

    /**
     * 密码键盘特性描述。
     *
     */
    public static class PinpadFeatures {
        /**
         * 布尔值，密码键盘是否可以支持KS_MK_SK、KS_MK_SK_DUPL密钥系统；true：支持KS_MK_SK、KS_MK_SK_DUPL密钥系统；false：不支持KS_MK_SK、
         * KS_MK_SK_DUPL密钥系统。
         * <p>
         * 注：
         * <p>
         * KS_MK_SK：Master Key + Session Key 密钥系统的简称；
         * <p>
         * KS_MK_SK_DUPL：MKSK的克隆密钥系统的简称。
         */
        public boolean mCanSupportMkSkKeySys;

        /**
         * 布尔值，密码键盘是否可以支持KS_DUKPT密钥系统；true：支持KS_DUKPT密钥系统；false：不支持KS_DUKPT密钥系统。
         * <p>
         * 注：KS_DUKPT：DUKPT密钥系统的简称。
         */
        public boolean mCanSupportDukptKeySys;

        /**
         * 布尔值，密码键盘是否可以支持KS_FIXED_KEY密钥系统；true：支持KS_FIXED_KEY密钥系统；false：不支持KS_FIXED_KEY密钥系统。
         * <p>
         * 注：KS_FIXED_KEY：固定密钥方式的密钥系统，KS即Key System的简称。
         */
        public boolean mCanSupportFixedKeyKeySys;

        /**
         * Stores one flag for each key-system family: MKSK with its duplicate, DUKPT, and Fixed
         * Key.
         */
        public PinpadFeatures(boolean CanSupportMkSkKeySys, boolean CanSupportDukptKeySys,
                              boolean CanSupportFixedKeyKeySys) {
            mCanSupportMkSkKeySys = CanSupportMkSkKeySys;
            mCanSupportDukptKeySys = CanSupportDukptKeySys;
            mCanSupportFixedKeyKeySys = CanSupportFixedKeyKeySys;
        }

        /**
         * Defaults all three flags to false, so a default instance reports every key system as
         * unsupported.
         */
        public PinpadFeatures() {
            mCanSupportMkSkKeySys = false;
            mCanSupportDukptKeySys = false;
            mCanSupportFixedKeyKeySys = false;
        }

        /**
         * Logs the three flags as true or false, each on its own line.
         */
        public void dump(String strTag, int indentNum) {
            String str = Utils.getIndentStr(indentNum);

            Log.d(strTag, str + "mCanSupportMkSkKeySys : " + mCanSupportMkSkKeySys);
            Log.d(strTag, str + "mCanSupportDukptKeySys: " + mCanSupportDukptKeySys);
            Log.d(strTag, str + "mCanSupportFixedKeyKeySys : " + mCanSupportFixedKeyKeySys);
        }
    }

    /**
     * 密码键盘密钥存储能力信息
     *
     */
    public static class PinpadCapacityInfo {
        /**
         * 密码键盘密钥存储区域总数
         */
        public int mMaxKapsNum;

        /**
         * 密码键盘密钥存储区域创建总数
         */
        public int mExistentKapsNum;

        /**
         * 对称工作密钥最大保存数量
         */
        public int mMaxSymmetricKeysNum;

        /**
         * 对称工作密钥已保存数量，0xFFFF表示未知
         */
        public int mStoredSymmetricKeysNum;

        /**
         * 非对称工作密钥最大保存数量
         */
        public int mMaxAsymmetricKeysNum;

        /**
         * 非对称工作密钥已保存数量
         */
        public int mStoredAsymmetricKeysNum;

        /**
         * Stores the limits and counts as given. Nothing checks that a stored count stays at or
         * below its maximum, or that existent areas stay within mMaxKapsNum.
         */
        public PinpadCapacityInfo(int MaxKapsNum, int ExistentKapsNum, int MaxSymmetricKeysNum,
                                  int StoredSymmetricKeysNum, int MaxAsymmetricKeysNum, int StoredAsymmetricKeysNum) {
            mMaxKapsNum = MaxKapsNum;
            mExistentKapsNum = ExistentKapsNum;
            mMaxSymmetricKeysNum = MaxSymmetricKeysNum;
            mStoredSymmetricKeysNum = StoredSymmetricKeysNum;
            mMaxAsymmetricKeysNum = MaxAsymmetricKeysNum;
            mStoredAsymmetricKeysNum = StoredAsymmetricKeysNum;
        }

        /**
         * Leaves all six counts at Java's default of 0.
         */
        public PinpadCapacityInfo() {

        }

        /**
         * Logs the area totals first, then the symmetric limit and count, then the asymmetric
         * limit and count.
         */
        public void dump(String strTag, int indentNum) {
            String str = Utils.getIndentStr(indentNum);

            Log.d(strTag, str + "mMaxKapsNum : " + mMaxKapsNum);
            Log.d(strTag, str + "mExistentKapsNum : " + mExistentKapsNum);
            Log.d(strTag, str + "mMaxSymmetricKeysNum : " + mMaxSymmetricKeysNum);
            // Only the stored symmetric count maps 0xFFFF to "unknown", as its field doc says; for
            // example, 65535 prints "unknown" here, while the same value in
            // mStoredAsymmetricKeysNum prints "65535".
            Log.d(strTag, str + "mStoredSymmetricKeysNum : "
                    + (0xFFFF == mStoredSymmetricKeysNum ? "unknown"
                    : mStoredSymmetricKeysNum));
            Log.d(strTag, str + "mMaxAsymmetricKeysNum : " + mMaxAsymmetricKeysNum);
            Log.d(strTag, str + "mStoredAsymmetricKeysNum : " + mStoredAsymmetricKeysNum);
        }
    }
}
