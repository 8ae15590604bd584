/*
 * Draws one dot per page of a ViewPager, centred in the view, with the current page in the
 * selected colour. setViewPager moves its page-change listener onto the new pager and reads that
 * pager's current item. From then on, onPageSelected stores the new page and forces a redraw. The
 * dot count is read from the pager's adapter at each measure and draw, so it is zero, and nothing
 * is drawn, until a pager with an adapter is bound.
 */
package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 引导页圆点指示器：每页一个圆点，当前页为主题色、其余为灰色，随 ViewPager 的翻页更新。
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private static final int COLOR_NORMAL = 0xFFDDDDDD;
    private static final int COLOR_SELECTED = 0xFF0EBCBC;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private int currentPage;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager view) {
        // Rebinding the same pager returns early, so the listener is not registered twice.
        if (viewPager == view) {
            return;
        }
        // The old pager's listener is removed first, so a replaced pager no longer moves the dots.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = view;
        viewPager.addOnPageChangeListener(this);
        currentPage = viewPager.getCurrentItem();
        requestLayout();
        invalidate();
    }

    private int pageCount() {
        return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // One dot's space is kept even with no pages, so an unbound indicator is still 8dp tall
        // and wide. Example at density 2 with 3 pages: 3*16 + 2*16 = 80px, plus padding.
        int count = Math.max(1, pageCount());
        int width = (int) (count * 8 * density + (count - 1) * 8 * density) + getPaddingLeft() + getPaddingRight();
        int height = (int) (8 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = pageCount();
        if (count == 0) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float radius = 4 * density;
        float gap = 8 * density;
        float total = count * radius * 2 + (count - 1) * gap;
        // This is the centre of the first dot for a centred row. Example: width 100 and total 40
        // give x = 30 + radius.
        float x = (getWidth() - total) / 2 + radius;
        float cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == currentPage ? COLOR_SELECTED : COLOR_NORMAL);
            canvas.drawCircle(x, cy, radius, paint);
            x += radius * 2 + gap;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
