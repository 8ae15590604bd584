/*
 * An ImageView that draws a translucent white pie over its image, covering the part not yet done,
 * or a centred close icon instead when marked as an error. It can also draw a delete icon in the
 * top-right corner. Progress is mProgress over mTotalProgress. setProgress and setRadius redraw at
 * once, while setError, showDelete and setTotalProgress take effect on the next draw. A touch down
 * in the top-right corner while the delete icon is shown calls the listener with the tip string.
 */
package com.taltalio.inquiry.weight;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.taltalio.inquiry.R;
import com.taltalio.inquiry.utils.DensityUtil;

/**
 * description：在ImageView基础上实现显示圆圈进度显示，和显示删除按钮的功能。<br/>
 * <p>
 * showDelete  显示删除按钮
 */
public class ProgressImageView extends ImageView {

    public ProgressImageView(Context context) {
        super(context);
        init(context);
    }

    public ProgressImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ProgressImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    Paint mPaint;
    /**
     * Starts at 100 of 100, so no pie is drawn until a lower progress is set.
     */
    int mProgress = 100;
    int mTotalProgress = 100;
    int mRadius;
    boolean mShowDelete;
    boolean mError;
    OnDeleteClickListener onDeleteClickListener;
    String mTip;

    public void setTip(String tip) {
        mTip = tip;
    }

    private void init(Context context) {
        mPaint = new Paint();
        mPaint.setColor(Color.parseColor("#99ffffff"));
        mPaint.setAntiAlias(true);
        mRadius = DensityUtil.dip2px(context, 20.0f);

    }

    public void setRadius(int radius) {
        mRadius = radius;
        postInvalidate();
    }

    public boolean isError() {
        return mError;
    }

    public void setError(boolean error) {
        mError = error;
    }

    public void showDelete(boolean delete) {
        mShowDelete = delete;

    }

    public void setProgress(int progress) {
        mProgress = progress;
        postInvalidate();
    }

    public int getProgress() {
        return mProgress;
    }

    public int getTotalProgress() {
        return mTotalProgress;

    }

    public float getRate() {
        return mProgress * 1.0f / mTotalProgress;
    }

    public void setTotalProgress(int totalProgress) {
        mTotalProgress = totalProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int xC = getWidth() / 2;
        int yC = getHeight() / 2;
        if (mError) {
            Bitmap close = BitmapFactory.decodeResource(getResources(),
                    R.drawable.inquiry_date_select_close);
            canvas.drawBitmap(close, xC - close.getWidth() / 2,
                    yC - close.getHeight() / 2,
                    mPaint);
        } else {
            float rate = getRate();
            // The pie starts at d - 90 degrees and sweeps the remaining 360 - d. At 25 of 100, d
            // is 90, so it runs from 3 o'clock clockwise round to 12 o'clock and leaves the
            // top-right quarter clear. At full progress the sweep is 0.
            int d = (int) (360 * rate);
            // This drawArc overload with four coordinates needs API 21, so below it no pie is
            // drawn.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                canvas.drawArc(xC - mRadius, yC - mRadius,
                        xC + mRadius, yC + mRadius,
                        d - 90, 360 - d,
                        true, mPaint);
            }
        }

        if (mShowDelete) {
            Bitmap delete = BitmapFactory.decodeResource(getResources(),
                    R.drawable.inquiry_sympton_delete_image);
            canvas.drawBitmap(delete, getWidth() - delete.getWidth(), 0, mPaint);
        }


    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mShowDelete && onDeleteClickListener != null) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                int i = DensityUtil.dip2px(24.0f);
                // The hit area is a square of the dip2px(24) size in the top-right corner. Only
                // ACTION_DOWN there is consumed; every other event goes to ImageView.
                if (event.getY() < i && event.getX() > getWidth() - i) {
                    onDeleteClickListener.onDelete(mTip);
                    return true;
                }
            }

        }
        return super.onTouchEvent(event);

    }

    public void setOnDeleteClickListener(OnDeleteClickListener onDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener;
    }

    public interface OnDeleteClickListener {
        void onDelete(String tip);

    }
}
