package com.taltalio.jyt.weight.listview;

import android.view.View;

/**
 * Click listener that drops repeated taps: a click within 600 ms of the last accepted click (on
 * any view, the time is shared) is ignored. An exception thrown by onMultiClick is printed and
 * goes no further.
 */
public abstract class OnMultiClickListener implements View.OnClickListener {

    private static final int MIN_CLICK_DELAY_TIME = 600;
    private static long lastClickTime;

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime < MIN_CLICK_DELAY_TIME && currentTime >= lastClickTime) {
            return;
        }
        lastClickTime = currentTime;
        try {
            onMultiClick(v);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public abstract void onMultiClick(View v) throws Exception;
}
