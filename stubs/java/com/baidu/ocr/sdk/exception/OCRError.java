// Stand-in for Baidu OCR (com.baidu.ocr.sdk.exception.OCRError): why a recognition gave no result.
package com.baidu.ocr.sdk.exception;

public class OCRError extends Exception {
    private final int mErrorCode;

    public OCRError(int errorCode, String message) {
        super(message);
        mErrorCode = errorCode;
    }

    @Override
    public String toString() {
        return "OCRError[" + mErrorCode + "]: " + getMessage();
    }
}
