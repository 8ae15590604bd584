// Stand-in for Umeng share (com.umeng.socialize.media.UMImage): an image to share, from a web address or a drawable.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    private final String mUrl;
    private final int mResId;

    public UMImage(Context context, String url) {
        mUrl = url;
        mResId = 0;
    }

    public UMImage(Context context, int resId) {
        mUrl = null;
        mResId = resId;
    }

    @Override
    public String toString() {
        return mUrl != null ? mUrl : "res:" + mResId;
    }
}
