// Stand-in for yanzhenjie recyclerview-swipe (com.yanzhenjie.recyclerview.swipe.SwipeMenuItem).
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.view.ViewGroup;

/**
 * One swipe menu button: background and image resources, width and height in pixels (or a
 * ViewGroup.LayoutParams constant).
 */
public class SwipeMenuItem {

    private final Context mContext;
    private int mBackground;
    private int mImage;
    private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

    public SwipeMenuItem(Context context) {
        mContext = context;
    }

    public SwipeMenuItem setBackground(int resId) {
        mBackground = resId;
        return this;
    }

    public SwipeMenuItem setImage(int resId) {
        mImage = resId;
        return this;
    }

    public SwipeMenuItem setWidth(int width) {
        mWidth = width;
        return this;
    }

    public SwipeMenuItem setHeight(int height) {
        mHeight = height;
        return this;
    }

    Context getContext() {
        return mContext;
    }

    int getBackground() {
        return mBackground;
    }

    int getImage() {
        return mImage;
    }

    int getWidth() {
        return mWidth;
    }

    int getHeight() {
        return mHeight;
    }
}
