/*
 * Cycles a single-line, end-ellipsized TextView through a copied list of strings. The
 * self-reposting runnable mNext advances mIndex and stops on its own when fewer than two texts
 * remain. setTexts, onAttachedToWindow and onDetachedFromWindow each remove any pending mNext
 * before deciding whether to post it again. That keeps at most one pending tick, and none while
 * detached.
 */
package com.taltalio.jyt.weight.textview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * One-line news ticker: shows the given texts one after another, switching every 3 seconds while
 * the view is attached. A tap reports the text shown and its index.
 */
public class ADTextView extends AppCompatTextView {

    /**
     * Milliseconds between texts.
     */
    private static final long INTERVAL = 3000;

    private final List<String> mTexts = new ArrayList<>();
    private int mIndex;
    private OnItemClickListener mOnItemClickListener;

    /**
     * Example with 3 texts: index 2 becomes (2 + 1) % 3 = 0, so the ticker wraps to the first
     * text.
     */
    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            if (mTexts.size() > 1) {
                mIndex = (mIndex + 1) % mTexts.size();
                setText(mTexts.get(mIndex));
                postDelayed(this, INTERVAL);
            }
        }
    };

    public ADTextView(Context context) {
        this(context, null);
    }

    public ADTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.END);
        setOnClickListener(v -> {
            // With no texts a tap reports nothing, and mIndex always points into mTexts when the
            // list is non-empty.
            if (mOnItemClickListener != null && !mTexts.isEmpty()) {
                mOnItemClickListener.onADTextClick(mTexts.get(mIndex), mIndex);
            }
        });
    }

    public void setTexts(List<String> texts) {
        // The pending tick is cancelled before the list changes, so an old tick never advances
        // into the new list. The list is copied, so later changes to the caller's list have no
        // effect.
        removeCallbacks(mNext);
        mTexts.clear();
        if (texts != null) {
            mTexts.addAll(texts);
        }
        mIndex = 0;
        setText(mTexts.isEmpty() ? "" : mTexts.get(0));
        // When not yet attached, nothing is posted here; onAttachedToWindow starts the cycle.
        if (isAttachedToWindow() && mTexts.size() > 1) {
            postDelayed(mNext, INTERVAL);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing first avoids a second, parallel cycle if a tick is already queued.
        removeCallbacks(mNext);
        if (mTexts.size() > 1) {
            postDelayed(mNext, INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mNext);
        super.onDetachedFromWindow();
    }

    public interface OnItemClickListener {
        void onADTextClick(String text, int index);
    }
}
