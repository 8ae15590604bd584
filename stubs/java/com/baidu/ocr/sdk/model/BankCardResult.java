// Stand-in for Baidu OCR (com.baidu.ocr.sdk.model.BankCardResult): a recognised bank card.
package com.baidu.ocr.sdk.model;

public class BankCardResult {
    private final String mBankCardNumber;

    public BankCardResult(String bankCardNumber) {
        mBankCardNumber = bankCardNumber;
    }

    public String getBankCardNumber() {
        return mBankCardNumber;
    }
}
