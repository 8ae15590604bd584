package com.taltalio.paysdk.net;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encryption of the open API's business data: AES/CBC/PKCS5Padding, Base64 text; the key is the
 * app secret and the IV the app id, each cut or zero-padded to 16 bytes. Without an app secret
 * or id (setDefaultConfig not called) nothing can be encrypted and an exception is thrown.
 */
public class SecurityUtil {

    public static String encryptByAES(String data, String appSecret, String appId) throws Exception {
        byte[] out = cipher(Cipher.ENCRYPT_MODE, appSecret, appId).doFinal(data.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    public static String decryptByAES(String encryptData, String appSecret, String appId) throws Exception {
        if (encryptData == null) {
            throw new IllegalArgumentException("no encrypted data");
        }
        byte[] plain = cipher(Cipher.DECRYPT_MODE, appSecret, appId).doFinal(Base64.decode(encryptData, Base64.DEFAULT));
        return new String(plain, StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode, String appSecret, String appId) throws Exception {
        if (appSecret == null || appId == null) {
            throw new IllegalStateException("app id and secret are not set");
        }
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(bytes16(appSecret), "AES"), new IvParameterSpec(bytes16(appId)));
        return cipher;
    }

    private static byte[] bytes16(String text) {
        byte[] raw = text.getBytes(StandardCharsets.UTF_8);
        byte[] out = new byte[16];
        System.arraycopy(raw, 0, out, 0, Math.min(raw.length, out.length));
        return out;
    }
}
