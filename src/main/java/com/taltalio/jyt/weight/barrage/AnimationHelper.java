/*
 * Builds property animators for the barrage bubbles and for rocket, star and dialog effects. Each
 * method only configures and returns an animator or set, and the caller starts it. Translation
 * methods drive translationY in pixels from y1 to y2. Several methods use a fixed 400 ms start
 * delay or AccelerateDecelerateInterpolator.
 */
package com.taltalio.jyt.weight.barrage;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

public class AnimationHelper {

    /**
     * 创建自定义View配套动画
     *
     * @param target   目标View
     */
    public static AnimatorSet createDanmuTranslateAnim(View target, long duration, int y1, int y2) {
        // The set ends when its longest child, the translation, ends.
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator translate = ObjectAnimator.ofFloat(target, View.TRANSLATION_Y, y1, y2);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, "scaleX", 1.2f, 0.9f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(target, "scaleY", 1.2f, 0.9f);

        // Integer division: a duration of 5000 gives 1666 ms of scaling. The bubble therefore pops
        // from 1.2x down to 0.9x early on, then keeps moving at 0.9x.
        scaleX.setDuration(duration / 3);
        scaleY.setDuration(duration / 3);
        scaleX.setInterpolator(new DecelerateInterpolator());
        scaleY.setInterpolator(new DecelerateInterpolator());

        translate.setDuration(duration);
        translate.setInterpolator(new LinearInterpolator());

        // play().with() starts all three animators at the same moment.
        animatorSet.play(translate).with(scaleX).with(scaleY);
        return animatorSet;
    }


    /**
     * 火箭进入动画
     */
    public static ObjectAnimator createRocketEnter(View target, long duration, int y1, int y2) {
        // Moves from y1 to y2 after a fixed 400 ms delay, easing in and out.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(target, View.TRANSLATION_Y, y1, y2);
        objectAnimator.setDuration(duration);
        objectAnimator.setStartDelay(400);
        objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        return objectAnimator;
    }


    /**
     * 火箭波动动画
     */
    public static ObjectAnimator createRocketWaft(View target, long duration) {
        // Moves 0 to 10 px and back with REVERSE and INFINITE repeats, so it runs until the caller
        // cancels it.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(target, View.TRANSLATION_Y, 0, 10);
        objectAnimator.setDuration(duration);
        objectAnimator.setStartDelay(400);
        objectAnimator.setRepeatMode(ValueAnimator.REVERSE);
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        return objectAnimator;
    }


    /**
     * The move and the fade from opaque to transparent share one duration and start together, so
     * the view becomes invisible exactly as it arrives at y2.
     */
    public static AnimatorSet createRocketOut(View target, long duration, int y1, int y2) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator translation = ObjectAnimator.ofFloat(target, View.TRANSLATION_Y, y1, y2);
        translation.setDuration(duration);
        translation.setInterpolator(new AccelerateDecelerateInterpolator());

        ObjectAnimator alpha = ObjectAnimator.ofFloat(target, View.ALPHA, 1, 0);
        alpha.setDuration(duration);
        alpha.setInterpolator(new AccelerateDecelerateInterpolator());

        animatorSet.playTogether(translation, alpha);
        return animatorSet;
    }

    /**
     * a1 and a2 are ints, so only whole alpha values such as 0 and 1 can be passed.
     */
    public static ObjectAnimator createStarAlphAnim(View target, long delay, long duration, int a1, int a2) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(target, View.ALPHA, a1, a2);
        objectAnimator.setDuration(duration);
        objectAnimator.setStartDelay(delay);
        objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        return objectAnimator;
    }


    public static AnimatorSet createDialogOutAnim(View target, long duration) {
        AnimatorSet animatorSet = new AnimatorSet();

        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(target, View.SCALE_X, 1, 0.2f);
        scaleXAnimator.setDuration(duration / 4);

        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(target, View.SCALE_Y, 1, 0.2f);
        scaleYAnimator.setDuration(duration / 4);

        ObjectAnimator lastScaleXAnimator = ObjectAnimator.ofFloat(target, View.SCALE_X, 0.8f, 1f);
        lastScaleXAnimator.setDuration(duration / 4);

        ObjectAnimator lastScaleYAnimator = ObjectAnimator.ofFloat(target, View.SCALE_Y, 0.8f, 1f);
        lastScaleYAnimator.setDuration(duration / 4);

        ObjectAnimator finalScaleXAnimator = ObjectAnimator.ofFloat(target, View.SCALE_X, 1f, 0.2f);
        finalScaleXAnimator.setDuration(duration - duration / 2);

        ObjectAnimator finalScaleYAnimator = ObjectAnimator.ofFloat(target, View.SCALE_Y, 1f, 0.2f);
        finalScaleYAnimator.setDuration(duration - duration / 2);

        ObjectAnimator alpha = ObjectAnimator.ofFloat(target, View.ALPHA, 0.8f, 0);
        alpha.setDuration(duration / 3);


        // The returned set plays the X and Y shrink from 1 to 0.2 together with the fade from 0.8
        // to 0. With a duration of 1200, the shrink takes 300 ms, the fade 400 ms, and the set
        // finishes after 400 ms.
        animatorSet.playTogether(scaleXAnimator, scaleYAnimator, alpha);

        return animatorSet;
    }

}
