// Stand-in for recyclerview-flexibledivider (com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration): a
// RecyclerView decoration that leaves room after each item but the last and fills it with a coloured divider.
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {
    private final ColorProvider mColorProvider;
    protected final int mSize;
    /** Space left free at both ends of each divider. */
    protected final int mMargin;
    private final Paint mPaint = new Paint();

    protected FlexibleDividerDecoration(Builder<?> builder) {
        mColorProvider = builder.mColorProvider;
        mSize = builder.mSize;
        mMargin = builder.mMargin;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || isLast(position, parent)) {
            outRect.setEmpty();
            return;
        }
        setItemOffsets(outRect);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || isLast(position, parent)) {
                continue;
            }
            mPaint.setColor(mColorProvider.dividerColor(position, parent));
            c.drawRect(getDividerBound(child, parent), mPaint);
        }
    }

    private static boolean isLast(int position, RecyclerView parent) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        return adapter == null || position >= adapter.getItemCount() - 1;
    }

    /** The room left after an item for its divider. */
    protected abstract void setItemOffsets(Rect outRect);

    /** Where the divider after this child is drawn. */
    protected abstract Rect getDividerBound(View child, RecyclerView parent);

    /** The colour of the divider after the item at this adapter position. */
    public interface ColorProvider {
        int dividerColor(int position, RecyclerView parent);
    }

    @SuppressWarnings("unchecked")
    public static class Builder<T extends Builder<T>> {
        private final Context mContext;
        private ColorProvider mColorProvider = new ColorProvider() {
            @Override
            public int dividerColor(int position, RecyclerView parent) {
                return Color.parseColor("#DDDDDD");
            }
        };
        private int mSize = 2;
        private int mMargin = 0;

        public Builder(Context context) {
            mContext = context;
        }

        public T color(final int color) {
            return colorProvider(new ColorProvider() {
                @Override
                public int dividerColor(int position, RecyclerView parent) {
                    return color;
                }
            });
        }

        public T colorResId(@ColorRes int colorId) {
            return color(ContextCompat.getColor(mContext, colorId));
        }

        public T colorProvider(ColorProvider provider) {
            mColorProvider = provider;
            return (T) this;
        }

        public T sizeResId(@DimenRes int sizeId) {
            mSize = mContext.getResources().getDimensionPixelSize(sizeId);
            return (T) this;
        }

        public T margin(int margin) {
            mMargin = margin;
            return (T) this;
        }

        public T marginResId(@DimenRes int marginId) {
            return margin(mContext.getResources().getDimensionPixelSize(marginId));
        }
    }
}
