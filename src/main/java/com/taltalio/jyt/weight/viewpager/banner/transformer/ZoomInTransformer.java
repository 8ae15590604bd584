package com.taltalio.jyt.weight.viewpager.banner.transformer;

import android.view.View;

/**
 * Scales each page about its centre according to its scroll position and hides pages further than
 * one position away.
 */
public class ZoomInTransformer extends ABaseTransformer {

    @Override
    protected void onTransform(View view, float position) {
        // From -1 to 0 the scale grows from 0 to 1; from 0 to 1 it shrinks from 1 to 0, e.g. 0.25
        // gives 0.75.
        final float scale = position < 0 ? position + 1f : Math.abs(1f - position);
        view.setScaleX(scale);
        view.setScaleY(scale);
        view.setPivotX(view.getWidth() * 0.5f);
        view.setPivotY(view.getHeight() * 0.5f);
        // Outside the range -1 to 1 the page is fully transparent.
        view.setAlpha(position < -1f || position > 1f ? 0f : 1f - (scale - 1f));
    }
}
