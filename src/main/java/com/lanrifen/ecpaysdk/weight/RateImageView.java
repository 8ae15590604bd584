/*
 * ImageView whose height is its measured width times widthHeightRate from the RateView XML
 * attributes, so it keeps a fixed proportion whatever width the parent gives.
 */
package com.lanrifen.ecpaysdk.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.lanrifen.ecpaysdk.R;

/**
 * Description:  定义一个按宽度比例的view
 */

public class RateImageView extends ImageView {
    private float mWidthRate = 1.0f;
    private float mWidthHeightRate = 1.0f;
    public

    RateImageView(Context context) {
        super(context);
    }

    public

    RateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Missing attributes default to 1.0, which makes the view square.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RateView);
        mWidthRate = typedArray.getFloat(R.styleable.RateView_widthRate, 1.0f);
        mWidthHeightRate = typedArray.getFloat(R.styleable.RateView_widthHeightRate, 1.0f);
        typedArray.recycle();
    }

    public

    RateImageView(Context context, AttributeSet attrs, int defStyle) {
        // This constructor reads no attributes, so both rates keep their 1.0 defaults and the view
        // measures as a square.
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        float width = getMeasuredWidth();
        float height = width;
        // A 300px width with widthHeightRate 0.5 gives a 300 by 150 view; the height from the
        // parent's measure spec is not used.
        height *= mWidthHeightRate;
        setMeasuredDimension((int) width, (int) height);
    }
}
