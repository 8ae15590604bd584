/*
 * Adapts the banner's loader interface to ImageLoaderHelp. displayImage casts the path to String
 * and the view to ImageView, so other types throw ClassCastException. createImageView returns
 * null.
 */
package com.taltalio.jyt.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.taltalio.jyt.utils.bitmap.ImageLoaderHelp;
import com.taltalio.jyt.weight.viewpager.banner.loader.ImageLoaderInterface;

public class BannerImageLoader implements ImageLoaderInterface {
    @Override
    public void displayImage(Context context, Object path, View imageView) {
        ImageLoaderHelp.getImageLoader().displayImage((String) path, (ImageView) imageView);

    }

    @Override
    public View createImageView(Context context) {
        return null;
    }
}
