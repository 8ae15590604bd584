/*
 * Pluggable view creation and image loading for banner items: createImageView builds a view of
 * type T, and displayImage fills it from a path of any type.
 */
package com.taltalio.jyt.weight.viewpager.banner.loader;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

public interface ImageLoaderInterface<T extends View> extends Serializable {
    void displayImage(Context context, Object path, T imageView);

    /**
     * create ImageView, 在这里自定义ImageView的属性，需要最后return
     * @param context
     * @return 创建的ImageView
     */
    T createImageView(Context context);
}
