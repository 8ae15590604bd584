/*
 * A LinearSnapHelper subclass that lets a list settle with the nearest item flush against its
 * start or end edge; other gravities fall back to centre snapping. attachToRecyclerView registers
 * a scroll listener. Each time scrolling goes idle, that listener asks findSnapView for the
 * snapped child and reports its adapter position to SnapListener, but only when the position
 * changes. calculateDistanceToFinalSnap and findSnapView share the distance and isStart helpers,
 * so the item that is chosen and the distance scrolled to align it are measured the same way.
 * OrientationHelpers are cached and rebuilt whenever a different layout manager is passed in.
 */
package com.valterio.plugin.familyDoctor.gallery;

import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 按边对齐的吸附：列表停下时，让最靠近起始边（Gravity.START/TOP）或末尾边（END/BOTTOM）的一项贴齐该边，
 * 其余 gravity 按居中吸附。每次吸附到新的一项时把它的位置告诉 SnapListener。
 * enableSnapLastItem 为 false 时，滚到列表末尾后不再强行把最后一项拉到起始边。
 */
public class GravitySnapHelper extends LinearSnapHelper {

    private final int mGravity;
    private final boolean mSnapLastItem;
    /**
     * May be null; notifySnap then returns without doing anything.
     */
    private final SnapListener mSnapListener;
    private OrientationHelper mHorizontalHelper;
    private OrientationHelper mVerticalHelper;
    /**
     * Read only at attach time. A later change in layout direction takes effect only after the
     * helper is attached again.
     */
    private boolean mIsRtl;
    /**
     * The last position reported to the listener, used to skip repeat reports of the same item. It
     * is reset to 0 on each attach, so settling on item 0 first produces no report.
     */
    private int mLastSnappedPosition = RecyclerView.NO_POSITION;
    private RecyclerView mAttachedRecyclerView;

