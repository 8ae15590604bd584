// Stand-in for yanzhenjie recyclerview-swipe (com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView): the served
// 1.1.4 AAR extends android.support.v7 RecyclerView and cannot link with androidx. Written from its callers: an
// androidx RecyclerView whose rows, when a SwipeMenuCreator gives them a right menu, slide left under the finger
// to show the menu buttons; a tap on a button reaches the SwipeMenuItemClickListener.
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class SwipeMenuRecyclerView extends RecyclerView {

    private SwipeMenuCreator mSwipeMenuCreator;
    private SwipeMenuItemClickListener mSwipeMenuItemClickListener;

    public SwipeMenuRecyclerView(Context context) {
        super(context);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setSwipeMenuCreator(SwipeMenuCreator creator) {
        mSwipeMenuCreator = creator;
    }

    public void setSwipeMenuItemClickListener(SwipeMenuItemClickListener listener) {
        mSwipeMenuItemClickListener = listener;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter == null ? null : new SwipeAdapterWrapper(adapter));
    }

    /**
     * Puts each row of the wrapped adapter into a SwipeItemLayout with the right menu of its type.
     */
    private class SwipeAdapterWrapper extends Adapter<ViewHolder> {

        private final Adapter<ViewHolder> mAdapter;

        SwipeAdapterWrapper(Adapter<ViewHolder> adapter) {
            mAdapter = adapter;
            setHasStableIds(adapter.hasStableIds());
            adapter.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart, itemCount);
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                    notifyItemRangeChanged(positionStart, itemCount, payload);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart, itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart, itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemViewType(int position) {
            return mAdapter.getItemViewType(position);
        }

        @Override
        public long getItemId(int position) {
            return mAdapter.getItemId(position);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ViewHolder holder = mAdapter.onCreateViewHolder(parent, viewType);
            SwipeMenu left = new SwipeMenu();
            SwipeMenu right = new SwipeMenu();
            if (mSwipeMenuCreator != null) {
                mSwipeMenuCreator.onCreateMenu(left, right, viewType);
            }
            if (right.getMenuItems().isEmpty()) {
                return holder;
            }
            SwipeItemLayout itemLayout = new SwipeItemLayout(parent.getContext(), holder, right.getMenuItems());
            // The wrapped holder keeps its own item view; the row shown is the swipe layout around it.
            return new WrapperHolder(itemLayout, holder);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            if (holder instanceof WrapperHolder) {
                ((SwipeItemLayout) holder.itemView).close();
                mAdapter.onBindViewHolder(((WrapperHolder) holder).mInner, position);
            } else {
                mAdapter.onBindViewHolder(holder, position);
            }
        }

        @Override
        public int getItemCount() {
            return mAdapter.getItemCount();
        }
    }

    private static class WrapperHolder extends ViewHolder {
        final ViewHolder mInner;

        WrapperHolder(View itemView, ViewHolder inner) {
            super(itemView);
            mInner = inner;
        }
    }

    /**
     * A row with its menu buttons lying to the right of it; dragging left slides the row over to
     * show them, and a release past half the menu width keeps the menu open.
     */
    class SwipeItemLayout extends FrameLayout {

        private final View mContent;
        private final LinearLayout mMenu;
        private final int mTouchSlop;
        private float mDownX;
        private float mStartTranslation;

        SwipeItemLayout(Context context, final ViewHolder holder, List<SwipeMenuItem> items) {
            super(context);
            mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
            ViewGroup.LayoutParams contentParams = holder.itemView.getLayoutParams();
            setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT,
                    contentParams != null ? contentParams.height : LayoutParams.WRAP_CONTENT));
            mMenu = new LinearLayout(context);
            mMenu.setOrientation(LinearLayout.HORIZONTAL);
            for (int i = 0; i < items.size(); i++) {
                final int menuPosition = i;
                SwipeMenuItem item = items.get(i);
                ImageView button = new ImageView(context);
                button.setScaleType(ImageView.ScaleType.CENTER);
                if (item.getBackground() != 0) {
                    button.setBackgroundResource(item.getBackground());
                }
                if (item.getImage() != 0) {
                    button.setImageResource(item.getImage());
                }
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mSwipeMenuItemClickListener != null) {
                            mSwipeMenuItemClickListener.onItemClick(new SwipeMenuBridge(SwipeItemLayout.this,
                                    getChildAdapterPosition(SwipeItemLayout.this), menuPosition));
                        }
                    }
                });
                mMenu.addView(button, new LinearLayout.LayoutParams(item.getWidth(), item.getHeight()));
            }
            addView(mMenu, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                    android.view.Gravity.END));
            mContent = holder.itemView;
            addView(mContent, new LayoutParams(LayoutParams.MATCH_PARENT,
                    contentParams != null && contentParams.height > 0 ? contentParams.height : LayoutParams.WRAP_CONTENT));
        }

        void close() {
            mContent.setTranslationX(0);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = ev.getX();
                    mStartTranslation = mContent.getTranslationX();
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (Math.abs(ev.getX() - mDownX) > mTouchSlop) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                        return true;
                    }
                    break;
                default:
                    break;
            }
            return false;
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            int menuWidth = mMenu.getWidth();
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = ev.getX();
                    mStartTranslation = mContent.getTranslationX();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    float translation = mStartTranslation + ev.getX() - mDownX;
                    mContent.setTranslationX(Math.max(-menuWidth, Math.min(0, translation)));
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mContent.setTranslationX(-mContent.getTranslationX() > menuWidth / 2f ? -menuWidth : 0);
                    return true;
                default:
                    return super.onTouchEvent(ev);
            }
        }
    }
}
