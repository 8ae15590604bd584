/*
 * RelativeLayout that floats TextView bubbles upward from near its bottom to above its top.
 * Barrage items sit in a list that a Handler loop walks round-robin: each message shows one item
 * and reschedules itself INTERVAL ms later. showBarrage builds a centred TextView, starts its
 * rise-and-shrink animation and removes the view when the animation ends. play starts the loop,
 * cancel stops it and destroy clears all state.
 */
package com.taltalio.jyt.weight.barrage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltalio.jyt.R;
import com.taltalio.jyt.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class BarrageView extends RelativeLayout {

    private int lineHeight;
    private int maxTextSize;
    private int minTextSize;
    private boolean allowRepeat;
    private int borderColor;
    private int maxBarrageSize;
    private List<Barrage> barrages;

    private int startY;
    private int endY;
    private long duration;
    private int padding;
    private List<AnimatorSet> anims;
    private int index;


    private final int DEFAULT_BARRAGESIZE = 10;
    private final int DEFAULT_MAXTEXTSIZE = 20;
    private final int DEFAULT_MINTEXTSIZE = 14;
    private final int DEFAULT_LINEHEIGHT = 24;
    private final int DEFAULT_BORDERCOLOR = Color.BLACK;
    private final int DEFAULT_DURATION = 5000;
    private final boolean DEFAULT_ALLOWREPEAT = false;
    private int INTERVAL = 1500;

    public BarrageView(Context context) {
        this(context, null);
    }

    public BarrageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarrageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        barrages = new ArrayList<>();

        // 按 R.styleable.BarrageView 中的属性下标读取
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.BarrageView, 0, 0);
        try {
            // Sizes and counts are read with getInt. The text size is later passed to setTextSize,
            // which treats it as sp.
            maxBarrageSize = ta.getInt(6, DEFAULT_BARRAGESIZE);
            maxTextSize = ta.getInt(3, DEFAULT_MAXTEXTSIZE);
            minTextSize = ta.getInt(4, DEFAULT_MINTEXTSIZE);
            lineHeight = ta.getDimensionPixelSize(2, DensityUtil.dip2px(context, DEFAULT_LINEHEIGHT));
            borderColor = ta.getColor(1, DEFAULT_BORDERCOLOR);
            allowRepeat = ta.getBoolean(0, DEFAULT_ALLOWREPEAT);
        } finally {
            ta.recycle();
        }

        init(context);
    }

    private void init(Context context) {
        anims = new ArrayList<>();
        // Bubbles end 50 dp above the top edge and start 50 dp above the bottom edge.
        padding = DensityUtil.dip2px(context, 50);
        endY = -padding;
        duration = DEFAULT_DURATION;
    }

    /**
     * An empty list is ignored and the current items are kept; a null list throws. A non-empty
     * list replaces the current items.
     */
    public void setBarrages(List<Barrage> list) {
        if (!list.isEmpty()) {
            barrages.clear();
            barrages.addAll(list);
        }
    }

    /**
     * The item is shown at once, appended to the rotation if it is not already there, and the loop
     * is started if no message is pending.
     */
    public void addBarrage(Barrage tb) {
        if (!barrages.contains(tb)) {
            barrages.add(tb);
        }
        showBarrage(tb);
        if (!mHandler.hasMessages(0)) {
            play();
        }
    }

    /**
     * Handler() binds to the looper of the thread that constructs the view. Each message queues
     * the next one, so after play the loop runs every INTERVAL ms until cancel removes the pending
     * message.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            checkBarrage();

            sendEmptyMessageDelayed(0, INTERVAL);
        }
    };

    public void checkBarrage() {
        if (barrages == null || barrages.size() == 0) {
            return;
        }

        // This guards against the list shrinking through setBarrages since the last tick.
        if (index >= barrages.size()) {
            index = 0;
        }
        final Barrage barrage = barrages.get(index++);

        // The index wraps after use: with 3 items and index 2, item 2 is shown and index goes 3 →
        // 0.
        if (index > barrages.size() - 1) {
            index = 0;
        }

        showBarrage(barrage);

    }

    private void showBarrage(final Barrage tb) {

        // Once the child count reaches maxBarrageSize (10 by default) and repeats are not allowed,
        // this item is dropped and the loop is stopped. It stays stopped until play or addBarrage
        // restarts it.
        if (getChildCount() >= maxBarrageSize && !allowRepeat) {
            cancel();
            return;
        }

        // Before the first layout the measured height is 0. That gives startY = -padding, which
        // stays ≤ 0, so the value is recomputed on the next show.
        if (startY <= 0) {
            // Computed from the measured height on the first show after measuring. Later size
            // changes don't move it.
            startY = getMeasuredHeight() - padding;
        }

        final TextView textView = new TextView(getContext());
        textView.setTextSize(maxTextSize);
        textView.setText(tb.getContent());
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        textView.setTextColor(getResources().getColor(tb.getColor()));
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundResource(tb.getBackgroundResId());

        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_HORIZONTAL);

        textView.setLayoutParams(params);

        // Each animation lasts 5000 ms and the loop ticks every 1500 ms, so the loop alone keeps
        // about four bubbles on screen at once.
        final AnimatorSet animatorSet = AnimationHelper.createDanmuTranslateAnim(textView, duration, startY, endY);

        anims.add(animatorSet);
        // Each bubble removes itself and its animator when its animation ends.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(textView);
                anims.remove(animatorSet);
            }
        });

        animatorSet.start();

        addView(textView);
    }

    /**
     * After destroy, the list is empty, so the loop shows nothing until items are added again.
     */
    public void destroy() {
        cancel();
        if (getChildCount() > 0)
            removeAllViews();
        barrages.clear();
        anims.clear();
    }

    private void cancel() {
        if (mHandler.hasMessages(0)) {
            mHandler.removeMessages(0);
        }
    }

    public void play() {
        // Cancelling first keeps repeated play calls from queuing a second parallel loop.
        cancel();
        mHandler.sendEmptyMessageDelayed(0, INTERVAL);
    }

}
