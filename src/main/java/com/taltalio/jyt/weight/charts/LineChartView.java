/*
 * Draws a line chart of a fixed sample of nine points over a row of index labels, with a gradient
 * fill under the line, and lets a touch select the nearest point to show a marker and that point's
 * text lines. Each onDraw refreshes the width and height from the measured size, then draws the
 * axis, the line, the fill and the touch overlay in that order. Each of these recomputes the same
 * spacing: horizontal step mWidth / (points - 1) and vertical step mHeight / yLevel. mPointI is
 * the state shared between onTouchEvent, which sets it, and the axis and overlay drawing, which
 * read it.
 */
package com.taltalio.jyt.weight.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.taltalio.jyt.utils.DensityUtil;
import com.taltalio.jyt.utils.Logs;
import com.taltalio.jyt.weight.charts.bean.Point;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易趋势视图
 */
public class LineChartView extends View {

    private String mTextColor = "#271638";
    private List<Point> mPoints;//数据点
    private String mLineColor = "#271638";
    private int mWidth;
    private int mHeight;
    private int mTextSize = 10;
    /**
     * Number of vertical bands. Every y value is taken modulo this before plotting, so only values
     * 0 to 9 map to distinct heights; a y of 12 plots like 2.
     */
    private int yLevel = 10;
    /**
     * Index of the selected point, or -1 when nothing is selected.
     */
    private int mPointI = -1;
    /**
     * One list of text lines per point, matched to mPoints by index and shown beside the marker
     * when that point is selected.
     */
    private List<List<String>> mLabels;//点击数据
    public LineChartView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public LineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    Context mContext;
    public LineChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    /**
     * Converts the text size from dp to pixels once, then fills the sample data: points with x 0
     * to 8 and nine label lists with identical content.
     */
    private void init() {
        // From here on mTextSize holds pixels, and drawXAxis uses it directly.
        mTextSize = DensityUtil.dip2px(mContext,mTextSize);
        mPoints = new ArrayList<>();
        Point point = new Point(0,4);
        mPoints.add(point);
        point = new Point(1,3);
        mPoints.add(point);
        point = new Point(2,6);
        mPoints.add(point);
        point = new Point(3,5);
        mPoints.add(point);
        point = new Point(4,9);
        mPoints.add(point);
        point = new Point(5,5);
        mPoints.add(point);
        point = new Point(6,6);
        mPoints.add(point);
        point = new Point(7,3);
        mPoints.add(point);
        point = new Point(8,6);
        mPoints.add(point);
        mLabels = new ArrayList<>();
        List<String> label = new ArrayList<>();
        label.add("2016-11-10");
        label.add("交易金额：888");
        label.add("交易笔数：8笔");
        label.add("差 异 账：1笔");
        mLabels.add(0,label);
        label = new ArrayList<>();
        label.add("2016-11-10");
        label.add("交易金额：888");
        label.add("交易笔数：8笔");
        label.add("差 异 账：1笔");
        mLabels.add(1,label);
        label = new ArrayList<>();
        label.add("2016-11-10");
        label.add("交易金额：888");
        label.add("交易笔数：8笔");
        label.add("差 异 账：1笔");
        mLabels.add(2,label);
        label = new ArrayList<>();
        label.add("2016-11-10");
        label.add("交易金额：888");
        label.add("交易笔数：8笔");
        label.add("差 异 账：1笔");
        mLabels.add(3,label);
        label = new ArrayList<>();
        label.add("2016-11-10");
        label.add("交易金额：888");
        label.add("交易笔数：8笔");
        label.add("差 异 账：1笔");
        mLabels.add(4,label);
        label = new ArrayList<>();
        label.add("2016-11-10");
        label.add("交易金额：888");
        label.add("交易笔数：8笔");
        label.add("差 异 账：1笔");
        mLabels.add(5,label);
        label = new ArrayList<>();
        label.add("2016-11-10");
        label.add("交易金额：888");
        label.add("交易笔数：8笔");
        label.add("差 异 账：1笔");
        mLabels.add(6,label);
        label = new ArrayList<>();
        label.add("2016-11-10");
        label.add("交易金额：888");
        label.add("交易笔数：8笔");
        label.add("差 异 账：1笔");
        mLabels.add(7,label);
        label = new ArrayList<>();
        label.add("2016-11-10");
        label.add("交易金额：888");
        label.add("交易笔数：8笔");
        label.add("差 异 账：1笔");
        mLabels.add(8,label);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The width keeps 10dp free on the right of the last point. These fields are only set
        // here, so onTouchEvent works with the size from the last draw.
        mWidth = getMeasuredWidth() - DensityUtil.dip2px(mContext,10);
        mHeight = getMeasuredHeight();
        //绘制横坐标
        drawXAxis(canvas);
        //绘制曲线(线和渐变)
        drawLine(canvas);
        drawGraient(canvas);
        //绘制 点击事件
        drawTouchLine(canvas);
    }

