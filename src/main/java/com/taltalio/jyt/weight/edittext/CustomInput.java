/*
 * EditText that holds at most one swappable TextChangedListener beside watchers added the normal
 * way. setTextChangedListener removes the previous one before registering the new one, so repeated
 * calls never stack listeners, and passing null only clears the slot.
 */
package com.taltalio.jyt.weight.edittext;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Input field of the forms. Besides plain TextWatchers it holds one TextChangedListener, which a
 * later setTextChangedListener replaces.
 */
public class CustomInput extends AppCompatEditText {

    private TextChangedListener mTextChangedListener;

    public CustomInput(Context context) {
        super(context);
    }

    public CustomInput(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomInput(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTextChangedListener(TextChangedListener listener) {
        if (mTextChangedListener != null) {
            removeTextChangedListener(mTextChangedListener);
        }
        mTextChangedListener = listener;
        if (listener != null) {
            addTextChangedListener(listener);
        }
    }

    /**
     * Marker subtype of TextWatcher; only listeners of this type go into the single managed slot.
     */
    public interface TextChangedListener extends TextWatcher {
    }
}
