/*
 * Builds a title bar as a RelativeLayout holding a left image button, a right image button and a
 * centred title text, all configured from Topbar styleable attributes read once in the
 * constructor. Clicks on either button are forwarded to an onTopbarClickListener. It can be set at
 * any time because it is checked for null on each click. Callers can later change the title or the
 * title background, show or hide the right button, and reach both buttons directly.
 */
package com.taltalio.jyt.weight.topbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltalio.jyt.R;
import com.taltalio.jyt.utils.DensityUtil;

public class Topbar extends RelativeLayout {

    private String leftTextTitle, rightTextTitle;
    private Drawable leftButtonSrc, rightButtonSrc, searchButtonSrc;
    private TextView textView;
    private int textColor, textSize, textBackground, leftTextColor, leftTextSize,
            rightTextColor, rightTextSize, leftButtonWidth, rightButtonWidth;
    private String text;
    private boolean showIcon;
    private ImageView leftButton;
    private ImageView rightButton;

    private LayoutParams leftParams;
    private LayoutParams rightParams;
    private LayoutParams textParams;
    private LayoutParams iconParams;

    //定义左右按钮的点击接口
    public interface onTopbarClickListener {
        void onLeftButtonClick();

        void onRightButtonClick();
    }

    /**
     * May stay null, in which case the button handlers do nothing.
     */
    onTopbarClickListener listener;

    //设置点击接口方法
    public void setOnTopbarClickListener(onTopbarClickListener listener) {
        this.listener = listener;
    }

    /**
     * 引入自定义属性信息
     *
     * @param context
     * @param attrs
     */
    public Topbar(Context context, AttributeSet attrs) {
        super(context, attrs);

        //获取TypedArray
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.Topbar);

        // getDimension yields pixels; widths are kept as pixels, while text sizes are converted by
        // px2dip before use.
        leftButtonSrc = ta.getDrawable(0);
        leftButtonWidth = (int) ta.getDimension(2, 0f);
        leftTextTitle = ta.getString(1);
        rightTextTitle = ta.getString(6);
        leftTextColor = ta.getInt(3, 0);
        rightTextColor = ta.getInt(8, 0);
        leftTextSize = (int) ta.getDimension(4, 10);
        rightTextSize = (int) ta.getDimension(9, 10);
        leftTextSize = px2dip(context, leftTextSize);
        rightTextSize = px2dip(context, rightTextSize);

        rightButtonSrc = ta.getDrawable(5);
        rightButtonWidth = (int) ta.getDimension(7, 0F);

        searchButtonSrc = ta.getDrawable(11);
        showIcon = ta.getBoolean(13, false);
        text = ta.getString(14);
        // textSize reaches setTextSize as a plain number, which TextView treats as scaled pixels,
        // so 36 pixels at density 3 ends up as size 12.
        textSize = (int) ta.getDimension(17, 12);
        textSize = px2dip(context, textSize);
        textColor = ta.getColor(16, 0);
        textBackground = ta.getColor(15, 0);
        ta.recycle();

        //设置左按钮信息
        leftButton = new ImageView(context);
        leftButton.setImageDrawable(leftButtonSrc);
        leftButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onLeftButtonClick();
                }
            }
        });
        // A width of 0, the fallback when the attribute is absent, makes the button wrap its
        // image.
        if (leftButtonWidth == 0) {
            leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        } else {
            leftParams = new LayoutParams(leftButtonWidth, LayoutParams.MATCH_PARENT);
        }
        // -1 is RelativeLayout.TRUE, which pins the button to the parent's left edge.
        leftParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
        // 10dp top and bottom margins inset the image within the bar's height.
        leftParams.setMargins(0, DensityUtil.dip2px(context, 10), 0, DensityUtil.dip2px(context, 10));
        leftButton.setLayoutParams(leftParams);


        //设置右按钮信息
        rightButton = new ImageView(context);
        // The fixed id lets findViewById and layout rules refer to this button.
        rightButton.setId(R.id.topbar_right_btn);
        rightButton.setImageDrawable(rightButtonSrc);
        rightButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onRightButtonClick();
                }
            }
        });
        if (rightButtonWidth == 0) {
            rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        } else {
            rightParams = new LayoutParams(rightButtonWidth, LayoutParams.MATCH_PARENT);
        }
        rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
        rightParams.setMargins(0, DensityUtil.dip2px(context, 10), 0, DensityUtil.dip2px(context, 10));
        rightButton.setLayoutParams(rightParams);

        //设置topbar文字
        textView = new TextView(context);
        textView.setText(text);
        textView.setTextSize(textSize);
        textView.setTextColor(textColor);
        textView.setBackgroundColor(textBackground);
        textView.setGravity(Gravity.CENTER);

        //设置属性值
        textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        textParams.addRule(CENTER_IN_PARENT, -1);


        //添加组件
        addView(leftButton, leftParams);


        addView(rightButton, rightParams);
        addView(textView, textParams);
    }

    public void setTitle(String title) {
        textView.setText(title);
    }

    public ImageView getLeftButton() {
        return leftButton;
    }

    public ImageView getRightButton() {
        return rightButton;
    }

    /**
     * Changes only the title text's background, not that of the whole bar.
     */
    public void setTopbarBackground(int resid) {
        textView.setBackgroundResource(resid);
    }

    /**
     * Divides by screen density and rounds to the nearest integer by adding 0.5 before truncating;
     * 25 pixels at density 2 gives 12.5 + 0.5, so 13.
     */
    public int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 隐藏右按钮
     */
    public void hidenRightBtn() {
        if (rightButton != null)
            rightButton.setVisibility(GONE);
    }

    /**
     * 显示右按钮
     */
    public void showRightBtn() {
        if (rightButton != null)
            rightButton.setVisibility(VISIBLE);
    }

}
