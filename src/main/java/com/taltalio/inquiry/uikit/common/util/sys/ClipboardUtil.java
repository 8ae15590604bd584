/*
 * Copies text to the system clipboard and reports the length of its current text, using the
 * android.text.ClipboardManager service.
 */
package com.taltalio.inquiry.uikit.common.util.sys;

import android.content.Context;
import android.text.ClipboardManager;

public class ClipboardUtil {

    /**
     * 复制text到系统剪贴板
     */
    public static final void clipboardCopyText(Context context, CharSequence text) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // getSystemService may return null, and then the copy does nothing.
        if (clipboardManager != null) {
            clipboardManager.setText(text);
        }
    }

    /**
     * 获取当前系统剪贴板中文本的长度
     */
    public static final int clipboardTextLength(Context context) {
        CharSequence text = null;
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager != null) {
            text = clipboardManager.getText();
        }

        // A missing clipboard service and an empty clipboard both give 0.
        return text != null ? text.length() : 0;
    }
}
