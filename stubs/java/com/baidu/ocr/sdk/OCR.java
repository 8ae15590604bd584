// Stand-in for Baidu OCR (com.baidu.ocr.sdk.OCR): the recogniser. Recognition is a service of the OCR cloud, which
// cannot be reached here, and the device has no text recogniser of its own; so the photo is checked (it must be an
// image file that decodes) and the listener then gets an OCRError, which the callers show as a failed recognition.
package com.baidu.ocr.sdk;

import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;

import java.io.File;

public class OCR {
    public static final int ERROR_IMAGE = 216201;
    public static final int ERROR_SERVICE_UNAVAILABLE = 282000;

    private static OCR sInstance;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private OCR() {
    }

    public static synchronized OCR getInstance() {
        if (sInstance == null) {
            sInstance = new OCR();
        }
        return sInstance;
    }

    public void recognizeBankCard(final BankCardParams params, final OnResultListener<BankCardResult> listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final OCRError error = checkImage(params.getImageFile());
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (error != null) {
                            listener.onError(error);
                        } else {
                            listener.onError(new OCRError(ERROR_SERVICE_UNAVAILABLE, "文字识别服务不可用"));
                        }
                    }
                });
            }
        }, "ocr-bank-card").start();
    }

    private static OCRError checkImage(File file) {
        if (file == null || !file.isFile()) {
            return new OCRError(ERROR_IMAGE, "图片不存在");
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return new OCRError(ERROR_IMAGE, "图片格式错误");
        }
        return null;
    }
}
