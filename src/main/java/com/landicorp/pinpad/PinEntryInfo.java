/*
 * Reports one event during PIN entry: the work mode, a state that takes one of the PES_ values,
 * how many digits have been entered, the key pressed, and the PIN block once entry succeeds. The
 * default constructor yields a PES_INVALID_STATUS record with a zeroed block of PIN_BLOCK_MAX_LEN
 * bytes. dump logs every field in readable form through converters in PinEntryCfg, PinEntryEvent
 * and PinpadDevice.
 */
package com.landicorp.pinpad;

import android.util.Log;

/**
 *
 * Pin输入过程中的事件信息，如：按键输入事件、结束事件等。
 *
 */

public class PinEntryInfo {
    /**
     * 等待用户按键，继续输密码
     */
    public static final int PES_WAIT_FOR_CONTINUING = 0;

    /**
     * 用户结束输密码，mPinBlock字段为最后的pin block结果
     */
    public static final int PES_END_SUCCESS = 1;

    /**
     * 操作过程出错
     */
    public static final int PES_FAIL = 2;

    /**
     * 操作过程超时
     */
    public static final int PES_TIMEOUT = 3;

    /**
     * 操作终止
     */
    public static final int PES_ABOLISH = 4;

    /**
     * 脱机pin输入时，用户旁路PIN输入
     */
    public static final int PES_NOPIN = 5;

    /**
     * 通信失败
     */
    public static final int PES_COMM_FAIL = 7;

    /**
     * API主动终止
     */
    public static final int PES_CANCELLED_BY_APP = 8;

    /**
     * 此状态类型表示无效值
     */
    public static final int PES_INVALID_STATUS = -1;

    /**
     * PIN block的预留最大长度
     */
    public static final int PIN_BLOCK_MAX_LEN = 32;

    /**
     * Pin输入的工作模式，联机，脱机
     */
    public byte mWorkMode;

    /**
     * 便于Api使用方知道当前的PIN输入状态
     */
    public int mState;

    /**
     * 当前暂时已经输入密码的数量,如（*）代表1位密码
     */
    public byte mPinNumInputed;

    /**
     * 有效按键值
     */
    public int mKeyCode;

    /**
     * 密码加密后的结果块
     */
    public byte[] mPinBlock;

    /**
     * Stores PinBlock by reference without a length check, so it may differ from PIN_BLOCK_MAX_LEN
     * or be null.
     */
    public PinEntryInfo(byte WorkMode, int State, byte PinNumInputed, int KeyCode, byte[] PinBlock) {
        mWorkMode = WorkMode;
        mState = State;
        mPinNumInputed = PinNumInputed;
        mKeyCode = KeyCode;
        mPinBlock = PinBlock;
    }

    /**
     * The block is allocated at PIN_BLOCK_MAX_LEN, which is 32 bytes, and the loop sets every byte
     * to 0. The digit count starts at 0, and the key code starts at 0xFFFF.
     */
    public PinEntryInfo() {
        mWorkMode = 0;
        mState = PES_INVALID_STATUS;
        mPinNumInputed = 0x0;
        mKeyCode = 0xFFFF;
        mPinBlock = new byte[PIN_BLOCK_MAX_LEN];

        for (int i = 0; i < PIN_BLOCK_MAX_LEN; i++) {
            mPinBlock[i] = 0x0;
        }
    }

    /**
     * Work mode, state and key code are printed through their converter methods rather than as raw
     * numbers. The PIN block goes to Utils.dumpByteArray one level deeper, or is logged as null.
     */
    public void dump(String strTag, int indentNum) {
        String str = Utils.getIndentStr(indentNum);

        Log.d(strTag, str + "mWorkMode : " + PinEntryCfg.convertWorkModeToStr(mWorkMode));
        Log.d(strTag, str + "mState : " + PinEntryEvent.convertStateToStr(mState));
        Log.d(strTag, str + "mPinNumInputed : " + mPinNumInputed);
        Log.d(strTag, str + "mKeyCode : " + PinpadDevice.convertKeyCodeToStr(mKeyCode));
        Log.d(strTag, str + "mPinBlock : ");
        if (null == mPinBlock) {
            Log.d(strTag, str + "\tnull");
        } else {
            Utils.dumpByteArray(strTag, mPinBlock, indentNum + 1);
        }
    }
}
