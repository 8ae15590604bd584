/*
 * Rotates each page about a vertical edge as the pager scrolls, giving an inward cube effect.
 */
package com.taltalio.jyt.weight.viewpager.banner.transformer;

import android.view.View;

public class CubeInTransformer extends ABaseTransformer {

    @Override
    protected void onTransform(View view, float position) {
        // Pages at positive positions pivot on their left edge, others on their right; position 1
        // gives rotationY -90, position -1 gives 90.
        view.setPivotX(position > 0 ? 0 : view.getWidth());
        view.setPivotY(0);
        view.setRotationY(-90f * position);
    }

    @Override
    public boolean isPagingEnabled() {
        return true;
    }
}
