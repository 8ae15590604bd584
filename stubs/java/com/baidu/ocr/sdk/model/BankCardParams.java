// Stand-in for Baidu OCR (com.baidu.ocr.sdk.model.BankCardParams): the photo of a bank card to recognise.
package com.baidu.ocr.sdk.model;

import java.io.File;

public class BankCardParams {
    private File mImageFile;

    public void setImageFile(File imageFile) {
        mImageFile = imageFile;
    }

    public File getImageFile() {
        return mImageFile;
    }
}
