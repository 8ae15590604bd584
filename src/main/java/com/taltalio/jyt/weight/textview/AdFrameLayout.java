/*
 * A notice ticker that shows two lines at a time and, when there are at least three items, scrolls
 * to the next two every three seconds. Four TextViews are stacked in the frame as two pairs:
 * tv1/tv2 and tv3/tv4. One pair is shown while the other waits with the next text. setContent
 * fills the pairs and starts a Handler loop that calls launchAnim and reschedules itself. The
 * shared index walks through mContents modulo its size. Attaching to and detaching from the window
 * restart and stop the loop.
 */
package com.taltalio.jyt.weight.textview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.taltalio.jyt.R;
import com.taltalio.jyt.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 公告，上下滚动
 * setContent 设置滚动的数据
 */
public class AdFrameLayout extends FrameLayout{

    /**
     * The next position to read from mContents. It grows by two for each pair filled and is always
     * used modulo the list size, so it wraps.
     */
    int index;
    TextView tv1,tv2,tv3,tv4;

    static final int HANDLER_REFRESH = 101;

    List<String> mContents = new ArrayList<>();

    public AdFrameLayout(Context context) {
        super(context);
        init();
    }

    public AdFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    public AdFrameLayout(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        init();
    }



    /**
     * Lists that are null or have fewer than two items are ignored, and the current content stays.
     * With exactly two items, tv1/tv2 show them and no loop is started.
     */
    public void setContent(List<String> content){
        if(content == null || content.size() < 2)
            return;

        index = 0;
        // 避免重复设置数据时叠加多个刷新循环
        handler.removeMessages(HANDLER_REFRESH);
        mContents.clear();
        mContents.addAll(content);

        if(mContents.size() < 3) {
            tv1.setVisibility(VISIBLE);
            tv2.setVisibility(VISIBLE);
            tv3.setVisibility(INVISIBLE);
            tv4.setVisibility(INVISIBLE);
            tv1.setText(mContents.get(index % mContents.size()));
            index++;
            tv2.setText(mContents.get(index % mContents.size()));
            index++;
        }else{
            // With the items A, B and C, the views get tv1=A, tv2=B, tv3=C, tv4=A, and index ends
            // at 4.
            tv1.setText(mContents.get(index % mContents.size()));
            index++;
            tv2.setText(mContents.get(index % mContents.size()));
            index++;
            tv3.setText(mContents.get(index % mContents.size()));
            index++;
            tv4.setText(mContents.get(index % mContents.size()));
            index++;

            handler.sendEmptyMessageDelayed(HANDLER_REFRESH,3000);
        }

    }

