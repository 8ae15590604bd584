/*
 * Forwards a click to onMultiClick only when at least 600 ms have passed since the last accepted
 * click. lastClickTime is static, so one window is shared by every instance on every view.
 */
package com.lanrifen.ecpaysdk.weight;

import android.view.View;

public abstract class OnMultiClickListener implements View.OnClickListener {

    private static final int MIN_CLICK_DELAY_TIME = 600;//间隔多少毫秒以后才允许第二次点击
    private static long lastClickTime;

    @Override
    public void onClick(View v) {
        try {
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
                // 设置上次点击时间
                lastClickTime = currentTime;
                onMultiClick(v);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // lastClickTime is already updated, so a click whose handler throws still starts the
            // 600 ms window; the exception is logged and rethrown unchanged.
            throw e;
        }
    }

    public abstract void onMultiClick(View v);
}
