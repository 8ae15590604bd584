/*
 * Holds the soft keypad layout for touch-screen PIN entry; dump logs that layout one indent level
 * deeper, or a null line once the public field is cleared.
 */
package com.landicorp.pinpad;

import android.util.Log;

/**
 *
 * Pinpad的配置信息
 *
 */

public class PinpadCfg {

    /**
     * 软键盘属性配置，Pin entry为触摸屏输入方式（PinpadInfo#PEW_TOUCH_SCREEN）时使用
     */
    public SoftPinpadLayout mSoftPinpadLayout;

    /**
     * 软键盘配置取SoftPinpadLayout的默认值，不为null。
     */
    public PinpadCfg() {
        mSoftPinpadLayout = new SoftPinpadLayout();
    }

    public void dump(String strTag, int indentNum) {
        String str = Utils.getIndentStr(indentNum);

        Log.d(strTag, str + "mSoftPinpadLayout : ");
        if (null == mSoftPinpadLayout) {
            Log.d(strTag, str + "\tnull");
        } else {
            mSoftPinpadLayout.dump(strTag, indentNum + 1);
        }
    }
}
