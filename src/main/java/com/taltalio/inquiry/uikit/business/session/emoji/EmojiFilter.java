package com.taltalio.inquiry.uikit.business.session.emoji;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Input filter that keeps emojis out of a text box: typed or pasted text that holds an emoji is
 * not taken.
 */
public class EmojiFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        for (int i = start; i < end; i++) {
            if (isEmoji(source, i)) {
                return "";
            }
        }
        return null;
    }

    private static boolean isEmoji(CharSequence text, int index) {
        char c = text.charAt(index);
        if (Character.isSurrogate(c)) {
            return true;
        }
        // dingbats, arrows, misc symbols and the emoji variation selector
        return (c >= 0x2600 && c <= 0x27BF) || (c >= 0x2B00 && c <= 0x2BFF) || c == 0xFE0F || c == 0x200D;
    }
}
