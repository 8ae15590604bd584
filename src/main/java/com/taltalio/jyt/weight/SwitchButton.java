package com.taltalio.jyt.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

/**
 * On/off switch drawn as a rounded track with a round thumb (theme colour when on, grey when off).
 * A tap toggles it and reports the new state to its listener.
 */
public class SwitchButton extends View implements Checkable {

    private static final int COLOR_ON = 0xFF0EBCBC;
    private static final int COLOR_OFF = 0xFFDDDDDD;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private boolean mChecked;
    private OnCheckedChangeListener mListener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(v -> toggle());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int width = resolveSize((int) (50 * density), widthMeasureSpec);
        int height = resolveSize((int) (28 * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float w = getWidth();
        mPaint.setColor(mChecked ? COLOR_ON : COLOR_OFF);
        mRect.set(0, 0, w, h);
        canvas.drawRoundRect(mRect, h / 2, h / 2, mPaint);
        float inset = h * 0.1f;
        float radius = h / 2 - inset;
        float cx = mChecked ? w - h / 2 : h / 2;
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(cx, h / 2, radius, mPaint);
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    /**
     * Changes the state and tells the listener when it really changed.
     */
    @Override
    public void setChecked(boolean checked) {
        setChecked(checked, true);
    }

    /**
     * notify false changes the state without calling the listener, e.g. to show a stored value.
     */
    public void setChecked(boolean checked, boolean notify) {
        if (mChecked == checked) {
            return;
        }
        mChecked = checked;
        invalidate();
        if (notify && mListener != null) {
            mListener.onCheckedChanged(this, checked);
        }
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mListener = listener;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }
}
