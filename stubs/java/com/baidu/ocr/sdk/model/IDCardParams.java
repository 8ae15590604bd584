// Stand-in for Baidu OCR (com.baidu.ocr.sdk.model.IDCardParams): the photo of an ID card to recognise and how.
package com.baidu.ocr.sdk.model;

import java.io.File;

public class IDCardParams {
    private String mIdCardSide;
    private boolean mDetectDirection;
    private int mImageQuality;
    private File mImageFile;

    public void setIdCardSide(String idCardSide) {
        mIdCardSide = idCardSide;
    }

    public void setDetectDirection(boolean detectDirection) {
        mDetectDirection = detectDirection;
    }

    public void setImageQuality(int imageQuality) {
        mImageQuality = imageQuality;
    }

    public void setImageFile(File imageFile) {
        mImageFile = imageFile;
    }
}
