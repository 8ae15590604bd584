/*
 * Holds the fixed list of emoji strings the picker offers and renders any one of them as a square
 * bitmap by drawing its text on a canvas. The count is also the index of the picker's delete cell,
 * since InputPanel treats any index at or above getDisplayCount as delete. Indexes out of range
 * give an empty string, so nothing is drawn for them.
 */
package com.taltalio.inquiry.uikit.business.session.emoji;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * The emojis the picker offers: Unicode emojis, each drawn from its character.
 */
public class EmojiManager {

    /**
     * The position in this array is the emoji's index everywhere: getDisplayText,
     * getDisplayDrawable and the picker all use it.
     */
    private static final String[] EMOJIS = {
            "\uD83D\uDE00", "\uD83D\uDE01", "\uD83D\uDE02", "\uD83D\uDE03", "\uD83D\uDE04", "\uD83D\uDE05",
            "\uD83D\uDE06", "\uD83D\uDE09", "\uD83D\uDE0A", "\uD83D\uDE0B", "\uD83D\uDE0D", "\uD83D\uDE0E",
            "\uD83D\uDE10", "\uD83D\uDE12", "\uD83D\uDE14", "\uD83D\uDE1E", "\uD83D\uDE22", "\uD83D\uDE2D",
            "\uD83D\uDE31", "\uD83D\uDE37", "\uD83D\uDE4F", "\uD83D\uDC4D", "\uD83D\uDC4C", "\uD83D\uDC4F",
            "\u2764\uFE0F", "\uD83C\uDF39", "\uD83D\uDCAA"
    };

    public static int getDisplayCount() {
        return EMOJIS.length;
    }

    public static String getDisplayText(int index) {
        // An out-of-range index returns an empty string rather than throwing, so the delete cell's
        // index draws a blank bitmap.
        return index >= 0 && index < EMOJIS.length ? EMOJIS[index] : "";
    }

    /**
     * The emoji at index as a picture of about 28dp.
     */
    public static Drawable getDisplayDrawable(Context context, int index) {
        Resources res = context.getResources();
        // Converts 28dp to pixels; at density 2.0 this gives 56 px, and the text size below
        // becomes 44.8 px.
        int size = (int) (28 * res.getDisplayMetrics().density);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(size * 0.8f);
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Centres the glyph vertically: ascent is negative and descent positive, so with size 56,
        // ascent -40 and descent 10 the baseline is 28 - (-30)/2 = 43.
        float baseline = size / 2f - (fm.ascent + fm.descent) / 2f;
        canvas.drawText(getDisplayText(index), size / 2f, baseline, paint);
        return new BitmapDrawable(res, bitmap);
    }
}
