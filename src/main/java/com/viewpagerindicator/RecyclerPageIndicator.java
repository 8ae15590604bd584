/*
 * Draws a centred row of page dots for a paged RecyclerView, with the current page highlighted.
 * setRecyclerView moves the data observer onto the new adapter and recomputes pageCount. The page
 * size comes from a HorizontalPageLayoutManager, or is one item per page with any other layout
 * manager. Adapter changes recompute the count through the observer. The current page is never
 * derived from scrolling: the caller passes it to updatePage, which ignores indexes outside
 * 0..pageCount-1.
 */
package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 分页 RecyclerView 的页码圆点：页数跟随适配器的条目数，当前页由 updatePage 设置。
 * 只有一页或没有数据时不画。
 */
public class RecyclerPageIndicator extends View {

    private static final int COLOR_NORMAL = 0xFFDDDDDD;
    private static final int COLOR_SELECTED = 0xFF2D8CF0;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float gap;

    private RecyclerView recyclerView;
    private RecyclerView.Adapter observedAdapter;
    private int pageCount = 0;
    private int currentPage = 0;

    /**
     * Changes, inserts and removals all recount the pages. The recount also pulls currentPage back
     * if pages were lost.
     */
    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            refreshPageCount();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            refreshPageCount();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            refreshPageCount();
        }
    };

    public RecyclerPageIndicator(Context context) {
        this(context, null);
    }

    public RecyclerPageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerPageIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        radius = 3 * density;
        gap = 6 * density;
    }

    /**
     * 绑定分页的 RecyclerView，页数按它的 HorizontalPageLayoutManager 每页条目数计算
     */
    public void setRecyclerView(RecyclerView recyclerView) {
        // The previously observed adapter is released first, so it no longer changes this
        // indicator.
        if (observedAdapter != null) {
            observedAdapter.unregisterAdapterDataObserver(dataObserver);
            observedAdapter = null;
        }
        this.recyclerView = recyclerView;
        // Each new binding starts on the first page.
        currentPage = 0;
        // The adapter must already be set on the RecyclerView for its changes to be observed.
        // Otherwise the count is read only once, here.
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            observedAdapter = recyclerView.getAdapter();
            observedAdapter.registerAdapterDataObserver(dataObserver);
        }
        refreshPageCount();
    }

    /**
     * 切到第 index 页
     */
    public void updatePage(int index) {
        if (index < 0 || index >= pageCount) {
            return;
        }
        currentPage = index;
        invalidate();
    }

    private void refreshPageCount() {
        int count = 0;
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            int items = recyclerView.getAdapter().getItemCount();
            int pageSize = 1;
            if (recyclerView.getLayoutManager() instanceof HorizontalPageLayoutManager) {
                pageSize = ((HorizontalPageLayoutManager) recyclerView.getLayoutManager()).getOnePageSize();
            }
            // Ceiling division. For example, 17 items at 8 per page give 3 pages; without the
            // paged layout manager, each item is a page.
            count = (items + pageSize - 1) / pageSize;
        }
        pageCount = count;
        // If pages disappeared, the highlight moves to the new last page, or to 0 when there are
        // none.
        if (currentPage >= pageCount) {
            currentPage = Math.max(0, pageCount - 1);
        }
        // The measured width depends on pageCount, so a relayout is requested as well as a redraw.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example at density 2: radius 6px, gap 12px and 3 pages give 3*12 + 2*12 = 60px, plus
        // padding. Math.max keeps zero pages from subtracting a gap.
        int wantWidth = (int) (pageCount * radius * 2 + Math.max(0, pageCount - 1) * gap) + getPaddingLeft() + getPaddingRight();
        int wantHeight = (int) (radius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(wantWidth, widthMeasureSpec), resolveSize(wantHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A single page draws no dot, although space for one dot is still measured.
        if (pageCount <= 1) {
            return;
        }
        float total = pageCount * radius * 2 + (pageCount - 1) * gap;
        float x = (getWidth() - total) / 2f + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < pageCount; i++) {
            paint.setColor(i == currentPage ? COLOR_SELECTED : COLOR_NORMAL);
            canvas.drawCircle(x, y, radius, paint);
            x += radius * 2 + gap;
        }
    }
}
