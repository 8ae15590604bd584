package com.taltalio.jyt.net.utils;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加解密（AES/ECB/PKCS5Padding，密文为Base64）
 */
public class AESUtil {

    /**
     * Decrypts the Base64 text content with the key text; the key's UTF-8 bytes are cut or
     * zero-padded to 16 bytes. Throws on a wrong key or malformed text.
     */
    public static String decrypt(String key, String content) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keyBytes(key), "AES"));
        byte[] plain = cipher.doFinal(android.util.Base64.decode(content, android.util.Base64.DEFAULT));
        return new String(plain, StandardCharsets.UTF_8);
    }

    static byte[] keyBytes(String key) {
        byte[] raw = key.getBytes(StandardCharsets.UTF_8);
        byte[] out = new byte[16];
        System.arraycopy(raw, 0, out, 0, Math.min(raw.length, out.length));
        return out;
    }
}
