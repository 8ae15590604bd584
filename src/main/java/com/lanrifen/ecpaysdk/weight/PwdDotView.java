/*
 * ImageView that measures its height as its measured width times widthHeightRate from the RateView
 * attributes. It then pads all four sides by two fifths of that height, which shrinks the drawable
 * to a small centred area of the box.
 */
package com.lanrifen.ecpaysdk.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.lanrifen.ecpaysdk.R;

public class PwdDotView extends ImageView {
    private float mWidthRate = 1.0f;
    private float mWidthHeightRate = 1.0f;
    public

    PwdDotView(Context context) {
        super(context);
    }

    public

    PwdDotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both rates default to 1.0 when the attributes are absent, giving a square box, as with
        // the one-argument constructor.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RateView);
        mWidthRate = typedArray.getFloat(R.styleable.RateView_widthRate, 1.0f);
        mWidthHeightRate = typedArray.getFloat(R.styleable.RateView_widthHeightRate, 1.0f);
        typedArray.recycle();
    }

    public

    PwdDotView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RateView);
        mWidthRate = typedArray.getFloat(R.styleable.RateView_widthRate, 1.0f);
        mWidthHeightRate = typedArray.getFloat(R.styleable.RateView_widthHeightRate, 1.0f);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        float width = getMeasuredWidth();
        float height = getMeasuredWidth();
        height *= mWidthHeightRate;
        // With a 50px width and rate 1.0 the height is 50 and each side gets 20px of padding,
        // leaving a 10 by 10 area for the drawable.
        int padding = (int) (2 * height / 5);
        setPadding(padding, padding, padding, padding);
        setMeasuredDimension((int) width, (int) height);
    }
}