    private void drawGraient(Canvas canvas) {
        Paint paint = new Paint();
        paint.setTextSize(DensityUtil.dip2px(mContext,2));
        paint.setColor(Color.parseColor(mLineColor));
        paint.setStrokeWidth(DensityUtil.dip2px(mContext,1));
        // Integer division drops the remainder. For example, width 800 with 9 points gives 800 / 8
        // = 100 px per index.
        int specX = mWidth / (mPoints.size() - 1);
        int specY = mHeight / yLevel;
        float startY = 0;
        float endX = 0;
        Path path = new Path();

        for (int j = 0; j < mPoints.size(); j++) {
            Point startP = mPoints.get(j);
            float x = startP.x * specX;
            // Example: y 4 with height 400 gives specY 40, so the point sits at 400 - 4 * 40 =
            // 240.
            int level = (int) (startP.y % yLevel);
            float y = mHeight - level * specY;

            if (j == 0) {
                startY = y;
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
            endX = x;
        }
        // Closes the shape down to a baseline 20dp above the bottom, leaving the strip below for
        // the axis labels, then returns to the left edge at the first point's height.
        path.lineTo(endX, mHeight - DensityUtil.dip2px(mContext,20));
        path.lineTo(0, mHeight-DensityUtil.dip2px(mContext,20));
        path.lineTo(0, startY);

        path.close();

        // The gradient spans the full view height, so its colours depend on the view size and not
        // on where the line runs.
        Shader mShader = new LinearGradient(0, 0, 0, mHeight,
                new int[] { Color.parseColor("#beb8cc"), Color.WHITE }, null, Shader.TileMode.CLAMP);
        paint.setShader(mShader);

        canvas.drawPath(path, paint);
    }

    private void drawLine(Canvas canvas) {
        Paint paint = new Paint();
        paint.setColor(Color.parseColor(mLineColor));
        paint.setStrokeWidth(DensityUtil.dip2px(mContext,1));
        int specX = mWidth / (mPoints.size() - 1);
        int specY = mHeight / yLevel;
        // Draws points - 1 segments, each joining point i to point i + 1 with the same mapping
        // used for the fill.
        for (int i = 0; i < mPoints.size() - 1; i++) {
            Point startP = mPoints.get(i);
            Point endP = mPoints.get(i + 1);
            float startX = startP.x * specX;
            int level = (int) (startP.y % yLevel);
            float startY = mHeight - level * specY;
            float endX = endP.x * specX;
            level = (int) (endP.y % yLevel);
            float endY = mHeight - level * specY;
            // Logs every segment on every redraw.
            Logs.d("uilog","startX:"+startX+" startY:"+startY+" endX:"+endX+" endY:"+endY);
            canvas.drawLine(startX, startY, endX, endY, paint);
        }
    }

    /**
     * Writes each index as text, using a bold, black, 12dp style for the selected index.
     */
    public void drawXAxis(Canvas canvas) {
        Paint paint = new Paint();
        int spec = mWidth / (mPoints.size() - 1);
        for (int i = 0; i < mPoints.size(); i++) {
            if (mPointI == i) {
                paint.setColor(0xff000000);
                paint.setStrokeWidth(DensityUtil.dip2px(mContext,2));
                paint.setTextSize(DensityUtil.dip2px(mContext,12));
                paint.setFakeBoldText(true);
            } else {
                paint.setColor(Color.parseColor(mTextColor));
                paint.setStrokeWidth(DensityUtil.dip2px(mContext,2));
                paint.setFakeBoldText(false);
                paint.setTextSize(mTextSize);
            }
            // The text's left edge is at the point's x and its baseline is at the bottom of the
            // view.
            canvas.drawText("" + i, i * spec , mHeight, paint);
        }
    }
    /**
     * 绘制点击出的指示线 和坐标点
     */
    private void drawTouchLine(Canvas canvas) {
        // onTouchEvent can store any rounded index, so out-of-range values are filtered here
        // before any list access.
        if (mPointI < 0 || mPointI >= mPoints.size()) {
            return;
        }
        Point point = mPoints.get(mPointI);
        int specX = mWidth / (mPoints.size() - 1);
        int specY = mHeight / yLevel;
        // Uses the index rather than point.x for the position; the two agree when x equals the
        // index, as in the sample data.
        float x = mPointI * specX;
        int level = (int) (point.y % yLevel);
        float y = mHeight - level * specY;
        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#beb8cc"));
        paint.setStrokeWidth(DensityUtil.dip2px(mContext,1));
        paint.setTextSize(DensityUtil.dip2px(mContext,2));
        // Vertical guide from the top to 30dp above the bottom, with a small dot drawn at its foot
        // further down.
        canvas.drawLine(x, 0, x, mHeight-DensityUtil.dip2px(mContext,30), paint);
        // The default paint style already fills, so a 3dp disc with a 2dp white disc on top gives
        // a ringed dot.
        canvas.drawCircle(x, y, DensityUtil.dip2px(mContext,3), paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(x, y, DensityUtil.dip2px(mContext,2), paint);
        paint.setColor(Color.parseColor("#beb8cc"));
        canvas.drawCircle(x,mHeight - DensityUtil.dip2px(mContext,30),DensityUtil.dip2px(mContext,2),paint);
        if (null != mLabels && mLabels.size() > mPointI ) {
            List<String> labels = mLabels.get(mPointI);
            if (null != labels && labels.size() > 0) {
                for (int j = 0; j < labels.size(); j++) {
                    String label = labels.get(j);
                    if (TextUtils.isEmpty(label)) {
                        continue;
                    }
                    // Text starts 10px right of the guide. If a 70dp text box would pass mWidth it
                    // moves 70dp left: mWidth 800, x 780, density 2 gives 140 + 790 > 800, so wp
                    // becomes 650.
                    float wp = x + 10;
                    // Each line sits 11dp below the previous one, and the first baseline is at
                    // 11dp.
                    float hp = (j + 1) * DensityUtil.dip2px(mContext,11);
                    if (DensityUtil.dip2px(mContext,70) + wp > mWidth) {
                        wp = wp - DensityUtil.dip2px(mContext,70);
                    }
                    paint.setColor(0xFF000000);
                    paint.setTextSize(DensityUtil.dip2px(mContext,9));
                    canvas.drawText(label, wp, hp, paint);
                }
            }
        }

    }
    /**
     * Every action, including moves, updates the selection, so dragging tracks the finger.
     * Returning true keeps the view receiving the rest of the gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();

        int spec = mWidth / (mPoints.size() - 1);

        // Rounds to the nearest index: x 260 with spec 100 gives 2.6 + 0.5, which becomes 3.
        int p = (int) ((x / spec) + 0.5);

        if (mPointI != p) {
            mPointI = p;
            // Redraws only when the selection actually changes.
            postInvalidate();
        }
        return true;
    }
}
