/*
 * Click listener that passes a click on to onMultiClick only when at least one second has passed
 * since the last click it passed on.
 */
package com.valterio.plugin.medicineRemind.listener;

import android.os.SystemClock;
import android.view.View;

/**
 * 防连点的点击监听：距上次生效的点击不足一秒的点击被忽略
 */
public abstract class OnMultiClickListener implements View.OnClickListener {

    private static final long MIN_CLICK_INTERVAL = 1000;
    private long mLastClickTime;

    public abstract void onMultiClick(View v);

    @Override
    public void onClick(View v) {
        // elapsedRealtime counts from boot, so changing the wall clock does not affect the gap.
        long now = SystemClock.elapsedRealtime();
        // Zero means no click yet. Example: taps at 5000, 5600 and 6100 ms fire, skip, then fire,
        // since 6100 − 5000 = 1100.
        if (mLastClickTime == 0 || now - mLastClickTime >= MIN_CLICK_INTERVAL) {
            mLastClickTime = now;
            onMultiClick(v);
        }
    }
}
