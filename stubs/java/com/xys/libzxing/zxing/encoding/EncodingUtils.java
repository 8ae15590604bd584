// Stand-in for libzxing (com.xys.libzxing.zxing.encoding.EncodingUtils): draws a QR code with the served zxing core.
package com.xys.libzxing.zxing.encoding;

import android.graphics.Bitmap;

import com.xys.libzxing.zxing.utils.QRCodeUtil;

public class EncodingUtils {

    /** A widthPix x heightPix QR code of content, with logoBm (if given) in its middle; null when it cannot be made. */
    public static Bitmap createQRCode(String content, int widthPix, int heightPix, Bitmap logoBm) {
        return QRCodeUtil.createQRCode(content, widthPix, heightPix, logoBm);
    }
}
