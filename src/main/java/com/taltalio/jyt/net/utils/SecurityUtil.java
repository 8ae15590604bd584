package com.taltalio.jyt.net.utils;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 返回报文解密
 */
public class SecurityUtil {

    /**
     * Decrypts a Base64 payload with AES/CBC/PKCS5Padding: the key comes from appSecret and the IV
     * from appId, each cut or zero-padded to 16 bytes. Throws when the payload can't be decrypted.
     */
    public static String decryptByAES(String encryptData, String appSecret, String appId) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(AESUtil.keyBytes(appSecret), "AES"),
                new IvParameterSpec(AESUtil.keyBytes(appId)));
        byte[] plain = cipher.doFinal(android.util.Base64.decode(encryptData, android.util.Base64.DEFAULT));
        return new String(plain, StandardCharsets.UTF_8);
    }
}
