/*
 * Forwards image loads to the shared GlideUtils instance and adds no behaviour of its own. The
 * class is a lazily created singleton.
 */
package com.taltalio.jyt.glide;

import android.widget.ImageView;

import com.lorvivan.ehui.image.utils.GlideUtils;

/**
 * @Description: 就医指南页面的图片加载，交给基础库的 GlideUtils 用 Glide 加载
 */
public class GlideUtil {

    /**
     * volatile so the double-checked creation in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile GlideUtil sInstance;

    private GlideUtil() {
    }

    public static GlideUtil getInstance() {
        // The outer check skips locking once the instance exists. The inner check, made under the
        // lock, stops two threads that both saw null from creating two instances.
        if (sInstance == null) {
            synchronized (GlideUtil.class) {
                if (sInstance == null) {
                    sInstance = new GlideUtil();
                }
            }
        }
        return sInstance;
    }

    /**
     * @param url        图片完整地址
     * @param isCircle   是否裁成圆形（如头像）
     * @param defaultRes 加载中和加载失败时显示的图片
     */
    public void load(ImageView imageView, String url, boolean isCircle, int defaultRes) {
        GlideUtils.getInstance().load(imageView, url, isCircle, defaultRes);
    }
}
