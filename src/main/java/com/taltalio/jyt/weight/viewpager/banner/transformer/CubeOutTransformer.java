/*
 * Rotates each page about its vertical edge at mid-height as the pager scrolls, giving an outward
 * cube effect.
 */
package com.taltalio.jyt.weight.viewpager.banner.transformer;

import android.view.View;

public class CubeOutTransformer extends ABaseTransformer {

    @Override
    protected void onTransform(View view, float position) {
        // Negative positions pivot on the right edge and others on the left; rotation is 90
        // degrees per unit, so position 0.5 gives 45.
        view.setPivotX(position < 0f ? view.getWidth() : 0f);
        view.setPivotY(view.getHeight() * 0.5f);
        view.setRotationY(90f * position);
    }

    @Override
    public boolean isPagingEnabled() {
        return true;
    }
}
