package com.lorvivan.ehui.utils;

/**
 * 按加密方式加解密接口数据，密钥为 SignUtils 的 appSecret。
 * encryptType "AES" uses AESUtils; "Plain", empty or null means the text is not encrypted.
 */
public class SecurityUtils {

    public static String encryptByType(String encryptType, String data) {
        if (data == null || !"AES".equalsIgnoreCase(encryptType)) {
            return data;
        }
        try {
            return AESUtils.encrypt(SignUtils.getAppSecret(), data);
        } catch (Exception e) {
            throw new IllegalStateException("encrypt failed", e);
        }
    }

    public static String decryptByType(String encryptType, String data) throws Exception {
        if (data == null || !"AES".equalsIgnoreCase(encryptType)) {
            return data;
        }
        return AESUtils.decrypt(SignUtils.getAppSecret(), data);
    }
}
