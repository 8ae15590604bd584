/*
 * Fires the listener when continuousClick is called COUNTS times within DURATION milliseconds.
 */
package com.taltalio.jyt.utils;

import android.os.SystemClock;

public class DoubleCheck {
    long[] mHits = new long[COUNTS];
    public final static int COUNTS=5;
    public final static long DURATION=1000;
    DoubleCheckListener mDoubleCheckListener;

    public void setDoubleCheckListener(DoubleCheckListener doubleCheckListener) {
        mDoubleCheckListener = doubleCheckListener;
    }

    /**
     * 连续点击
     */
    public void continuousClick() {
        // The array holds the last five tap times, oldest first. Taps at 0, 200, 400, 600 and 900
        // ms trigger because the oldest is within 1000 ms of now. The reset to zeros means five
        // new taps are needed before it fires again.
        System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
        //数组左移一位
        mHits[mHits.length - 1] = SystemClock.uptimeMillis();
        //记录本次点击的时间
        if (mHits[0] >= (SystemClock.uptimeMillis() - DURATION)) {
            //1秒内连续点击5次，清零,重新开始
            mHits = new long[COUNTS];
            //点击监听回调
            if (mDoubleCheckListener != null) {
                mDoubleCheckListener.afterCheck();
            }

        }
    }


    public interface DoubleCheckListener {
        void afterCheck();
    }
}
