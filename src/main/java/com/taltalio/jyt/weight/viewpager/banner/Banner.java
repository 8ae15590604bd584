/*
 * Builds a FrameLayout from a plain ViewPager with a title bar and a dots text overlaid at the
 * bottom. Setters only store the images, titles, loader, style and listeners, and return this for
 * chaining. start() turns them into one page view per image, installs the adapter and starts auto
 * play, so it must be called again after the data changes. Auto play is the self-reposting mTask,
 * gated by mAutoPlay. The attach and detach callbacks re-post or cancel it. onPageSelected keeps
 * the title and dots in step with the page.
 */
package com.taltalio.jyt.weight.viewpager.banner;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.taltalio.jyt.weight.viewpager.banner.listener.OnBannerListener;
import com.taltalio.jyt.weight.viewpager.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Image carousel: the images given to setImages are shown one page each in a ViewPager and move
 * on by themselves every 3 seconds while auto play is on, starting over after the last; clicks and
 * page changes report the image's index.
 * The title of the current image shows at the bottom unless hideTitleView was called. Style
 * BANNER_STYLE_CIRCLE (1) adds built-in dots; other styles leave the page indicator to the caller.
 */
public class Banner extends FrameLayout {

    /**
     * Any other style value, including the default 0, leaves the dots view hidden.
     */
    public static final int BANNER_STYLE_CIRCLE = 1;
    private static final long DELAY_TIME = 3000;

    private final ViewPager mViewPager;
    private final TextView mTitleView;
    private final TextView mDotsView;
    /**
     * mImages is the source data, mTitles is matched to it by index, and mImageViews holds the
     * page views built by start(), which the adapter serves.
     */
    private final List<Object> mImages = new ArrayList<>();
    private final List<String> mTitles = new ArrayList<>();
    private final List<View> mImageViews = new ArrayList<>();
    private ImageLoaderInterface mImageLoader;
    private OnBannerListener mOnBannerListener;
    private ViewPager.OnPageChangeListener mOnPageChangeListener;
    private int mBannerStyle;
    private boolean mTitleHidden;
    /**
     * Auto play starts on by default, so attaching to a window starts the timer even before
     * start() is called. mTask then does nothing until there are at least two images.
     */
    private boolean mAutoPlay = true;

    private final Runnable mTask = new Runnable() {
        @Override
        public void run() {
            // Example with 3 images: page 2 gives (2 + 1) % 3 = 0. The task reposts itself only
            // while this condition holds.
            if (mImages.size() > 1 && mAutoPlay) {
                int next = (mViewPager.getCurrentItem() + 1) % mImages.size();
                // the step back to the first image is a jump, not a slide across all of them
                mViewPager.setCurrentItem(next, next != 0);
                postDelayed(this, DELAY_TIME);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // 8 dp converted to pixels for the overlays' padding, with half of it used top and bottom.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        mTitleView = new TextView(context);
        mTitleView.setTextColor(Color.WHITE);
        // ARGB value: a translucent black band behind the white title.
        mTitleView.setBackgroundColor(0x44000000);
        mTitleView.setSingleLine(true);
        mTitleView.setPadding(padding, padding / 2, padding, padding / 2);
        addView(mTitleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        mDotsView = new TextView(context);
        mDotsView.setTextColor(Color.WHITE);
        mDotsView.setPadding(padding, padding / 2, padding, padding / 2);
        addView(mDotsView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        mDotsView.setVisibility(GONE);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Scroll events are forwarded only when there are images. Selection and state
                // changes are always passed on.
                if (mOnPageChangeListener != null && !mImages.isEmpty()) {
                    mOnPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // The overlays are updated before the caller's listener runs, so they already show
                // the new page.
                showPageInfo(position);
                if (mOnPageChangeListener != null) {
                    mOnPageChangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (mOnPageChangeListener != null) {
                    mOnPageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    public Banner setBannerStyle(int bannerStyle) {
        mBannerStyle = bannerStyle;
        return this;
    }

    public Banner setImageLoader(ImageLoaderInterface imageLoader) {
        mImageLoader = imageLoader;
        return this;
    }

    /**
     * The list is copied, and nothing is shown until start() runs.
     */
    public Banner setImages(List<?> images) {
        mImages.clear();
        if (images != null) {
            mImages.addAll(images);
        }
        return this;
    }

    public Banner setBannerTitles(List<String> titles) {
        mTitles.clear();
        if (titles != null) {
            mTitles.addAll(titles);
        }
        return this;
    }

    public Banner hideTitleView() {
        mTitleHidden = true;
        mTitleView.setVisibility(GONE);
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        mOnBannerListener = listener;
        return this;
    }

    /**
     * Gets positions counted over the images themselves.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mOnPageChangeListener = listener;
    }

    /**
     * Builds the pages from the images set so far and starts auto play.
     */
    public Banner start() {
        mImageViews.clear();
        int count = mImages.size();
        for (int i = 0; i < count; i++) {
            // real is a final copy of i, so each click lambda reports its own image's index.
            final int real = i;
            // The loader may supply the page view. When there is no loader, or it returns null, a
            // center-cropped ImageView is used. Images are only displayed when a loader is set.
            View view = mImageLoader == null ? null : mImageLoader.createImageView(getContext());
            if (view == null) {
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                view = imageView;
            }
            if (mImageLoader != null) {
                mImageLoader.displayImage(getContext(), mImages.get(real), view);
            }
            view.setOnClickListener(v -> {
                if (mOnBannerListener != null) {
                    mOnBannerListener.onBannerClick(real);
                }
            });
            mImageViews.add(view);
        }
        // A new adapter each time replaces all old pages. The pager then jumps to page 0 without
        // animation.
        mViewPager.setAdapter(new BannerPagerAdapter());
        mViewPager.setCurrentItem(0, false);
        // Dots appear only in circle style and only with two or more images.
        mDotsView.setVisibility(mBannerStyle == BANNER_STYLE_CIRCLE && count > 1 ? VISIBLE : GONE);
        showPageInfo(0);
        startAutoPlay();
        return this;
    }

    /**
     * Any pending task is removed first, so repeated calls keep a single 3 s timer.
     */
    public void startAutoPlay() {
        mAutoPlay = true;
        removeCallbacks(mTask);
        postDelayed(mTask, DELAY_TIME);
    }

    /**
     * Clearing the flag also stops a tick that slips through, because mTask checks mAutoPlay
     * before moving.
     */
    public void stopAutoPlay() {
        mAutoPlay = false;
        removeCallbacks(mTask);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only resumes if auto play was on. A stopAutoPlay before detaching stays in effect.
        if (mAutoPlay) {
            removeCallbacks(mTask);
            postDelayed(mTask, DELAY_TIME);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mTask);
        super.onDetachedFromWindow();
    }

    private void showPageInfo(int real) {
        if (!mTitleHidden) {
            // A page without a matching title hides the bar. After hideTitleView the bar is never
            // touched again.
            mTitleView.setVisibility(real < mTitles.size() ? VISIBLE : GONE);
            if (real < mTitles.size()) {
                mTitleView.setText(mTitles.get(real));
            }
        }
        StringBuilder dots = new StringBuilder();
        // One symbol per image, with the filled one at the current index. Example: 3 images on
        // page 1 give "○●○".
        for (int i = 0; i < mImages.size(); i++) {
            dots.append(i == real ? '●' : '○');
        }
        mDotsView.setText(dots);
    }

    private class BannerPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mImageViews.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The pages are the prebuilt views from start(). destroyItem removes a view from the
            // pager, so the same view can be added again when it comes back into range.
            View view = mImageViews.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
