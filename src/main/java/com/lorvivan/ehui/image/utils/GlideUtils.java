package com.lorvivan.ehui.image.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Image loading through Glide: plain or round (circle) pictures, pictures with rounded corners,
 * and pictures that must be read again every time (e.g. a photo just taken to the same file).
 */
public class GlideUtils {

    private static volatile GlideUtils sInstance;

    private GlideUtils() {
    }

    public static GlideUtils getInstance() {
        if (sInstance == null) {
            synchronized (GlideUtils.class) {
                if (sInstance == null) {
                    sInstance = new GlideUtils();
                }
            }
        }
        return sInstance;
    }

    /**
     * @param model      url, file path or drawable id
     * @param isCircle   crop to a circle (e.g. a head picture)
     * @param defaultRes shown while loading and when loading fails
     */
    public void load(ImageView imageView, Object model, boolean isCircle, int... defaultRes) {
        RequestOptions options = isCircle ? RequestOptions.circleCropTransform() : new RequestOptions();
        options = withDefault(options, defaultRes);
        Glide.with(imageView.getContext()).load(model).apply(options).into(imageView);
    }

    public void loadRoundCorners(ImageView imageView, Object model, int radius, int... defaultRes) {
        RequestOptions options = new RequestOptions().transform(new CenterCrop(), new RoundedCorners(Math.max(radius, 1)));
        options = withDefault(options, defaultRes);
        Glide.with(imageView.getContext()).load(model).apply(options).into(imageView);
    }

    /**
     * Rounded corners, bypassing both caches so a rewritten file shows its new content.
     */
    public void loadRoundCornersNoCache(ImageView imageView, Object model, int radius, int... defaultRes) {
        RequestOptions options = new RequestOptions().transform(new CenterCrop(), new RoundedCorners(Math.max(radius, 1)))
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        options = withDefault(options, defaultRes);
        Glide.with(imageView.getContext()).load(model).apply(options).into(imageView);
    }

    private static RequestOptions withDefault(RequestOptions options, int... defaultRes) {
        if (defaultRes != null && defaultRes.length > 0 && defaultRes[0] != 0) {
            return options.placeholder(defaultRes[0]).error(defaultRes[0]);
        }
        return options;
    }
}
