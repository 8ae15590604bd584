/*
 * Lays out RecyclerView items as a horizontally paged grid: each page is one usable width wide and
 * holds rows × columns cells, filled row by row. offsetX is the only scroll state.
 * onLayoutChildren derives the cell size and totalWidth, clamps offsetX, and calls fill(), which
 * re-adds only the cells that intersect the visible window. scrollHorizontallyBy clamps and moves
 * offsetX, then refills. The compute methods report offsetX, totalWidth and the usable width as
 * the scroll offset, range and extent. onMeasure derives a wrap-content height from the first
 * item.
 */
package com.viewpagerindicator;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 横向分页的网格布局：每页 rows 行 columns 列，按页从左到右排列，页内先行后列。
 * 高度不是固定值时按第一项的高度乘以实际用到的行数来量。
 */
public class HorizontalPageLayoutManager extends RecyclerView.LayoutManager {

    private final int rows;
    private final int columns;
    private final int onePageSize;

    private int offsetX = 0;
    private int totalWidth = 0;
    private int itemWidth = 0;
    private int itemHeight = 0;

    public HorizontalPageLayoutManager(int rows, int columns) {
        // Rows and columns below 1 are raised to 1, so the page size and every division by columns
        // stay non-zero.
        this.rows = Math.max(1, rows);
        this.columns = Math.max(1, columns);
        this.onePageSize = this.rows * this.columns;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    /**
     * 每页的条目数
     */
    public int getOnePageSize() {
        return onePageSize;
    }

    /**
     * 总页数，没有条目时为 0
     */
    private int getTotalPageCount() {
        int count = getItemCount();
        // Ceiling division. For example, 10 items at 8 per page give (10 + 7) / 8 = 2 pages.
        return count == 0 ? 0 : (count + onePageSize - 1) / onePageSize;
    }

    private int getUsableWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int getUsableHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int width = View.MeasureSpec.getSize(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        // An exact height is used as given. With no items there is nothing to measure, so only the
        // vertical padding is kept.
        if (heightMode == View.MeasureSpec.EXACTLY || state.getItemCount() == 0) {
            setMeasuredDimension(width, heightMode == View.MeasureSpec.EXACTLY ? heightSize : getPaddingTop() + getPaddingBottom());
            return;
        }
        // 用第一项量出一行的高度
        int columnWidth = Math.max(0, (width - getPaddingLeft() - getPaddingRight()) / columns);
        // Position 0 is bound only to read its height at the column width, then it goes straight
        // back to the recycler. Every row is taken to be this tall.
        View first = recycler.getViewForPosition(0);
        first.measure(View.MeasureSpec.makeMeasureSpec(columnWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int rowHeight = first.getMeasuredHeight();
        recycler.recycleView(first);
        // A partial first page needs fewer rows. For example, 4 columns and 6 items give (6 + 3) /
        // 4 = 2 rows, capped at rows.
        int usedRows = Math.min(rows, (state.getItemCount() + columns - 1) / columns);
        int height = rowHeight * usedRows + getPaddingTop() + getPaddingBottom();
        // AT_MOST caps the wrapped height at the parent's limit.
        if (heightMode == View.MeasureSpec.AT_MOST) {
            height = Math.min(height, heightSize);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            offsetX = 0;
            totalWidth = 0;
            return;
        }
        // Nothing is placed in the pre-layout pass; cells are laid out only in the real pass.
        if (state.isPreLayout()) {
            return;
        }
        itemWidth = getUsableWidth() / columns;
        // 不满一页时只按用到的行数分高度
        int usedRows = Math.min(rows, (getItemCount() + columns - 1) / columns);
        // usedRows is at least 1 here because the item count is non-zero. It uses the same formula
        // as onMeasure, so a wrapped height splits evenly into rows.
        itemHeight = getUsableHeight() / usedRows;
        totalWidth = getTotalPageCount() * getUsableWidth();
        // Keeps the offset within 0..totalWidth - usableWidth after data or size changes. For
        // example, removing the last page pulls offsetX back onto the new last page.
        offsetX = Math.max(0, Math.min(offsetX, totalWidth - getUsableWidth()));
        // Every attached view goes to scrap, so fill() can re-add the ones still visible and
        // recycle the rest.
        detachAndScrapAttachedViews(recycler);
        fill(recycler);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Same clamp as onLayoutChildren. At either end the returned amount is smaller than dx,
        // which tells RecyclerView how much of the scroll was used.
        int target = Math.max(0, Math.min(offsetX + dx, totalWidth - getUsableWidth()));
        int consumed = target - offsetX;
        // At an edge nothing moves, so the attached views are left untouched.
        if (consumed == 0) {
            return 0;
        }
        offsetX = target;
        detachAndScrapAttachedViews(recycler);
        fill(recycler);
        return consumed;
    }

    @Override
    public int computeHorizontalScrollOffset(RecyclerView.State state) {
        return offsetX;
    }

    @Override
    public int computeHorizontalScrollRange(RecyclerView.State state) {
        return totalWidth;
    }

    @Override
    public int computeHorizontalScrollExtent(RecyclerView.State state) {
        return getUsableWidth();
    }

    /**
     * 摆放与当前可见区域相交的条目
     */
    private void fill(RecyclerView.Recycler recycler) {
        int usableWidth = getUsableWidth();
        // Before the view has a width there is no cell size, so nothing is placed.
        if (usableWidth <= 0 || itemWidth <= 0) {
            return;
        }
        Rect visible = new Rect(offsetX, 0, offsetX + usableWidth, getUsableHeight());
        Rect frame = new Rect();
        Rect decor = new Rect();
        for (int position = 0; position < getItemCount(); position++) {
            // Maps a position to its page and slot. With 2 rows × 3 columns, position 8 is page 1,
            // index 2, so left = usableWidth + 2*itemWidth and top = 0.
            int page = position / onePageSize;
            int index = position % onePageSize;
            int left = page * usableWidth + (index % columns) * itemWidth;
            int top = (index / columns) * itemHeight;
            frame.set(left, top, left + itemWidth, top + itemHeight);
            // The visible window is one page wide, so at most two pages get views during a scroll.
            if (!Rect.intersects(visible, frame)) {
                continue;
            }
            View child = recycler.getViewForPosition(position);
            addView(child);
            calculateItemDecorationsForChild(child, decor);
            // Decoration insets are taken out of the cell size, so the child plus its decorations
            // fill the cell exactly.
            child.measure(View.MeasureSpec.makeMeasureSpec(Math.max(0, itemWidth - decor.left - decor.right), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(Math.max(0, itemHeight - decor.top - decor.bottom), View.MeasureSpec.EXACTLY));
            // Frames are in content coordinates. Subtracting offsetX and adding padding turns them
            // into on-screen positions.
            layoutDecorated(child,
                    getPaddingLeft() + frame.left - offsetX,
                    getPaddingTop() + frame.top,
                    getPaddingLeft() + frame.right - offsetX,
                    getPaddingTop() + frame.bottom);
        }
        // 回收移出可见区的视图
        for (RecyclerView.ViewHolder holder : recycler.getScrapList().toArray(new RecyclerView.ViewHolder[0])) {
            recycler.recycleView(holder.itemView);
        }
    }
}
