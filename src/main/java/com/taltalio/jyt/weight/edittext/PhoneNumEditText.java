/*
 * Groups a phone number into 3-4-4 blocks split by spaces as it is typed, so 13812345678 shows as
 * 138 1234 5678. The widget is its own TextWatcher: onTextChanged rebuilds the text, replaces it
 * when it differs and moves the cursor to match, and getRawPhoneNum strips the spaces again.
 */
package com.taltalio.jyt.weight.edittext;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 手机号输入框自定义控件
 */

public class PhoneNumEditText extends AppCompatEditText implements TextWatcher {

    /**
     * Separator that sits at indexes 3 and 8 of the formatted text.
     */
    private static final char NULL_CHART = ' ';

    public PhoneNumEditText(Context context) {
        this(context, null);
    }

    public PhoneNumEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PhoneNumEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        this.addTextChangedListener(this);
    }

    /**
     *  获取无空格的 手机号
     */
    public String getRawPhoneNum() {
        String rawNum = this.getText().toString();
        // Removes every space, including ones the user typed; an empty field returns the empty
        // string.
        if (!TextUtils.isEmpty(rawNum)) {
            rawNum = rawNum.replace(" ", "");
        }
        return rawNum;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence rawNum, int start, int before, int count) {
        if (TextUtils.isEmpty(rawNum)) return;

        // Keeps whatever sits at index 3 or 8 and drops other spaces; when the output reaches 4 or
        // 9 chars ending in a non-space, a space goes in before that char, so 1381 becomes 138 1.
        StringBuilder formatNum = new StringBuilder();
        for (int i = 0; i < rawNum.length(); i++) {
            if (i == 3 || i == 8 || rawNum.charAt(i) != NULL_CHART) {
                formatNum.append(rawNum.charAt(i));
                if (formatNum.length() == 4 || formatNum.length() == 9) {
                    if (formatNum.charAt(formatNum.length() - 1) != NULL_CHART) {
                        formatNum.insert(formatNum.length() - 1, NULL_CHART);
                    }
                }
            }
        }
        // setText calls this method again, which then sees formatted text and stops here.
        if (!formatNum.toString().equals(rawNum.toString())) {
            // Typing the fourth digit of 1381 (start 3, before 0) finds a space at 3, so the
            // cursor lands at 5, after 138 1.
            int index = start + 1;
            if (start < formatNum.length() && formatNum.charAt(start) == NULL_CHART) {
                if (before == 0) {
                    index++;
                } else {
                    index--;
                }
            } else {
                if (before == 1) {
                    index--;
                }
            }
            this.setText(formatNum.toString());
            this.setSelection(Math.min(index, formatNum.length()));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