    /**
     * Each HANDLER_REFRESH message runs one swap animation and then queues the next message 3000ms
     * later. The loop continues until removeMessages is called.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case HANDLER_REFRESH:
                    launchAnim();

                    handler.sendEmptyMessageDelayed(HANDLER_REFRESH,3000);
                    break;
            }
        }

    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Any pending message is removed before scheduling, so reattaching does not start a second
        // loop. The loop restarts only when there is enough content to scroll.
        handler.removeMessages(HANDLER_REFRESH);
        if(mContents.size() >= 3)
            handler.sendEmptyMessageDelayed(HANDLER_REFRESH,3000);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping the loop on detach keeps the Handler from animating a view that is off screen.
        handler.removeMessages(HANDLER_REFRESH);
        super.onDetachedFromWindow();
    }

    /**
     * tv1/tv3 get a 15dp bottom margin and tv2/tv4 a 15dp top margin, all centered vertically, so
     * each pair sits as an upper and a lower line. All four lines share one 3dp drawable at the
     * start of the line.
     */
    private void init() {
        tv1 = new TextView(getContext());
        tv2 = new TextView(getContext());
        tv3 = new TextView(getContext());
        tv4 = new TextView(getContext());

        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_VERTICAL;
        lp.bottomMargin = (int) DensityUtil.dip2px(15);
        tv1.setTextColor(Color.parseColor("#999999"));
        tv1.setTextSize(14);
        Drawable drawable = getResources().getDrawable(R.drawable.circle_white);
        drawable.setBounds(0,0,(int)DensityUtil.dip2px(3),(int)DensityUtil.dip2px(3));
        tv1.setCompoundDrawables(drawable,null,null,null);
        tv1.setCompoundDrawablePadding((int)DensityUtil.dip2px(6));
        tv1.setLines(1);
        tv1.setEllipsize(TextUtils.TruncateAt.END);
        tv1.setLayoutParams(lp);


        lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_VERTICAL;
        lp.topMargin = (int)DensityUtil.dip2px(15);
        tv2.setLayoutParams(lp);
        tv2.setTextColor(Color.parseColor("#999999"));
        tv2.setTextSize(14);
        tv2.setCompoundDrawables(drawable,null,null,null);
        tv2.setCompoundDrawablePadding((int)DensityUtil.dip2px(6));
        tv2.setLines(1);
        tv2.setEllipsize(TextUtils.TruncateAt.END);

        lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_VERTICAL;
        lp.bottomMargin = (int) DensityUtil.dip2px(15);
        tv3.setLayoutParams(lp);
        tv3.setTextColor(Color.parseColor("#999999"));
        tv3.setTextSize(14);
        tv3.setCompoundDrawables(drawable,null,null,null);
        tv3.setCompoundDrawablePadding((int)DensityUtil.dip2px(6));
        tv3.setLines(1);
        tv3.setVisibility(INVISIBLE);
        tv3.setEllipsize(TextUtils.TruncateAt.END);

        lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_VERTICAL;
        lp.topMargin = (int)DensityUtil.dip2px(15);
        tv4.setLayoutParams(lp);
        tv4.setTextColor(Color.parseColor("#999999"));
        tv4.setTextSize(14);
        tv4.setCompoundDrawables(drawable,null,null,null);
        tv4.setCompoundDrawablePadding((int)DensityUtil.dip2px(6));
        tv4.setLines(1);
        tv4.setVisibility(INVISIBLE);
        tv4.setEllipsize(TextUtils.TruncateAt.END);

        addView(tv1);
        addView(tv2);
        addView(tv3);
        addView(tv4);
    }

    /**
     * A new pair of animations is built on every call. The travel distance is the view's measured
     * height, so a pair moves fully out of or into view.
     */
    TranslateAnimation animToTop;
    TranslateAnimation animToBottom;
    public void launchAnim(){

        animToTop = new TranslateAnimation(0,0,0,-getMeasuredHeight());
        animToBottom = new TranslateAnimation(0,0,getMeasuredHeight(),0);

        animToTop.setDuration(1000);
        animToBottom.setDuration(1000);

        // tv1's visibility shows which pair is on screen. The visible pair slides up and out while
        // the hidden pair slides up from below.
        if(tv1.getVisibility() == VISIBLE){
            animToTop.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    tv1.setVisibility(INVISIBLE);
                    tv1.setText(mContents.get(index % mContents.size()));
                    index++;
                    tv2.setVisibility(INVISIBLE);
                    tv2.setText(mContents.get(index % mContents.size()));
                    index++;
                    tv3.setVisibility(VISIBLE);
                    tv4.setVisibility(VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });


            tv1.startAnimation(animToTop);
            tv2.startAnimation(animToTop);

            tv3.startAnimation(animToBottom);
            tv4.startAnimation(animToBottom);
        }else{
            animToTop.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    tv3.setVisibility(INVISIBLE);
                    tv3.setText(mContents.get(index % mContents.size()));
                    index++;
                    tv4.setVisibility(INVISIBLE);
                    tv4.setText(mContents.get(index % mContents.size()));
                    index++;
                    tv1.setVisibility(VISIBLE);
                    tv2.setVisibility(VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            tv1.startAnimation(animToBottom);
            tv2.startAnimation(animToBottom);

            tv3.startAnimation(animToTop);
            tv4.startAnimation(animToTop);
        }


    }
}
