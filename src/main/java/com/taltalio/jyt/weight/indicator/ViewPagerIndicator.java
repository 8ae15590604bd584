/*
 * LinearLayout of title TextViews tied to a ViewPager. setTabItemTitles builds equal-weight tabs
 * whose clicks select the matching page. setViewPager registers a page-change listener that feeds
 * the scroll position and offset into shared fields and recolours the titles on selection.
 * dispatchDraw then paints the underline over the children from those fields.
 */
package com.taltalio.jyt.weight.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.taltalio.jyt.R;

import java.util.List;

/**
 * Tab strip over a ViewPager: one equally wide title per page, the current one in the theme
 * colour with a line under it that follows the pager's scrolling. Tapping a title shows its page.
 */
public class ViewPagerIndicator extends LinearLayout {

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager mViewPager;
    private int mCurrent;
    private float mOffset;

    public ViewPagerIndicator(Context context) {
        this(context, null);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        mLinePaint.setColor(getResources().getColor(R.color.theme));
    }

    public void setTabItemTitles(List<String> titles) {
        removeAllViews();
        if (titles == null) {
            return;
        }
        for (int i = 0; i < titles.size(); i++) {
            // Final copy of the loop index for the click lambda.
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setOnClickListener(v -> {
                if (mViewPager != null) {
                    mViewPager.setCurrentItem(index);
                }
            });
            // Zero width with weight 1 gives each tab an equal share of the strip.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Reapplies the highlight so freshly built tabs show the current page.
        highlight(mCurrent);
    }

    public void setViewPager(ViewPager viewPager, int position) {
        mViewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int pos, float positionOffset, int positionOffsetPixels) {
                // pos is the left page of the scroll and positionOffset the fraction toward the
                // next one, so the line slides smoothly between tabs.
                mCurrent = pos;
                mOffset = positionOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int pos) {
                // Title colours change only when a page is selected, not during the scroll.
                highlight(pos);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The fields are set here as well so the line and highlight are right before any scroll
        // callback arrives.
        viewPager.setCurrentItem(position);
        mCurrent = position;
        mOffset = 0;
        highlight(position);
    }

    private void highlight(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            // The cast holds because children are only added by setTabItemTitles.
            TextView tab = (TextView) getChildAt(i);
            tab.setTextColor(getResources().getColor(i == position ? R.color.theme : R.color.text_common));
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (getChildCount() == 0) {
            return;
        }
        float tabWidth = getWidth() / (float) getChildCount();
        float lineWidth = tabWidth / 3;
        float lineHeight = 2 * getResources().getDisplayMetrics().density;
        // Example: width 300 and 3 tabs give tabWidth 100 and lineWidth 33.3; mCurrent 1 with
        // offset 0.5 gives left = 150 + 33.3 = 183.3, centring the line halfway between tabs 1 and
        // 2.
        float left = (mCurrent + mOffset) * tabWidth + (tabWidth - lineWidth) / 2;
        canvas.drawRect(left, getHeight() - lineHeight, left + lineWidth, getHeight(), mLinePaint);
    }
}
