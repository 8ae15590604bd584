// Stand-in for libzxing (com.xys.libzxing.zxing.utils.QRCodeUtil): QR codes (with a logo in the middle) and
// CODE 128 bar codes, encoded with the served zxing core and drawn into bitmaps.
package com.xys.libzxing.zxing.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

public class QRCodeUtil {
    private static final String TAG = "QRCodeUtil";
    private static final int DEFAULT_QR_SIZE = 500;

    public static Bitmap createQRCodeWithLogo(String content, Bitmap logo) {
        return createQRCodeWithLogo(content, DEFAULT_QR_SIZE, logo);
    }

    public static Bitmap createQRCodeWithLogo(String content, int size, Bitmap logo) {
        return createQRCode(content, size, size, logo);
    }

    /**
     * A width x height QR code of content, error correction high enough (H) for a logo of a fifth of its width to
     * cover the middle; null for empty content or a size it cannot be drawn at.
     */
    public static Bitmap createQRCode(String content, int width, int height, Bitmap logo) {
        if (TextUtils.isEmpty(content) || width <= 0 || height <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            BitMatrix matrix = new MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            Bitmap bitmap = toBitmap(matrix);
            return logo == null ? bitmap : addLogo(bitmap, logo);
        } catch (WriterException | IllegalArgumentException e) {
            Log.w(TAG, "Cannot encode QR code", e);
            return null;
        }
    }

    /**
     * A CODE 128 bar code of contents, desiredWidth x desiredHeight; with displayCode the contents are written under
     * the bars. Null for empty contents or contents that CODE 128 cannot hold.
     */
    public static Bitmap creatBarcode(Context context, String contents, int desiredWidth, int desiredHeight,
                                      boolean displayCode) {
        if (TextUtils.isEmpty(contents) || desiredWidth <= 0 || desiredHeight <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.MARGIN, 0);
        try {
            if (!displayCode) {
                return toBitmap(new MultiFormatWriter().encode(contents, BarcodeFormat.CODE_128,
                        desiredWidth, desiredHeight, hints));
            }
            float textSize = desiredHeight / 5f;
            int barHeight = (int) (desiredHeight - textSize * 1.5f);
            Bitmap bars = toBitmap(new MultiFormatWriter().encode(contents, BarcodeFormat.CODE_128,
                    desiredWidth, Math.max(1, barHeight), hints));
            Bitmap bitmap = Bitmap.createBitmap(desiredWidth, desiredHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
            canvas.drawBitmap(bars, 0, 0, null);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.BLACK);
            paint.setTextSize(textSize);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(contents, desiredWidth / 2f, desiredHeight - textSize / 3f, paint);
            return bitmap;
        } catch (WriterException | IllegalArgumentException e) {
            Log.w(TAG, "Cannot encode bar code", e);
            return null;
        }
    }

    private static Bitmap toBitmap(BitMatrix matrix) {
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                pixels[offset + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /** Draws logo, a fifth of the code's width, on a white rounded square in the middle of the code. */
    private static Bitmap addLogo(Bitmap code, Bitmap logo) {
        int codeWidth = code.getWidth();
        int codeHeight = code.getHeight();
        if (logo.getWidth() <= 0 || logo.getHeight() <= 0) {
            return code;
        }
        float logoSize = codeWidth / 5f;
        float scale = logoSize / Math.max(logo.getWidth(), logo.getHeight());
        float logoWidth = logo.getWidth() * scale;
        float logoHeight = logo.getHeight() * scale;
        Bitmap bitmap = code.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(bitmap);
        float left = (codeWidth - logoWidth) / 2f;
        float top = (codeHeight - logoHeight) / 2f;
        float border = logoSize / 12f;
        Paint white = new Paint(Paint.ANTI_ALIAS_FLAG);
        white.setColor(Color.WHITE);
        canvas.drawRoundRect(new RectF(left - border, top - border, left + logoWidth + border, top + logoHeight + border),
                border, border, white);
        canvas.drawBitmap(logo, null, new RectF(left, top, left + logoWidth, top + logoHeight),
                new Paint(Paint.FILTER_BITMAP_FLAG));
        return bitmap;
    }
}
