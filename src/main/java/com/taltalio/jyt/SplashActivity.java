/*
 * Runs a three-page intro pager in which each page drops two images in with a bounce and slides a
 * picture and a text image in from the side. onInitialization inflates the three page layouts,
 * keeps four image views per page, gives the pages to SplashAdapter and then calls initAnim, which
 * builds twelve reusable animators and plays the first page. Selecting a page hides the bounce
 * images and the other pages' picture and text, then replays the selected page's bounce pair.
 * onTouch starts the picture and text slide of the page being dragged into view, at most once per
 * finger-down. The button on the last page stores false under SP_SPLASH_SCANED and opens
 * MainActivity.
 */
package com.taltalio.jyt;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.Button;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.viewpagerindicator.CirclePageIndicator;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.taltalio.jyt.home.adapter.SplashAdapter;
import com.taltalio.jyt.utils.DensityUtil;
import com.taltalio.jyt.utils.IntentUtil;
import com.taltalio.jyt.utils.SPHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 启动欢迎页
 */
public class SplashActivity extends BaseActivity implements View.OnTouchListener, View.OnClickListener {

    @BindView(R.id.vp_splash)
    ViewPager mViewPager;
    @BindView(R.id.circle_indicator)
    CirclePageIndicator mCircleIndicator;

    /**
     * Page indices compared with ViewPager positions; they match the order in which view1, view2
     * and view3 are added to the adapter list.
     */
    private static final int PAGE_General = 0;
    private static final int PAGE_Payment = 1;
    private static final int PAGE_Service = 2;

    private ImageView ivGeneralGreen;
    private ImageView ivGeneralBlue;
    private ImageView ivGeneralPic;
    private ImageView ivGeneralText;

    private ImageView ivPaymentGreen;
    private ImageView ivPaymentBlue;
    private ImageView ivPaymentPic;
    private ImageView ivPaymentText;

    private ImageView ivServiceGreen;
    private ImageView ivServiceBlue;
    private ImageView ivServicePic;
    private ImageView ivServiceText;

    /**
     * Times are in milliseconds: bounces run the full 1500 and horizontal slides run 750, while
     * the 150 delay makes green start after blue and text start after the picture.
     */
    private static final int ANIM_DURATION = 1500;
    private static final int ANIM_DELAY = 150;

    /**
     * Each animator is built once in initAnim and restarted many times; the slide handlers rewrite
     * the start value of the Pic and Text animators before each run.
     */
    private ObjectAnimator GeneralGreenAnim;
    private ObjectAnimator GeneralBlueAnim;
    private ObjectAnimator GeneralPicAnim;
    private ObjectAnimator GeneralTextAnim;

    private ObjectAnimator PaymentGreenAnim;
    private ObjectAnimator PaymentBlueAnim;
    private ObjectAnimator PaymentPicAnim;
    private ObjectAnimator PaymentTextAnim;

    private ObjectAnimator ServiceGreenAnim;
    private ObjectAnimator ServiceBlueAnim;
    private ObjectAnimator ServicePicAnim;
    private ObjectAnimator ServiceTextAnim;

    private int curItem = 0; //当前选中item
    private int totalPage; //总页数
    private float startX = 0; //触摸时记录首次点击的x坐标
    private boolean canDoAnim; //是否可以执行动画（每次手指离开后能且仅能执行一次）

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        // The list order fixes the page positions, which the PAGE_ constants and the switch
        // statements below rely on.
        List<View> views = new ArrayList<>();
        View view1 = View.inflate(this, R.layout.view_splash_first, null);
        View view2 = View.inflate(this, R.layout.view_splash_second, null);
        View view3 = View.inflate(this, R.layout.view_splash_third, null);

        ivGeneralGreen = generateViewById(view1, R.id.iv_general_green);
        ivGeneralBlue = generateViewById(view1, R.id.iv_general_blue);
        ivGeneralPic = generateViewById(view1, R.id.iv_general_pic);
        ivGeneralText = generateViewById(view1, R.id.iv_general_text);

        ivPaymentGreen = generateViewById(view2, R.id.iv_payment_green);
        ivPaymentBlue = generateViewById(view2, R.id.iv_payment_blue);
        ivPaymentPic = generateViewById(view2, R.id.iv_payment_pic);
        ivPaymentText = generateViewById(view2, R.id.iv_payment_text);

        ivServiceGreen = generateViewById(view3, R.id.iv_service_green);
        ivServiceBlue = generateViewById(view3, R.id.iv_service_blue);
        ivServicePic = generateViewById(view3, R.id.iv_service_pic);
        ivServiceText = generateViewById(view3, R.id.iv_service_text);


        views.add(view1);
        views.add(view2);
        views.add(view3);
        // Always 3 here; onTouch uses totalPage - 1 to ignore leftward drags on the last page,
        // which has no next page.
        totalPage = views.size();

