/*
 * Builds the envelope that NetRequest posts. Caller parameters are cleaned and key-sorted, then
 * serialized to JSON. That JSON is signed together with fixed header fields using APP_SECRET, then
 * AES-encrypted into encryptData. getRequest is the entry point: getRequestMap adds the headers,
 * getSign computes the uppercase MD5 signature, and transNewMap and getValue prepare the
 * plaintext. UrlConstant's APP_ID and APP_SECRET feed both the signature and the encryption, so
 * they must be set before a request is built.
 */
package com.taltalio.paysdk.net;

import android.util.Log;

import com.taltalio.paysdk.gson.Gson;
import com.taltalio.paysdk.gson.GsonBuilder;
import com.taltalio.paysdk.utils.PayLogs;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class SignUtil {
    public final static String PUBLIC_KEY = "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAK75BT8KXHJUWM62A8aYO7LAgR+V2Ma2RPH8jP3Qj3PrSYU6GT8Ij/ZT4/Ie8CHORgaF6pimdT+6/gBAk1Poa20CAwEAAQ==";
    /**
     * Produces a 17-digit timestamp down to the millisecond, in the device's default time zone.
     */
    public static final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");

    public static Map getRequest(TreeMap<String, Object> params, String service) {
        // Copying into a TreeMap orders keys alphabetically, so the JSON plaintext always has the
        // same key order for the same parameters.
        TreeMap s = transNewMap(params);
        Map<String, Object> map = getRequestMap(s, service);
        return map;
    }

    private static Map<String, Object> getRequestMap(Map<String, Object> params, String service) {
        Map<String, Object> map = new TreeMap<>();
        map.put("transType", service);
        map.put("version", "1.0.0");
        map.put("appId", UrlConstant.APP_ID);
        map.put("timestamp", simpleDateFormat.format(Calendar.getInstance().getTime()));
        map.put("signType", "MD5");
        map.put("encryptType", "AES");
        Gson gson = new Gson();
        // param is computed once, so the string that is signed is exactly the one that is
        // encrypted.
        String param = getValue(params);
        PayLogs.d("请求明文:" + param);
        map.put("param", param);
        // The signature is taken while the map holds the headers and the plaintext param but not
        // yet sign or encryptData, so neither of those two is covered by it.
        String sign = getSign(map, UrlConstant.APP_SECRET);
        PayLogs.d("sign:" + sign);
        map.put("sign", sign);
        try {
            // If encryption throws, encryptData is simply absent and the map is still returned
            // with its signature.
            map.put("encryptData", SecurityUtil.encryptByAES(param, UrlConstant.APP_SECRET, UrlConstant.APP_ID));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The plaintext param only contributes to the signature; removing it means the body
        // carries the parameters only inside encryptData.
        map.remove("param");
        return map;
    }

    /**
     * 这里是加密生成sign的的方式
     * 以key=value&key=value&key=value的方式组装签名字符串
     * 然后根据不同的加密方式,进行加密
     */
    public static String getSign(Map<String, Object> map, String signKey) {
        if (map == null) {
            return "";
        }
        ArrayList<String> list = new ArrayList<>();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            // Entries that StringUtil.isEmpty flags are skipped, so they do not affect the
            // signature.
            if (!StringUtil.isEmpty(entry.getValue())) {
                list.add(entry.getKey() + "=" + entry.getValue() + "&");
            }
        }
        int size = list.size();
        String[] arrayToSort = list.toArray(new String[size]);
        // The sort is case-insensitive over whole key=value& strings. For the envelope this gives
        // appId=..&encryptType=AES&param=..&signType=MD5&timestamp=..&transType=..&version=1.0.0&
        // followed by key=secret before hashing.
        Arrays.sort(arrayToSort, String.CASE_INSENSITIVE_ORDER);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < size; i++) {
            sb.append(arrayToSort[i]);
        }
        String result = sb.toString();
        result += "key=" + signKey;
        // getRequestMap always sets MD5, so its signatures take the hash branch.
        String signType = (String) map.get("signType");
        Log.d("加签内容", "content:" + sb.toString());
        if (StringUtil.isEmpty(signType) || "MD5".equals(signType)) {
            result = MD5Utils.getMD5String(result).toUpperCase();
        } else if ("RSA".equals(signType)) {
            // RSA 签名未实现，原样返回签名字符串
        }
        return result;
    }

    public static String getObjString(Object object) {
        // A non-String value makes the cast throw ClassCastException.
        return object == null ? "" : (String) object;
    }

    /**
     * map转json字符串
     */
    private static String getValue(Map map) {
        GsonBuilder gb = new GsonBuilder();
        gb.disableHtmlEscaping();
        return gb.create().toJson(map);
    }

    private static TreeMap transNewMap(Map map) {
        if (map == null) {
            return new TreeMap<>();
        }
        TreeMap newMap = new TreeMap<>();
        Set<Map.Entry> keys = map.entrySet();
        for (Map.Entry key : keys) {
            // Entries whose key StringUtil.isEmpty flags are dropped, as are null values and
            // strings it flags. Nested maps are cleaned recursively and kept even if nothing is
            // left in them, so a nested {d=null} becomes {}.
            if (!StringUtil.isEmpty(key.getKey())) {
                Object object = key.getValue();
                if (object == null) {
                    continue;
                }

                if (object instanceof Map) {
                    newMap.put(key.getKey(), transNewMap((Map) object));
                } else if (object instanceof String) {
                    if (StringUtil.isEmpty(object)) {
                        continue;
                    }
                    newMap.put(key.getKey(), key.getValue());
                } else {
                    // Other values, including lists, are copied as they are, so nulls or empty
                    // strings inside them stay.
                    newMap.put(key.getKey(), key.getValue());
                }
            }
        }
        return newMap;
    }
}
