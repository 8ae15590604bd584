/*
 * Draws a donut chart from a list of Rate entries. setDate turns their rates into fractions that
 * sum to 1, and onDraw then draws filled sectors clockwise from the 3 o'clock direction and covers
 * the centre with a white disc. Each sector gets a leader line from the outer edge at its
 * mid-angle to a horizontal shelf on its quadrant's side, ending in a dot, a title and a label.
 * During one draw, mAngles counts the sectors already placed in each quadrant, so later labels in
 * the same quadrant step 30dp away instead of overlapping. Nothing is drawn until setDate supplies
 * a non-empty list.
 */
package com.taltalio.jyt.weight.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.taltalio.jyt.utils.DensityUtil;
import com.taltalio.jyt.weight.charts.bean.Angle;
import com.taltalio.jyt.weight.charts.bean.Rate;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易构成视图
 */
public class RingChartView extends View {

    private List<Rate> mRates;
    private int mWidth;
    private int mHeight;
    private int mRadius;

    /**
     * One slot per 90-degree quadrant, rebuilt on every drawOutterRing. count is the number of
     * labels placed so far in that quadrant, and angle holds the latest mid-angle.
     */
    private Angle[] mAngles;

    Context mContext;
    public RingChartView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public RingChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public RingChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();
        // The radius is fixed at 65dp whatever the view size; only the centre follows the measured
        // size.
        mRadius = DensityUtil.dip2px(mContext,65);
    }

    private void init() {
        mRates = new ArrayList<>();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (null == mRates || mRates.size() < 1) {
            return;
        }
        //绘制外环 一次按  0 1,  1 2, 2 3, 3 0方向绘制
        drawOutterRing(canvas);
        //绘制内环 白色
        drawInnerRing(canvas);
    }


    public void drawOutterRing(Canvas canvas) {
        // Square bounding box of the ring, centred in the view.
        RectF oval2 = new RectF(mWidth / 2 - mRadius, mHeight / 2 - mRadius, mWidth / 2 + mRadius, mHeight / 2 + mRadius);// 设置个新的长方形，扫描测量
        float currentRate = 0;
        float stairX;
        float stairY;
        float stairTY;
        Paint paint = new Paint();
        paint.setStrokeWidth(DensityUtil.dip2px(mContext,1));
        paint.setAntiAlias(true);//设置画笔的锯齿效果

        //根据0 1,  1 2, 2 3, 3 0方向绘制 分别记录四个向量方向的绘制列数
        mAngles = new Angle[4];
        for (int i = 0; i < mRates.size(); i++) {
            Rate rate = mRates.get(i);
            // Converts the fraction to degrees; a rate of 0.25 sweeps 90 degrees.
            float rotate =  rate.rate * 360;
            paint.setColor(rate.color);
            // With useCenter true each sector is a filled wedge; drawInnerRing later hides the
            // centre.
            canvas.drawArc(oval2, currentRate, rotate, true, paint);//画饼图
            // Example: a start of 90 with a sweep of 60 gives a mid-angle of 120, which takes the
            // second branch below.
            float startAngle = currentRate + rotate / 2;//获取扇区中心的角度
            // Point on the circle at the mid-angle. Screen y grows downward, so angles run
            // clockwise and 0 to 90 is the lower right.
            float stairStX = mWidth / 2 + (float) Math.cos((startAngle) * Math.PI/180) * mRadius;
            float stairStY =  mHeight/2 + (float) Math.sin((startAngle) * Math.PI/180) * mRadius;
            //设置阶梯的大小
            int stairL = 80;
            //设置阶梯的阶
            int stairT = DensityUtil.dip2px(mContext,30);
            // Lower-right sectors: labels go to the right side, starting 30dp below the centre and
            // stepping down.
            if (startAngle < 90) {//象限一
                stairX = mWidth / 2 + mRadius + DensityUtil.dip2px(mContext,15);
                stairY = mHeight/2+ DensityUtil.dip2px(mContext,30);
                if (null == mAngles[0]) {
                    mAngles[0] = new Angle(startAngle,1);
                } else {
                    // Example: the third label in this quadrant (count 2) sits 2 * 30dp lower than
                    // the first.
                    stairY = stairY + (mAngles[0].count * stairT);
                    mAngles[0].count++;
                    mAngles[0].angle = startAngle;
                }

                canvas.drawLine(stairStX, stairStY, stairX,stairY , paint);
                canvas.drawLine(stairX, stairY, stairX + DensityUtil.dip2px(mContext,stairL), stairY, paint);
                // Text starts 10dp past the shelf's start, that is 80dp minus 70dp from the
                // shelf's left end.
                stairX = stairX + DensityUtil.dip2px(mContext,stairL) - DensityUtil.dip2px(mContext,70);
                stairTY = stairY;
                if (rate.title != null && rate.title.length() > 7) {
                    // Titles longer than 7 characters move the dot and title 12px left per extra
                    // character, while the label keeps its place.
                    int offset = (rate.title.length() - 7) * 12;
                    canvas.drawCircle(stairX-offset, stairTY - DensityUtil.dip2px(mContext,7), DensityUtil.dip2px(mContext,2), paint);
                    paint.setColor(Color.BLACK);
                    paint.setTextSize(DensityUtil.dip2px(mContext,9));
                    canvas.drawText(rate.title, stairX + 10 - offset, stairTY - DensityUtil.dip2px(mContext,5), paint);
                    canvas.drawText(rate.label, stairX + 10, stairTY + DensityUtil.dip2px(mContext,10), paint);
                } else {
                    canvas.drawCircle(stairX, stairTY - DensityUtil.dip2px(mContext,7), DensityUtil.dip2px(mContext,2), paint);
                    paint.setColor(Color.BLACK);
                    paint.setTextSize(DensityUtil.dip2px(mContext,9));
                    canvas.drawText(rate.title, stairX + 10, stairTY - DensityUtil.dip2px(mContext,5), paint);
                    canvas.drawText(rate.label, stairX + 10, stairTY + DensityUtil.dip2px(mContext,10), paint);
                }

            } else if (startAngle < 180){//象限二
                // Lower-left sectors: labels go to the left, starting 20dp above the bottom and
                // stepping up, with the shelf drawn leftward.
                stairX = mWidth / 2 - mRadius - DensityUtil.dip2px(mContext,15);
                stairY = mHeight - DensityUtil.dip2px(mContext,20);
                if (null == mAngles[1]) {
                    mAngles[1] = new Angle(startAngle,1);
                } else {
                    float lastAngle = mAngles[1].angle;
                    stairY = stairY - (mAngles[1].count * stairT);
                    mAngles[1].count++;
                    mAngles[1].angle = startAngle;
                }
                canvas.drawLine(stairStX, stairStY, stairX, stairY, paint);
                canvas.drawLine(stairX, stairY, stairX - DensityUtil.dip2px(mContext,stairL), stairY, paint);

                // Text starts 10px right of the shelf's left end.
                stairX = stairX - DensityUtil.dip2px(mContext,stairL) + 10;
                stairTY = stairY;
                canvas.drawCircle(stairX, stairTY - DensityUtil.dip2px(mContext,7), DensityUtil.dip2px(mContext,2), paint);
                paint.setTextSize(DensityUtil.dip2px(mContext,9));
                paint.setColor(Color.BLACK);
                canvas.drawText(rate.title, stairX + 10, stairTY - DensityUtil.dip2px(mContext,5), paint);
                canvas.drawText(rate.label, stairX + 10, stairTY + DensityUtil.dip2px(mContext,10), paint);

            } else if (startAngle < 270) {//象限三
                // Upper-left sectors: labels start 20dp above the centre on the left and step
                // upward.
                stairX = mWidth / 2 - mRadius - DensityUtil.dip2px(mContext,15);
                stairY = mHeight/2 - DensityUtil.dip2px(mContext,20);
                if (null == mAngles[2]) {
                    mAngles[2] = new Angle(startAngle,1);
                } else {
                    stairY = stairY - (mAngles[2].count * stairT);

                    mAngles[2].count++;
                    mAngles[2].angle = startAngle;

                }
                canvas.drawLine(stairStX, stairStY, stairX, stairY, paint);
                canvas.drawLine(stairX, stairY,stairX - DensityUtil.dip2px(mContext,stairL) , stairY, paint);

                stairX = stairX - DensityUtil.dip2px(mContext,stairL) + 10;
                stairTY = stairY;
                canvas.drawCircle(stairX, stairTY - DensityUtil.dip2px(mContext,7), DensityUtil.dip2px(mContext,2), paint);
                paint.setColor(Color.BLACK);
                paint.setTextSize(DensityUtil.dip2px(mContext,9));
                canvas.drawText(rate.title, stairX + 10, stairTY - DensityUtil.dip2px(mContext,5), paint);
                canvas.drawText(rate.label, stairX + 10, stairTY + DensityUtil.dip2px(mContext,10), paint);
            } else if (startAngle < 360) {//象限四
                // Upper-right sectors: labels start 20dp from the top on the right and step
                // downward, using the same long-title shift as the lower right.
                stairX = mWidth / 2 + mRadius + DensityUtil.dip2px(mContext,15);
                stairY = DensityUtil.dip2px(mContext,20);
                if (null == mAngles[3]) {
                    mAngles[3] = new Angle(startAngle,1);
                } else {
                        stairY = stairY + (mAngles[3].count * stairT);
                        mAngles[3].count++;
                        mAngles[3].angle = startAngle;

                }
                canvas.drawLine(stairStX, stairStY, stairX, stairY, paint);
                canvas.drawLine(stairX, stairY, stairX + DensityUtil.dip2px(mContext,stairL), stairY, paint);
                stairX = stairX + DensityUtil.dip2px(mContext,stairL) - DensityUtil.dip2px(mContext,70);
                stairTY = stairY;

                if (rate.title != null && rate.title.length() > 7) {
                    int offset = (rate.title.length() - 7) * 12;
                    canvas.drawCircle(stairX-offset, stairTY - DensityUtil.dip2px(mContext,7), DensityUtil.dip2px(mContext,2), paint);
                    paint.setColor(Color.BLACK);
                    paint.setTextSize(DensityUtil.dip2px(mContext,9));
                    canvas.drawText(rate.title, stairX + 10 - offset, stairTY - DensityUtil.dip2px(mContext,5), paint);
                    canvas.drawText(rate.label, stairX + 10, stairTY + DensityUtil.dip2px(mContext,10), paint);
                } else {
                    canvas.drawCircle(stairX, stairTY - DensityUtil.dip2px(mContext,7), DensityUtil.dip2px(mContext,2), paint);
                    paint.setColor(Color.BLACK);
                    paint.setTextSize(DensityUtil.dip2px(mContext,9));
                    canvas.drawText(rate.title, stairX + 10, stairTY - DensityUtil.dip2px(mContext,5), paint);
                    canvas.drawText(rate.label, stairX + 10, stairTY + DensityUtil.dip2px(mContext,10), paint);
                }
            }
            // The next sector starts where this one ended.
            currentRate = currentRate + rotate;
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches get only the default View handling; the chart reacts to no touches of its own.
        return super.onTouchEvent(event);
    }

    public void drawInnerRing(Canvas canvas) {
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        // Drawn after the sectors, a white disc 30dp smaller in radius leaves a ring 30dp thick.
        canvas.drawCircle(mWidth / 2, mHeight / 2, mRadius -  DensityUtil.dip2px(mContext,30), paint);
    }

    /**
     * 设置数据
     * @param rates
     */
    public void setDate(List<Rate> rates) {
        // Null is ignored and keeps the current data. An empty list clears the chart, and onDraw
        // then returns early.
        if (null == rates) {
            return;
        }
        float sum = 0;
        //累加金额达到各个比率
        for (Rate rate : rates) {
            //比率
            if (rate.rate < 0.01) {
                // Entries below 0.01 get 0.01 added before normalising, so tiny entries still
                // show. Example: 3, 1, 0 becomes 3, 1, 0.01 with a sum of 4.01, giving about
                // 0.748, 0.249 and 0.0025.
                rate.rate = (float) (rate.rate + 0.01d);
            }
            sum += rate.rate;
        }
        for (Rate rate : rates) {
            // Writes the fraction back into the caller's Rate objects.
            rate.rate = rate.rate / sum;
        }

        // The view keeps its own list, but its entries are the same Rate objects passed in.
        mRates.clear();
        mRates.addAll(rates);
        postInvalidate();
    }
}
