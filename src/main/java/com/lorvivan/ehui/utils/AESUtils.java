/*
 * Encrypts and decrypts text with AES using a key given as a string. encrypt turns UTF-8 text into
 * Base64 ciphertext, and decrypt reverses those steps. Both build their key through keySpec, so
 * the same key string gives the same key bytes on both sides.
 */
package com.lorvivan.ehui.utils;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES 加密（AES/ECB/PKCS5Padding，结果为 Base64 文本）。
 * A key of 16, 24 or 32 bytes is used as given; any other key is reduced to its 16-byte MD5.
 */
public class AESUtils {

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    public static String encrypt(String key, String content) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, keySpec(key));
        byte[] data = cipher.doFinal(content.getBytes(UTF_8));
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static String decrypt(String key, String content) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, keySpec(key));
        // NO_WRAP matches the form encrypt produces. A malformed Base64 text or a different key
        // makes decode or doFinal throw instead of returning text.
        byte[] data = cipher.doFinal(Base64.decode(content, Base64.NO_WRAP));
        return new String(data, UTF_8);
    }

    private static SecretKeySpec keySpec(String key) throws Exception {
        byte[] bytes = key.getBytes(UTF_8);
        // AES accepts only 16, 24 or 32 key bytes, counted in UTF-8. Any other length is hashed:
        // an 11-byte key, or 5 three-byte characters (15 bytes), becomes a 16-byte MD5 digest and
        // so an AES-128 key.
        if (bytes.length != 16 && bytes.length != 24 && bytes.length != 32) {
            bytes = MessageDigest.getInstance("MD5").digest(bytes);
        }
        return new SecretKeySpec(bytes, "AES");
    }
}
