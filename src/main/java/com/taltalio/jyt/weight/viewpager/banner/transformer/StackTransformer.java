/*
 * Stacks incoming pages under the current one by shifting them back against the scroll.
 */
package com.taltalio.jyt.weight.viewpager.banner.transformer;

import android.view.View;

public class StackTransformer extends ABaseTransformer {

    @Override
    protected void onTransform(View view, float position) {
        // Pages at or right of 0 shift left by width times position, e.g. width 400 at 0.5 gives
        // -200.
        view.setTranslationX(position < 0 ? 0f : -view.getWidth() * position);
    }
}
