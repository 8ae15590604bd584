/*
 * Tilts each page in the screen plane about its bottom-centre point, in proportion to its scroll
 * position.
 */
package com.taltalio.jyt.weight.viewpager.banner.transformer;

import android.view.View;

public class RotateDownTransformer extends ABaseTransformer {

    private static final float ROT_MOD = -15f;

    @Override
    protected void onTransform(View view, float position) {
        final float width = view.getWidth();
        final float height = view.getHeight();
        // The two factors combine to 18.75 degrees per unit of position: position 1 gives 18.75
        // and position -1 gives -18.75.
        final float rotation = ROT_MOD * position * -1.25f;

        view.setPivotX(width * 0.5f);
        // A pivot at the bottom edge makes the page swing about the bottom instead of its centre.
        view.setPivotY(height);
        view.setRotation(rotation);
    }

    @Override
    protected boolean isPagingEnabled() {
        return true;
    }
}
