/*
 * Builds a white rectangular background with a one-pixel grey border. The constructor sets the
 * fill, converts the corner radius from dp to pixels, applies it to all four corners and then sets
 * the stroke.
 */
package com.taltalio.jyt.drawable;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.taltalio.jyt.utils.DensityUtil;

public class AutoCompleteBorderShape extends GradientDrawable {

    int fillColor;
    int strokeWidth = 1;
    /**
     * At 0 dp every corner stays square; a larger value rounds all four corners equally after
     * dip2px converts it.
     */
    int roundRadiusDp = 0;
    int strokeColor = Color.parseColor(
            "#b9b9b9");

    public AutoCompleteBorderShape(Context context) {
        super();
        fillColor = Color.parseColor("#ffffff"); // 填充色
        setColor(fillColor);
        setCorner(DensityUtil.dip2px(context, roundRadiusDp),
                DensityUtil.dip2px(context, roundRadiusDp),
                DensityUtil.dip2px(context, roundRadiusDp),
                DensityUtil.dip2px(context, roundRadiusDp));
        setStroke(strokeWidth, strokeColor);// 边框宽度和颜色

    }

    private void setCorner(float leftTop, float rightTop, float rightBottom,
            float leftBottom) {
        // setCornerRadii takes eight values, an x and a y radius per corner, in the order
        // top-left, top-right, bottom-right, bottom-left, so each radius is written twice.
        setCornerRadii(new float[]{leftTop, leftTop, rightTop, rightTop,
                rightBottom, rightBottom, leftBottom, leftBottom});
    }
}
