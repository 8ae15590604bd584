/*
 * Builds the request envelope and computes request signatures. getRequest first copies the
 * caller's params into a key-sorted map without empty keys, null values or empty strings. It then
 * wraps them with app, platform, session, paging and time fields. getSign joins a map's non-empty
 * pairs in sorted order, appends the secret and hashes the result with MD5.
 */
package com.taltalio.inquiry.utils;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.taltalio.inquiry.constant.UrlConstant;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class SignUtil {
    public static final String PUBLIC_KEY = "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAK75BT8KXHJUWM62A8aYO7LAgR+V2Ma2RPH8jP3Qj3PrSYU6GT8Ij/ZT4/Ie8CHORgaF6pimdT+6/gBAk1Poa20CAwEAAQ==";
    /**
     * Produces a 17-digit timestamp from year down to milliseconds, with no separators.
     */
    public static final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");

    /**
     * The caller's map is left unchanged, because getRequestMap removes keys only from the copy
     * made by transNewMap.
     */
    public static Map getRequest(TreeMap<String, Object> params) {
        TreeMap<String, Object> sortParams = transNewMap(params);
        Map<String, Object> map = getRequestMap(sortParams);
        return map;
    }


    private static Map<String, Object> getRequestMap(Map<String, Object> params) {
        // A TreeMap, so the envelope keys iterate in alphabetical order.
        Map<String, Object> map = new TreeMap<>();
        map.put("appId", UrlConstant.APP_ID);
        Map<String, Object> pageMap = new TreeMap<>();
        // pageNo and rows move from the params into pageParam, which is left out if neither is
        // present. For example, {pageNo:1, rows:10, name:"x"} gives pageParam {pageNo:1, rows:10}
        // and param {name:"x"}.
        if (params.containsKey("pageNo")) {
            pageMap.put("pageNo", params.get("pageNo"));
            params.remove("pageNo");
        }
        if (params.containsKey("rows")) {
            pageMap.put("rows", params.get("rows"));
            params.remove("rows");
        }
        map.put("hospId", "T2020022808180400001");
        if (pageMap.size() > 0) {
            map.put("pageParam", pageMap);
        }
        // serviceId is likewise lifted out of param to the top level.
        if (params.containsKey("serviceId")) {
            map.put("serviceId", params.get("serviceId"));
            params.remove("serviceId");
        }
        map.put("isEncrypt", "0");
        // param holds whatever keys are left, and may be an empty map.
        map.put("param", params);
        map.put("platId", UrlConstant.PLAT_ID);
        // sessionId is added only when UserHelper reports a non-empty session.
        if (!TextUtils.isEmpty(UserHelper.getInstance().getSessionId())) {
            map.put("sessionId", UserHelper.getInstance().getSessionId());
        }
        map.put("termType", "ANDROID");
        map.put("timestamp", simpleDateFormat.format(Calendar.getInstance().getTime()));
        return map;
    }


    /**
     * null becomes ""; any other non-String value throws ClassCastException.
     */
    public static String getObjString(Object obj) {
        if (obj == null)
            return "";
        return (String) obj;
    }

    private static String getValue(Map map) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        return gson.toJson(map);
    }

    /**
     * Recursive cleaning copy: nested maps become TreeMaps cleaned the same way. For example,
     * {b:"", a:null, c:{d:"1", e:""}, f:2} becomes {c:{d:"1"}, f:2}. A nested map that ends up
     * empty is still kept.
     */
    private static TreeMap transNewMap(Map treeMap) {
        if (treeMap == null) {
            return new TreeMap();
        }
        TreeMap r = new TreeMap<>();
        Set<Map.Entry> set = treeMap.entrySet();
        for (Map.Entry keys : set
        ) {
            if (StringUtil.isEmpty(keys.getKey()))
                continue;
            Object value = keys.getValue();
            if (null == value) {
                continue;
            }
            if (value instanceof Map) {
                Map<String, Object> tree = (Map<String, Object>) value;
                r.put(keys.getKey(), transNewMap(tree));
            } else {
                // Empty strings are dropped; numbers, lists and other values are kept as they are.
                if (value instanceof String) {
                    if (StringUtil.isEmpty(value)) {
                        continue;
                    }
                    r.put(keys.getKey(), keys.getValue());
                } else {
                    r.put(keys.getKey(), keys.getValue());
                }
            }
        }
        return r;
    }

    /**
     * Returns "" for a null map. Otherwise it signs the map's pairs with the secret, using MD5
     * when signType is missing, empty or "MD5".
     */
    public static String getSign(Map<String, Object> map, String scert) {
        if (map == null)
            return "";
        List<String> params = new ArrayList<String>();
        Set<Map.Entry<String, Object>> paramsSet = map.entrySet();
        for (Map.Entry<String, Object> paramEntry : paramsSet) {
            // Values that StringUtil.isEmpty rejects are left out. Other values are joined by
            // string concatenation, so numbers and nested maps appear as their toString text.
            if (!StringUtil.isEmpty(paramEntry.getValue())) {
                params.add(paramEntry.getKey() + "=" + paramEntry.getValue() + "&");
            }
        }
        int size = params.size();
        String[] arrayToSort = params.toArray(new String[size]);
        // Sorts the whole "key=value&" strings case-insensitively, so "b=2&" and "A=1&" become
        // "A=1&b=2&". Since '=' sorts before letters, key "a" comes before key "ab".
        Arrays.sort(arrayToSort, String.CASE_INSENSITIVE_ORDER);
        StringBuilder paramsbSb = new StringBuilder();
        for (int i = 0; i < size; i++) {
            paramsbSb.append(arrayToSort[i]);
        }
        String content = paramsbSb.toString();
        // The secret goes last as key=..., and a signType entry in the map is itself one of the
        // signed pairs.
        content = content + "key=" + scert;
        String signType = getObjString(map.get("signType"));
        Log.d("RetrofitLog", "content:" + paramsbSb);
        String s = "";
        if (StringUtil.isEmpty(signType) || "MD5".equals(signType)) {
            // The hash of content from MD5Utils.getMD5String, in upper case.
            s = MD5Utils.getMD5String(content).toUpperCase();
            return s;
        } else if ("RSA".equals(signType)) {
            //todo  暂未开发RSA
        }
        return content;
    }

    public static void valideteFailure() {
    }

}
