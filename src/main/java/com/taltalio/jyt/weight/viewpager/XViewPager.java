/*
 * Subclasses ViewPager and gates both touch entry points on one flag. When the flag is false,
 * neither intercept nor touch handling reaches ViewPager, so user swipes do nothing.
 * setCurrentItem and other calls from code still switch pages.
 */
package com.taltalio.jyt.weight.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose swiping can be switched off (setEnableScroll(false)); pages then change only
 * from code.
 */
public class XViewPager extends ViewPager {

    private boolean mEnableScroll = true;

    public XViewPager(Context context) {
        super(context);
    }

    public XViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEnableScroll(boolean enableScroll) {
        mEnableScroll = enableScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Short-circuit: when disabled, super is never called and false lets the touch pass to
        // children.
        return mEnableScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mEnableScroll && super.onTouchEvent(ev);
    }
}
