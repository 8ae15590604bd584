package com.taltalio.jyt.weight.viewpager.banner.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Base of the banner page animations. Before onTransform the page is reset (visible, unscaled,
 * unrotated); unless the animation keeps normal paging (isPagingEnabled), the page is held in place
 * so that onTransform alone decides how it moves. Pages entirely off screen are hidden.
 */
public abstract class ABaseTransformer implements ViewPager.PageTransformer {

    protected abstract void onTransform(View page, float position);

    /**
     * true keeps ViewPager's own sliding of the pages.
     */
    protected boolean isPagingEnabled() {
        return false;
    }

    @Override
    public void transformPage(View page, float position) {
        page.setRotation(0);
        page.setRotationX(0);
        page.setRotationY(0);
        page.setScaleX(1);
        page.setScaleY(1);
        page.setPivotX(page.getWidth() / 2f);
        page.setPivotY(page.getHeight() / 2f);
        page.setTranslationY(0);
        page.setTranslationX(isPagingEnabled() ? 0 : -page.getWidth() * position);
        page.setAlpha(position <= -1 || position >= 1 ? 0 : 1);
        onTransform(page, position);
    }
}
