/*
 * Draws one dashed grey line from the view's top-left corner to its bottom-right corner; a view of
 * height 0 gives a horizontal rule, and other sizes give a diagonal.
 */
package com.lanrifen.ecpaysdk.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.lanrifen.ecpaysdk.utils.DensityUtil;

public class DottedLineView extends View {

    Paint mPaint;
    Path mPath;

    public DottedLineView(Context context) {
        super(context);
        init();
    }

    public DottedLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DottedLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init(){
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.parseColor("#C0C4CC"));
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(3);
        // Dash and gap are each 4 dp converted to pixels, so the pattern keeps its physical size
        // on any screen density; the stroke width of 3 is in raw pixels.
        mPaint.setPathEffect(new DashPathEffect(new float[]{DensityUtil.dip2px(getContext(),4),DensityUtil.dip2px(getContext(),4)},0));

        mPath = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The path is reset and rebuilt on every draw, so a change of size is picked up without
        // creating a new Path.
        mPath.reset();
        mPath.moveTo(0,0);
        mPath.lineTo(getWidth(), getHeight());
        canvas.drawPath(mPath, mPaint);
    }
}
