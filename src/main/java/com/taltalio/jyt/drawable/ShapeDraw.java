/*
 * Creates a solid-filled drawable whose four corners share one radius, with both the color and the
 * radius given by the caller.
 */
package com.taltalio.jyt.drawable;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import androidx.annotation.ColorInt;

public class ShapeDraw extends GradientDrawable {
    public ShapeDraw(Context context, int roundRadiusDp, @ColorInt int fillColorId) {
        super();
        setColor(fillColorId); // 填充色
        setCorner(roundRadiusDp, roundRadiusDp, roundRadiusDp, roundRadiusDp);
    }

    private void setCorner(float leftTop, float rightTop, float rightBottom, float leftBottom) {
        // Each corner needs an x and a y radius, so every value appears twice in the eight-element
        // array.
        setCornerRadii(new float[]{leftTop, leftTop, rightTop, rightTop, rightBottom, rightBottom, leftBottom, leftBottom});
    }
}
