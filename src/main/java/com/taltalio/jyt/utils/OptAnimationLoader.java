/*
 * Loads an animation resource by id through the platform AnimationUtils. The id must name an
 * animation resource, or loading throws.
 */
package com.taltalio.jyt.utils;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * 加载动画资源（set 资源得到 AnimationSet）
 */
public class OptAnimationLoader {

    public static Animation loadAnimation(Context context, int id) {
        return AnimationUtils.loadAnimation(context, id);
    }
}
