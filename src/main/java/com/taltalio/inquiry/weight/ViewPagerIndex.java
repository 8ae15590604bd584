/*
 * A custom LinearLayout that puts a row of equal-width tab titles above a small rounded bar, which
 * marks the current ViewPager page. The pager's scroll callbacks store the page index and the
 * scroll fraction, and onDraw uses them to slide the bar smoothly between tab centres. Title
 * colours switch only when a page is selected or a title is clicked. setTitles must be called
 * before anything is drawn, and setViewPager links paging to the row.
 */
package com.taltalio.inquiry.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.taltalio.inquiry.utils.DensityUtil;
import com.taltalio.inquiry.utils.InquiryLogs;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab title row for a ViewPager with a rounded indicator drawn under the current tab.
 */
public class ViewPagerIndex extends LinearLayout{
    /**
     * Painted in the same blue that setIndex gives the selected title.
     */
    Paint mPaint;
    ViewPager mViewPager;
    /**
     * Index of the page at the left during a scroll. Together with mPositionOffset, which runs
     * from 0 to 1, it places the bar between two tabs.
     */
    int mIndex;

    List<String> titles = new ArrayList<>();
    List<MyViewAndCircle> textViews = new ArrayList<>();

    /**
     * Bar corner radius, width and height, converted from dp to pixels once when the view is
     * built.
     */
    int mIndexRadius = DensityUtil.dip2px(2);
    int mIndexWidth = DensityUtil.dip2px(28);
    int mIndexHeight = DensityUtil.dip2px(3);
    float mPositionOffset = 0;

    LinearLayout mTitltContent;

    public ViewPagerIndex(Context context) {
        super(context);
        init();
    }

    public ViewPagerIndex(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ViewPagerIndex(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.parseColor("#3D8BFB"));

        setOrientation(LinearLayout.VERTICAL);
        // The indicator is drawn in onDraw, which a ViewGroup otherwise skips without a background.
        setWillNotDraw(false);

        mTitltContent = new LinearLayout(getContext());
        mTitltContent.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(36)));
        mTitltContent.setOrientation(LinearLayout.HORIZONTAL);
        mTitltContent.setGravity(Gravity.CENTER_VERTICAL);
        addView(mTitltContent);
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        // This uses the single-listener setter, so it replaces any listener set earlier through
        // the same method.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                InquiryLogs.d("position:" + position + "   positionOffset:" + positionOffset);
                ViewPagerIndex.this.mIndex = position;
                ViewPagerIndex.this.mPositionOffset = positionOffset;
                postInvalidate();
            }

            @Override
            public void onPageSelected(int position) {
                setIndex(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public List<String> getTitles() {
        return titles;
    }

    public void setTitles(List<String> titles) {
        // The list is kept as given rather than copied. onDraw divides the width by its current
        // size.
        this.titles = titles;
        resetTitleViews();
    }

    private void resetTitleViews() {
        mTitltContent.removeAllViews();
        textViews.clear();
        for(int i=0; i < titles.size(); i++) {
            final int finalI = i;
            // A width of 0 with a weight of 1 gives every title an equal share, which matches
            // width / titles.size() in onDraw.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
            lp.weight = 1;
            final MyViewAndCircle textView = new MyViewAndCircle(getContext());
            textView.setMaxLines(1);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setText(titles.get(i));
            textView.setTitleText(titles.get(i));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setTextSizes(DensityUtil.sp2px(getContext(), 14));
            textView.setTextColor(Color.parseColor("#606060"));
            textView.setLayoutParams(lp);
            textView.setGravity(Gravity.CENTER);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // mIndex is set directly, so the bar moves on click even when no pager is
                    // attached.
                    mIndex = finalI;
                    if(mViewPager != null) {
                        mViewPager.setCurrentItem(mIndex, false);
                    }
                    setIndex(finalI);
                    postInvalidate();
                }
            });
            textViews.add(textView);
            mTitltContent.addView(textView);
        }
        // A negative index changes nothing, so all titles stay grey until a page is selected or
        // clicked.
        setIndex(-1);
    }

    private void setIndex(int position) {
        if(position >= 0) {
            for(int i=0; i < textViews.size(); i ++) {
                if(i == position) {
                    textViews.get(i).setTextColor(Color.parseColor("#3D8BFB"));
                } else {
                    textViews.get(i).setTextColor(Color.parseColor("#606060"));
                }
            }
        }
    }

    /**
     * The position must be a valid title index, or the list lookup throws.
     */
    public void setIndexShow(int position, boolean isVisiable){
        textViews.get(position).setIsVisiable(isVisiable);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (titles.isEmpty()) {
            // No tab to mark before the titles are set.
            return;
        }
        // With a width of 360 and 3 titles, each tab is 120 wide.
        int width = getWidth()/titles.size();
        // For example, with mIndex at 1, an offset of 0.5, and a 28-pixel bar: paddingLeft is 60,
        // left = 120 + 60 - 14 + 60 = 226, and right is 254. The bar is then centred at 240,
        // halfway between the tab centres at 180 and 300.
        float paddingLeft = width * mPositionOffset;
        int left = width * mIndex + width/2 - mIndexWidth/2 + (int) paddingLeft;
        int right = width * mIndex + width/2 + mIndexWidth/2 + (int) paddingLeft;
        // The bar sits in the bottom mIndexHeight pixels of the whole view, beneath the title row.
        int top = getHeight() - mIndexHeight;
        int bottom = getHeight();

        RectF rectF = new RectF(left,top,right, bottom);
        canvas.drawRoundRect(rectF,mIndexRadius,mIndexRadius,mPaint);
    }
}
