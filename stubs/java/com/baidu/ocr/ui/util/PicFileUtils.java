// Stand-in for Baidu OCR's camera screens (com.baidu.ocr.ui.util.PicFileUtils): where the photos of each card side,
// the bank card and the face are kept, in the app's private files.
package com.baidu.ocr.ui.util;

import android.content.Context;

import java.io.File;

public class PicFileUtils {

    public static File getIdFrontFile(Context context) {
        return new File(context.getFilesDir(), "pic_id_front.jpg");
    }

    public static File getIdBackFile(Context context) {
        return new File(context.getFilesDir(), "pic_id_back.jpg");
    }

    public static File getBankFile(Context context) {
        return new File(context.getFilesDir(), "pic_bank_card.jpg");
    }

    public static File getFaceFile(Context context) {
        return new File(context.getFilesDir(), "pic_face.jpg");
    }

    /** The file a camera screen for this content type writes to, or null for an unknown type. */
    public static File getFile(Context context, String contentType) {
        if ("IDCardFront".equals(contentType)) {
            return getIdFrontFile(context);
        } else if ("IDCardBack".equals(contentType)) {
            return getIdBackFile(context);
        } else if ("bankCard".equals(contentType)) {
            return getBankFile(context);
        }
        return null;
    }
}
