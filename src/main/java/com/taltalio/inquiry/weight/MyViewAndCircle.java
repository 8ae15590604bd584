/*
 * A TextView that also draws a small red dot just above and to the right of a centred title
 * string, shown or hidden by a flag. The title and paint size come from setTitleText and
 * setTextSizes and are used only to measure and to place the dot; the TextView's own text is still
 * drawn by super.onDraw. The title must be set before the first draw, and before measuring unless
 * the height is exact, since mText is read there. Neither setter redraws; setIsVisiable and
 * notification call invalidate.
 */
package com.taltalio.inquiry.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class MyViewAndCircle extends TextView {

    private String mText;
    private int mTextSize;
    private int mTextColor;
    private Rect mCircle;
    private boolean isShow = false;

    RectF oval = null;

    private int mWidth;
    private int mHeight;
    private Paint mPaint;          //画笔
    private Rect rect;             //矩形
    private Rect mTextBound;       //文字所占矩形大小

    public MyViewAndCircle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint();
        rect = new Rect();
        mTextBound = new Rect();
    }

    public MyViewAndCircle(Context context) {
        this(context, null);
    }

    public MyViewAndCircle(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSpecMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = View.MeasureSpec.getSize(widthMeasureSpec);
        // Width is the spec size for an EXACTLY spec; otherwise the width TextView measured is used.
        if (widthSpecMode == View.MeasureSpec.EXACTLY) {
            mWidth = widthSpecSize;
        } else {
            mWidth = getMeasuredWidth();
        }

        int heightSpecMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = View.MeasureSpec.getSize(heightMeasureSpec);
        if (heightSpecMode == View.MeasureSpec.EXACTLY) {
            mHeight = heightSpecSize;
        } else {
            // Height here is the text bounds height at mTextSize plus top and bottom padding;
            // mTextSize is 0 until setTextSizes is called.
            mPaint.setTextSize(mTextSize);
            mPaint.getTextBounds(mText, 0, mText.length(), mTextBound);
            float textHeight = mTextBound.height();
            int desired = (int) (getPaddingTop() + textHeight + getPaddingBottom());
            mHeight = desired;
        }
        setMeasuredDimension(mWidth, mHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setTextSize(mTextSize);
        //确定字符串所占矩形大小
        mPaint.getTextBounds(mText, 0, mText.length(), mTextBound);
        //画一个圆

        if (isShow) {
            mPaint.setAntiAlias(true);// 设置画笔的锯齿效果
            mPaint.setColor(Color.parseColor("#ef482c"));

            oval = new RectF();

            // The dot sits in a 15px square box placed 5px right of the text's right edge, with
            // its bottom at the text's top. Example: width 200, text width 60, height 60 and
            // bounds height 20 give left 135, right 150, top 5 and bottom 20.
            oval.left = getMeasuredWidth() / 2 + mPaint.measureText(mText) / 2 + 5;
            oval.right = getMeasuredWidth() / 2 + mPaint.measureText(mText) / 2 + 20;
            oval.top = getMeasuredHeight() / 2 - mTextBound.height() / 2 - 15;
            oval.bottom = getMeasuredHeight() / 2 - mTextBound.height() / 2;

            canvas.drawArc(oval, 0, 360, true, mPaint);// 小圆形

            // reset clears the colour and anti-alias settings, which is why both branches set them
            // again on every draw.
            mPaint.reset();
        } else {

            mPaint.setAntiAlias(true);// 设置画笔的锯齿效果
            mPaint.setColor(Color.parseColor("#ef482c"));

            oval = new RectF();

            oval.left = getMeasuredWidth() / 2 + mPaint.measureText(mText) / 2 + 5;
            oval.right = getMeasuredWidth() / 2 + mPaint.measureText(mText) / 2 + 20;
            oval.top = getMeasuredHeight() / 2 - mTextBound.height() / 2 - 15;
            oval.bottom = getMeasuredHeight() / 2 - mTextBound.height() / 2;

            // A sweep angle of 0 leaves nothing visible, so the dot is hidden while isShow is
            // false.
            canvas.drawArc(oval, 0, 0, true, mPaint);// 小圆形

            mPaint.reset();
        }


    }

    public void setTitleText(String mText) {
        this.mText = mText;
    }

    public void setTextSizes(int mTextSize) {
        this.mTextSize = mTextSize;
    }

    public void setIsVisiable(boolean isVisiable) {
        isShow = isVisiable;
        invalidate();
    }

    public void notification() {
        invalidate();
    }
}
