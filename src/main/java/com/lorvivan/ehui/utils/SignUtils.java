/*
 * Builds and signs the request map for a service call. getRequest copies the non-null business
 * parameters into a sorted map and adds the fixed app fields, a timestamp and any session id. It
 * then places the parameters either as plain data or as AES text, and finally calls getSign on the
 * finished map. getSign hashes with md5. The sign has to be computed last because it covers every
 * other entry.
 */
package com.lorvivan.ehui.utils;

import com.alibaba.fastjson.JSON;
import com.lorvivan.ehui.common.bean.CommonUserInfos;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * 请求签名：把业务参数和服务名组织成接口要求的请求表。
 * <pre>
 * { "service": 服务名, "appId", "version", "timestamp", "signType": "MD5", "encryptType",
 *   "sessionId" (登录后), "param": 业务参数 (ENTRY 关闭时) 或 "encryptData": 加密的业务参数 (ENTRY 开启时),
 *   "sign": MD5(按键名排序的 key=value& … + "key=" + appSecret) 大写 }
 * </pre>
 */
public class SignUtils {

    /**
     * 安全开关：开启时业务参数加密后放在 encryptData，返回数据也从 encryptData 解密。
     */
    public static final boolean ENTRY = false;

    private static final String APP_ID = "YOUR_APP_ID";
    private static final String APP_SECRET = "YOUR_APP_SECRET";
    private static final String VERSION = "1.0.0";
    private static final String SIGN_TYPE = "MD5";

    public static String getAppId() {
        return APP_ID;
    }

    public static String getAppSecret() {
        return APP_SECRET;
    }

    /**
     * 组织请求表。params 中 null 值不参与；params 可为 null。
     */
    public static Map getRequest(Map params, String service) {
        // A TreeMap sorts the business keys, so the JSON text of the parameters, and therefore the
        // sign, comes out the same for the same parameters whatever order the caller's map uses.
        TreeMap<String, Object> bizParams = new TreeMap<>();
        if (params != null) {
            for (Object o : params.entrySet()) {
                Map.Entry entry = (Map.Entry) o;
                // Entries with a null key or a null value are dropped. Keys of any type are stored
                // in their String form.
                if (entry.getKey() != null && entry.getValue() != null) {
                    bizParams.put(String.valueOf(entry.getKey()), entry.getValue());
                }
            }
        }
        TreeMap<String, Object> request = new TreeMap<>();
        request.put("service", service);
        request.put("appId", APP_ID);
        request.put("version", VERSION);
        // Seventeen digits: year, month, day, hour, minute, second and milliseconds.
        request.put("timestamp", new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA).format(new Date()));
        request.put("signType", SIGN_TYPE);
        String sessionId = CommonUserInfos.getInstance().getSessionId();
        // A null or empty session id leaves the sessionId key out of the request entirely.
        if (sessionId != null && sessionId.length() > 0) {
            request.put("sessionId", sessionId);
        }
        // The JSON is built once and used both as the encrypted payload and as the signed text of
        // param, so the encryption and the signer work from the same text.
        String paramJson = JSON.toJSONString(bizParams);
        // With ENTRY off, the map itself goes under param and encryptType is Plain. With it on,
        // only encryptData carries the parameters.
        if (ENTRY) {
            request.put("encryptType", "AES");
            request.put("encryptData", SecurityUtils.encryptByType("AES", paramJson));
        } else {
            request.put("encryptType", "Plain");
            request.put("param", bizParams);
        }
        // Set last so the sign covers every entry above it. getSign skips the sign key itself.
        request.put("sign", getSign(request, paramJson));
        return request;
    }

    /**
     * 签名：非空的值按键名排序拼成 key=value&，param 取其 JSON 文本，末尾加 key=appSecret，MD5 后大写。
     */
    static String getSign(Map<String, Object> request, String paramJson) {
        StringBuilder sb = new StringBuilder();
        // Copying into a TreeMap sorts the keys whatever Map is passed in. Example order: appId,
        // encryptType, param, service, sessionId, signType, timestamp, version.
        for (Map.Entry<String, Object> entry : new TreeMap<>(request).entrySet()) {
            Object value = entry.getValue();
            // The sign entry, null values and empty strings are all left out of the signed text.
            if ("sign".equals(entry.getKey()) || value == null || "".equals(value)) {
                continue;
            }
            String text;
            // param is signed as the precomputed JSON rather than as the map. Any other Map or
            // Collection value is turned into JSON, and everything else into its String form.
            if ("param".equals(entry.getKey())) {
                text = paramJson;
            } else if (value instanceof Map || value instanceof Collection) {
                text = JSON.toJSONString(value);
            } else {
                text = String.valueOf(value);
            }
            sb.append(entry.getKey()).append('=').append(text).append('&');
        }
        // The secret is appended as a final key=secret pair and is not added to the request map.
        // Example: appId=…&version=1.0.0&key=secret.
        sb.append("key=").append(APP_SECRET);
        return md5(sb.toString()).toUpperCase(Locale.ROOT);
    }

    static String md5(String s) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(s.getBytes(Charset.forName("UTF-8")));
            // BigInteger(1, …) reads the digest as a positive number, and %032x pads with zeros so
            // the hex is always 32 characters. getSign then uppercases it.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
