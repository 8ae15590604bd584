/*
 * A clickable span that draws its text in a fixed color without an underline and passes clicks to
 * an optional listener.
 */
package com.taltalio.jyt.weight.textview;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class MyClickText extends ClickableSpan {
    /**
     * 接口
     */
    public interface TextClickListener {
        void onTextClick(View view);
    }

    private int textColor;
    private TextClickListener mTextClickListener;

    /**
     * colorId is handed straight to setColor, so it is used as a color value and not looked up as
     * a resource.
     */
    public MyClickText(TextClickListener listener, int colorId) {
        this.mTextClickListener = listener;
        this.textColor = colorId;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(textColor);
        ds.setUnderlineText(false);// 去掉下划线
    }

    @Override
    public void onClick(View widget) {
        if (null != mTextClickListener) {
            mTextClickListener.onTextClick(widget);
        }
    }

}
