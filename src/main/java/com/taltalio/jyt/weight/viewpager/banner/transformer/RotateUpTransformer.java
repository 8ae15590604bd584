/*
 * Tilts each page in the screen plane about its top-centre point, in proportion to its scroll
 * position.
 */
package com.taltalio.jyt.weight.viewpager.banner.transformer;

import android.view.View;

public class RotateUpTransformer extends ABaseTransformer {

    private static final float ROT_MOD = -15f;

    @Override
    protected void onTransform(View view, float position) {
        final float width = view.getWidth();
        // The rotation is -15 degrees per unit of position: position 1 gives -15 and position -0.5
        // gives 7.5.
        final float rotation = ROT_MOD * position;

        view.setPivotX(width * 0.5f);
        view.setPivotY(0f);
        // translationX is forced to 0 on every call, so this transform sets only rotation and
        // pivot.
        view.setTranslationX(0f);
        view.setRotation(rotation);
    }

    @Override
    protected boolean isPagingEnabled() {
        return true;
    }
}
