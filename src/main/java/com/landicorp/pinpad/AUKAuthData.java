/*
 * Holds the two byte arrays of a public-key signature record and turns them into a byte form with
 * getBytes. Callers fill the arrays through the constructor or the two setters before calling
 * getBytes. getBytes only reads the arrays and never changes them.
 */
package com.landicorp.pinpad;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 用户认证公钥时，公钥的数字签名结构体
 *
 */
public class AUKAuthData {

    /**
     * 加密表达方式
     */
    public byte[] mVariant;

    /**
     * 加密密文
     */
    public byte[] mEncryptedData;

    public AUKAuthData() {

    }

    public AUKAuthData(byte[] Variant, byte[] EncryptedData) {
        mVariant = Variant;
        mEncryptedData = EncryptedData;
    }

    public void setAUKAuthDataVariant(byte[] Variant) {
        mVariant = Variant;
    }

    public void setAUKAuthDataEncryptedData(byte[] EncryptedData) {
        mEncryptedData = EncryptedData;
    }

    /**
     * Builds four values in a fixed order: variant length, variant hashCode, encrypted-data length
     * and encrypted-data hashCode. Each value is converted by Utils.getBytes, and the list of
     * pieces is handed to Utils.sysCopy in that order.
     */
    public byte[] getBytes() {
        List<byte[]> contents = new ArrayList<byte[]>();
        int aukAuthDataVarLen = 0, aukAuthdataVarLenHashCode = 0;

        // A null array counts as length 0 and hashCode 0, so the output keeps the same four-field
        // layout whether or not the array is set.
        if (mVariant != null) {
            aukAuthDataVarLen = mVariant.length;
            aukAuthdataVarLenHashCode = mVariant.hashCode();
        }

        contents.add(Utils.getBytes(aukAuthDataVarLen));
        contents.add(Utils.getBytes(aukAuthdataVarLenHashCode));

        int aukAuthDataEncryptedDataLen = 0, aukAuthDataEncryptedDataLenHashCode = 0;
        if (mEncryptedData != null) {
            aukAuthDataEncryptedDataLen = mEncryptedData.length;
            aukAuthDataEncryptedDataLenHashCode = mEncryptedData.hashCode();
        }
        contents.add(Utils.getBytes(aukAuthDataEncryptedDataLen));
        contents.add(Utils.getBytes(aukAuthDataEncryptedDataLenHashCode));
        return Utils.sysCopy(contents);
    }
}
