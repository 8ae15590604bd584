/*
 * Colors one stretch of the view's text with a foreground span whose color, start and end come
 * from the ColorTextView styleable attributes. Only the constructors that take an AttributeSet run
 * initText, so the one-argument constructor leaves the text unstyled.
 */
package com.taltalio.jyt.weight.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.taltalio.jyt.R;
import com.taltalio.jyt.net.utils.StringUtil;

public class ColorTextView extends AppCompatTextView {

    /**
     * Span start, exclusive span end and span color, all zero unless set from attributes.
     */
    int mStartIndex, mEndIndex, mColor;

    public ColorTextView(Context context) {
        super(context);
    }

    public ColorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initText(attrs);
    }

    public ColorTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initText(attrs);
    }

    private void initText(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ColorTextView);
            mColor = typedArray.getColor(2, Color.TRANSPARENT);
            mStartIndex = typedArray.getInt(1, 0);
            mEndIndex = typedArray.getInt(0, 0);
            typedArray.recycle();
        }
        String textStr = getText().toString();
        if (!StringUtil.isEmpty(textStr)) {
            // Indices at or past the text length are clamped to the last index, so for "abcde" an
            // end of 9 becomes 4 and the span covers up to index 3.
            if (mStartIndex >= textStr.length()) {
                mStartIndex = textStr.length() - 1;
            }
            if (mEndIndex >= textStr.length()) {
                mEndIndex = textStr.length() - 1;
            }
            // Built from getText() rather than textStr, so any spans already on the text are
            // carried over.
            SpannableString spannableString = new SpannableString(getText());
            spannableString.setSpan(new ForegroundColorSpan(mColor), mStartIndex, mEndIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            setText(spannableString);
        }
    }
}