        SplashAdapter adapter = new SplashAdapter(views);
        mViewPager.setAdapter(adapter);
        // With three pages a limit of 2 keeps every page attached at once, so a neighbour's
        // animation can play while that page is still being dragged into view.
        mViewPager.setOffscreenPageLimit(2);
        // The listener returns false, so the pager still receives every event and scrolls normally
        // while the gesture is watched.
        mViewPager.setOnTouchListener(this);
        mCircleIndicator.setViewPager(mViewPager);

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Both bounce images on every page are hidden first, so only the selected page's
                // pair reappears, made visible by its animators' start listeners.
                setVisible(false, ivGeneralGreen, ivGeneralBlue, ivPaymentGreen, ivPaymentBlue, ivServiceGreen, ivServiceBlue);
                switch (position) {
                    case PAGE_General:
                        // Only the other two pages' picture and text are hidden; the selected
                        // page's were already played by the slide handler during the drag, and
                        // hiding the others makes their slide visible again on a later visit.
                        setVisible(false, ivPaymentPic, ivPaymentText, ivServicePic, ivServiceText);
                        startAnims(GeneralGreenAnim, GeneralBlueAnim);
                        break;
                    case PAGE_Payment:
                        setVisible(false, ivGeneralPic, ivGeneralText, ivServicePic, ivServiceText);
                        startAnims(PaymentGreenAnim, PaymentBlueAnim);
                        break;
                    case PAGE_Service:
                        setVisible(false, ivGeneralPic, ivGeneralText, ivPaymentPic, ivPaymentText);
                        startAnims(ServiceGreenAnim, ServiceBlueAnim);
                        break;
                }

            }
        });

        // Only the third page's layout contains this button, so the click handler can only be
        // reached from the last page.
        Button useNowBt = generateViewById(view3, R.id.bt_use_now);
        useNowBt.setOnClickListener(this);
        // Must run after the image views are found, because the animators capture those views and
        // read their layout height when they are built.
        initAnim();

    }

    //是否显示状态栏
    @Override
    public boolean isShowStatusBar() {
        return false;
    }

    //初始化动效
    private void initAnim() {
        // Each start listener turns its view VISIBLE, undoing the INVISIBLE set by onPageSelected,
        // so an image shows only once its animation runs.
        GeneralGreenAnim = createBounceAnim(ivGeneralGreen, ANIM_DELAY);
        GeneralGreenAnim.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                setVisible(true, ivGeneralGreen);
            }
        });
        GeneralBlueAnim = createBounceAnim(ivGeneralBlue, 0);
        GeneralBlueAnim.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                setVisible(true, ivGeneralBlue);
            }
        });
        GeneralPicAnim = createTransxAnim(ivGeneralPic, 0);
        GeneralPicAnim.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                setVisible(true, ivGeneralPic);
            }
        });
        GeneralTextAnim = createTransxAnim(ivGeneralText, ANIM_DELAY);
        GeneralTextAnim.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                setVisible(true, ivGeneralText);
            }
        });


        PaymentGreenAnim = createBounceAnim(ivPaymentGreen, ANIM_DELAY);
        PaymentGreenAnim.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                setVisible(true, ivPaymentGreen);
            }
        });
        PaymentBlueAnim = createBounceAnim(ivPaymentBlue, 0);
        PaymentBlueAnim.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                setVisible(true, ivPaymentBlue);
            }
        });
        PaymentPicAnim = createTransxAnim(ivPaymentPic, 0);
        PaymentPicAnim.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                setVisible(true, ivPaymentPic);
            }
        });
        PaymentTextAnim = createTransxAnim(ivPaymentText, ANIM_DELAY);
        PaymentTextAnim.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                setVisible(true, ivPaymentText);
            }
        });


        ServiceGreenAnim = createBounceAnim(ivServiceGreen, ANIM_DELAY);
        ServiceGreenAnim.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                setVisible(true, ivServiceGreen);
            }
        });
        ServiceBlueAnim = createBounceAnim(ivServiceBlue, 0);
        ServiceBlueAnim.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                setVisible(true, ivServiceBlue);
            }
        });
        ServicePicAnim = createTransxAnim(ivServicePic, 0);
        ServicePicAnim.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                setVisible(true, ivServicePic);
            }
        });
        ServiceTextAnim = createTransxAnim(ivServiceText, ANIM_DELAY);
        ServiceTextAnim.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                setVisible(true, ivServiceText);
            }
        });
        // Only the first page plays all four animations at launch; the other pages get their
        // bounce from onPageSelected and their slide from the touch handlers.
        startAnims(GeneralGreenAnim, GeneralBlueAnim, GeneralPicAnim, GeneralTextAnim);
    }

    //反弹动效
    private ObjectAnimator createBounceAnim(View view, long startDelay) {
        // The view starts one layout height above its resting place and falls back to 0; with a
        // height of 200 px it begins at -200. The distance comes from the layout params, so a
        // fixed height in the layout is what produces a visible drop.
        ObjectAnimator bounceAnim = ObjectAnimator.ofFloat(view, "translationY", -view.getLayoutParams().height, 0);
        bounceAnim.setInterpolator(new BounceInterpolator());
        bounceAnim.setDuration(ANIM_DURATION);
        bounceAnim.setStartDelay(startDelay);
        return bounceAnim;
    }

    //水平滑动动效
    private ObjectAnimator createTransxAnim(View view, long startDelay) {
        // The view starts half a screen width to the right; on a 1080 px screen translationX runs
        // from 540 to 0. The slide handlers later replace this start value with a positive or
        // negative half width.
        ObjectAnimator transxAnim = ObjectAnimator.ofFloat(view, "translationX", DensityUtil.getScreenWidth(this) / 2f, 0);
        transxAnim.setDuration(ANIM_DURATION / 2);
        transxAnim.setStartDelay(startDelay);
        return transxAnim;
    }

    //遍历找View
    private <T extends View> T generateViewById(View view, int resId) {
        // The generic return lets callers assign the result straight to ImageView or Button
        // without a cast; a missing id gives null.
        return view.findViewById(resId);
    }

    //执行动画
    private void startAnims(ObjectAnimator... anims) {
        if (anims != null && anims.length > 0) {
            for (ObjectAnimator anim : anims) {
                // A running animator is ended first, which snaps it to its end value and fires its
                // end callbacks, before it plays again from its start value.
                if (anim.isRunning()) {
                    anim.end();
                }
                anim.start();
            }
        }
    }

    //设置View显隐
    private void setVisible(boolean visible, View... views) {
        if (views != null && views.length > 0) {
            for (View view : views) {
                // INVISIBLE rather than GONE keeps the view's space in the layout, so page layouts
                // do not shift while images are hidden.
                view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }

    /*==========     以下为滑动左右阈值手势的检测逻辑      ========*/

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The raw screen x from ACTION_DOWN is the reference for every move. For example, a down
        // at 500 on page 1 followed by a move to 460 gives moveX = -40 and calls
        // handleSlideToLeft, which slides page 2's picture and text in from the right.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                canDoAnim = true;
                startX = event.getRawX();
                curItem = mViewPager.getCurrentItem();
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = event.getRawX() - startX;
                // A rightward drag on page 0 and a leftward drag on the last page are skipped
                // because there is no neighbouring page to animate.
                if (moveX > 0) {
                    if (curItem != 0) {
                        handleSlideToRight();
                    }
                } else if (moveX < 0) {
                    if (curItem != totalPage - 1) {
                        handleSlideToLeft();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                canDoAnim = true;
                break;
        }
        return false;
    }

    private void handleSlideToRight() {
        if (!canDoAnim) {
            return;
        }
        // This local value hides the startX field; it is negative so the picture enters from the
        // left, the side the previous page comes from.
        float startX = -DensityUtil.getScreenWidth(this) / 2f;
        // The curItem != 0 guard and the three pages limit curItem - 1 to 0 or 1, so the previous
        // page is only ever General or Payment.
        switch (curItem - 1) {
            case PAGE_General:
                GeneralPicAnim.setFloatValues(startX, 0);
                GeneralTextAnim.setFloatValues(startX, 0);
                startAnims(GeneralPicAnim, GeneralTextAnim);
                // Clearing the flag stops the many later ACTION_MOVE events of the same drag from
                // restarting the slide again.
                canDoAnim = false;
                break;
            case PAGE_Payment:
                PaymentPicAnim.setFloatValues(startX, 0);
                PaymentTextAnim.setFloatValues(startX, 0);
                startAnims(PaymentPicAnim, PaymentTextAnim);
                canDoAnim = false;
                break;
        }
    }

    private void handleSlideToLeft() {
        if (!canDoAnim) {
            return;
        }
        float startX = DensityUtil.getScreenWidth(this) / 2f;
        // The guard against the last page limits curItem + 1 to 1 or 2, so the next page is only
        // ever Payment or Service.
        switch (curItem + 1) {
            case PAGE_Payment:
                PaymentPicAnim.setFloatValues(startX, 0);
                PaymentTextAnim.setFloatValues(startX, 0);
                startAnims(PaymentPicAnim, PaymentTextAnim);
                canDoAnim = false;
                break;
            case PAGE_Service:
                ServicePicAnim.setFloatValues(startX, 0);
                ServiceTextAnim.setFloatValues(startX, 0);
                startAnims(ServicePicAnim, ServiceTextAnim);
                canDoAnim = false;
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Same exit as the button on the last SwiftFragment page: store false under
        // SP_SPLASH_SCANED, then call IntentUtil.startActivityWithFinish for MainActivity.
        SPHelper.put("SP_SPLASH_SCANED", false);
        IntentUtil.startActivityWithFinish(this, MainActivity.class);
    }
}