    private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            // Only the idle state counts. Dragging and settling pass through, so one fling ends in
            // at most one report.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                notifySnap(recyclerView);
            }
        }
    };

    public GravitySnapHelper(int gravity, boolean enableSnapLastItem, SnapListener snapListener) {
        mGravity = gravity;
        mSnapLastItem = enableSnapLastItem;
        mSnapListener = snapListener;
    }

    @Override
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) throws IllegalStateException {
        // Removes the listener from the previous view before the helper moves to a new list, so no
        // stale listener remains.
        if (mAttachedRecyclerView != null) {
            mAttachedRecyclerView.removeOnScrollListener(mScrollListener);
        }
        mAttachedRecyclerView = recyclerView;
        if (recyclerView != null) {
            mIsRtl = recyclerView.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
            // Removing before adding keeps a single registration, even when attach is called again
            // with the same view.
            recyclerView.removeOnScrollListener(mScrollListener);
            recyclerView.addOnScrollListener(mScrollListener);
            mLastSnappedPosition = 0;
        }
        // The parent class throws IllegalStateException if the view already has a different
        // OnFlingListener. A null view detaches.
        super.attachToRecyclerView(recyclerView);
    }

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        if (!isEdgeGravity()) {
            return super.calculateDistanceToFinalSnap(layoutManager, targetView);
        }
        // Each scrollable axis gets the signed gap between the target's edge and the padded
        // container edge; a positive value scrolls content forward. Example: start gravity,
        // padding 16 and a decorated start of 40 give 24, so the list scrolls 24px to bring the
        // item flush.
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distance(targetView, horizontalHelper(layoutManager), isStart(true));
        }
        if (layoutManager.canScrollVertically()) {
            out[1] = distance(targetView, verticalHelper(layoutManager), isStart(false));
        }
        return out;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        // Centre gravity and layout managers that are not linear keep LinearSnapHelper's own
        // behaviour.
        if (!isEdgeGravity() || !(layoutManager instanceof LinearLayoutManager)) {
            return super.findSnapView(layoutManager);
        }
        LinearLayoutManager lm = (LinearLayoutManager) layoutManager;
        OrientationHelper helper = lm.canScrollHorizontally() ? horizontalHelper(lm) : verticalHelper(lm);
        boolean start = isStart(lm.canScrollHorizontally());
        boolean reverse = lm.getReverseLayout();
        // Checks whether the list can move no further toward the snap edge. For start snapping in
        // a normal layout, that is when the last item is fully visible. Either reverse layout or
        // end snapping flips the check to the first item; both together flip it back.
        boolean atEnd = start != reverse
                ? lm.findLastCompletelyVisibleItemPosition() == lm.getItemCount() - 1
                : lm.findFirstCompletelyVisibleItemPosition() == 0;
        // Returning null leaves nothing to snap to, so the list rests at its natural end instead
        // of pulling the last item to the edge.
        if (atEnd && !mSnapLastItem) {
            return null;
        }
        View closest = null;
        int best = Integer.MAX_VALUE;
        // Picks the child whose edge is closest to the padded edge by absolute distance. Because
        // the comparison is strict, a tie goes to the child that comes earlier in layout order.
        for (int i = 0; i < lm.getChildCount(); i++) {
            View child = lm.getChildAt(i);
            int d = Math.abs(distance(child, helper, start));
            if (d < best) {
                best = d;
                closest = child;
            }
        }
        return closest;
    }

    /**
     * Signed offset of the view's decorated edge from the padded edge. Item decorations count as
     * part of the view.
     */
    private int distance(View view, OrientationHelper helper, boolean start) {
        if (start) {
            return helper.getDecoratedStart(view) - helper.getStartAfterPadding();
        }
        return helper.getDecoratedEnd(view) - helper.getEndAfterPadding();
    }

    private boolean isEdgeGravity() {
        return mGravity == Gravity.START || mGravity == Gravity.END
                || mGravity == Gravity.TOP || mGravity == Gravity.BOTTOM;
    }

    /**
     * 是否贴齐起始边；horizontal 时 START/END 随布局方向
     */
    private boolean isStart(boolean horizontal) {
        if (horizontal) {
            // For horizontal lists, TOP counts as START. OrientationHelper measures from the left,
            // so under RTL the START gravity maps to the helper's end edge. Example: START with
            // RTL returns false.
            boolean start = mGravity == Gravity.START || mGravity == Gravity.TOP;
            return mIsRtl != start;
        }
        // Vertical lists ignore layout direction, and START counts as TOP.
        return mGravity == Gravity.TOP || mGravity == Gravity.START;
    }

    private void notifySnap(RecyclerView recyclerView) {
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm == null || mSnapListener == null) {
            return;
        }
        // Reuses findSnapView, so the reported item is the same one the snap logic aligned.
        View snapView = findSnapView(lm);
        int position = RecyclerView.NO_POSITION;
        if (snapView != null) {
            position = recyclerView.getChildAdapterPosition(snapView);
        } else if (lm instanceof LinearLayoutManager) {
            // 停在末尾而未吸附：末项就是看到的那一项
            position = ((LinearLayoutManager) lm).findLastCompletelyVisibleItemPosition();
        }
        // NO_POSITION comes from a child no longer bound to the adapter, or from nothing being
        // fully visible. Neither case is reported.
        if (position != RecyclerView.NO_POSITION && position != mLastSnappedPosition) {
            mLastSnappedPosition = position;
            mSnapListener.onSnap(position);
        }
    }

    private OrientationHelper horizontalHelper(RecyclerView.LayoutManager lm) {
        // Rebuilt when the layout manager changes, so distances are never measured against a stale
        // manager.
        if (mHorizontalHelper == null || mHorizontalHelper.getLayoutManager() != lm) {
            mHorizontalHelper = OrientationHelper.createHorizontalHelper(lm);
        }
        return mHorizontalHelper;
    }

    private OrientationHelper verticalHelper(RecyclerView.LayoutManager lm) {
        if (mVerticalHelper == null || mVerticalHelper.getLayoutManager() != lm) {
            mVerticalHelper = OrientationHelper.createVerticalHelper(lm);
        }
        return mVerticalHelper;
    }

    public interface SnapListener {
        void onSnap(int position);
    }
}
