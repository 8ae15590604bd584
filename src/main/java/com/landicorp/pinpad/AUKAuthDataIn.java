/*
 * Holds the variant bytes and the original public-key bytes that are to be signed, and turns them
 * into a byte form with getBytes. It mirrors AUKAuthData field for field, with the original data
 * taking the place of the encrypted data. Callers set both arrays first and then call getBytes.
 */
package com.landicorp.pinpad;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 用户对公钥签名时，待签名的公钥结构体
 *
 */
public class AUKAuthDataIn {

    /**
     * 加密表达方式
     */
    public byte[] mVariant;

    /**
     * 公钥原文
     */
    public byte[] mOriginalData;

    public AUKAuthDataIn() {

    }

    public AUKAuthDataIn(byte[] Variant, byte[] OriginalData) {
        mVariant = Variant;
        mOriginalData = OriginalData;
    }

    public void setAUKAuthDataInVariant(byte[] Variant) {
        mVariant = Variant;
    }

    public void setAUKAuthDataInOriginalData(byte[] OriginalData) {
        mOriginalData = OriginalData;
    }

    /**
     * Emits variant length, variant hashCode, original-data length and original-data hashCode, in
     * that order. Each value goes through Utils.getBytes, and the list of pieces is passed to
     * Utils.sysCopy.
     */
    public byte[] getBytes() {
        List<byte[]> contents = new ArrayList<byte[]>();
        int aukAuthDataInVarLen = 0, aukAuthDataInVarLenHashCode = 0;

        // A null array yields 0 for both its length and its hashCode, so the four-field layout
        // never changes; for example, a null variant with 16 bytes of data gives 0, 0, 16 and the
        // data's hashCode.
        if (mVariant != null) {
            aukAuthDataInVarLen = mVariant.length;
            aukAuthDataInVarLenHashCode = mVariant.hashCode();
        }

        contents.add(Utils.getBytes(aukAuthDataInVarLen));
        contents.add(Utils.getBytes(aukAuthDataInVarLenHashCode));

        int aukAuthDataInOriginalDataLen = 0, aukAuthDataInOriginalDataLenHashCode = 0;

        if (mOriginalData != null) {
            aukAuthDataInOriginalDataLen = mOriginalData.length;
            aukAuthDataInOriginalDataLenHashCode = mOriginalData.hashCode();
        }
        contents.add(Utils.getBytes(aukAuthDataInOriginalDataLen));
        contents.add(Utils.getBytes(aukAuthDataInOriginalDataLenHashCode));
        return Utils.sysCopy(contents);
    }
}
