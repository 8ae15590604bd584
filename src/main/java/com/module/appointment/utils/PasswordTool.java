/*
 * Builds a JSON message holding the current user's session id and a millisecond timestamp. It
 * encrypts that message with RSA under the embedded Base64 public key. The ciphertext is
 * Base64-encoded, stripped of whitespace and URL-encoded, so the result can be placed in a URL.
 * Any failure during encryption makes the method return null.
 */
package com.module.appointment.utils;

import android.util.Base64;

import com.lorvivan.ehui.common.bean.CommonUserInfos;

import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 密码工具
 */
public class PasswordTool {
    private final static String DEFAULT_ENCODING = "UTF-8";
    private static final String RSA = "RSA";
    private String privateKey;//秘钥
    /**
     * Base64 text of an X.509-encoded public key; it is decoded on each call to encryptWebMessage.
     */
    private String publicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCVm97c9C0SpJxbHCpf2L6rpB9qZKOMe1cSfIaRw79XyrMe9dnA4NfvdV/vmtiGDWijxm1LgUeHbJ2XHiNdxCHbr6WB30K/SYD70nAtgoGczt+i4NPQP7SzWLg2vZEcOLAGF3lVOe8d3yxKf/L89n/ye4OQFzjk23HOGhcKdrTeMQIDAQAB";// 公钥
    private KeyFactory keyFactory;

    /**
     * Creates the RSA key factory once per instance so that each encryption call can reuse it.
     */
    public PasswordTool() {
        try {
            keyFactory = KeyFactory.getInstance(RSA);
        } catch (NoSuchAlgorithmException e) {
        }
    }

    /**
     * 加密 web端消息体
     */
    public String encryptWebMessage() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("sessionId", CommonUserInfos.getInstance().getSessionId());
            // The timestamp is stored as a string of milliseconds, so each call produces a
            // different message.
            jsonObject.put("timestamp", String.valueOf(System.currentTimeMillis()));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            byte[] toBeEncrypted = jsonObject.toString().getBytes(DEFAULT_ENCODING);
            // The key spec is rebuilt from the Base64 text on every call, so no key object is kept
            // between calls.
            PublicKey pubKey = keyFactory.generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
            Cipher c = Cipher.getInstance("RSA/ECB/NOPADDING");
            c.init(Cipher.ENCRYPT_MODE, pubKey);
            byte[] data = c.doFinal(toBeEncrypted);//加密后的数据
            String encrypt = new String(Base64.encode(data, Base64.DEFAULT));
            // Base64.DEFAULT inserts line breaks, so whitespace is removed first. URL encoding
            // then escapes the '+', '/' and '=' characters that Base64 output can contain.
            return URLEncoder.encode(encrypt.replaceAll("[\\s*\t\n\r]", ""), DEFAULT_ENCODING);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception in the encryption block, so callers must handle null.
        return null;
    }
}
