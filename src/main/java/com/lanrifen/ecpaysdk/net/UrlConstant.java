package com.lanrifen.ecpaysdk.net;

import com.lanrifen.ecpaysdk.utils.LanriFenTask;

import java.util.TreeMap;

/**
 * Addresses of the pay platform and the fields every request carries. The addresses are the
 * platform's defaults until LanriFenTask.setRequestConfig gives others.
 */
public class UrlConstant {

    public static final String CODE_SUCCESS = "000000";

    /** Settlement service (pmc/...) */
    public static String URL_PAY = "http://203.0.113.30:8090/";
    /** Bank card service (pmc-ac/...) */
    public static String URL_BANK = "http://203.0.113.30:8090/";

    /**
     * A new map with the channel's credentials (authCode, chnlAppId, chnlUserId; each only when
     * known) and the request time (timestamp, milliseconds).
     */
    public static TreeMap<String, String> getCommonMap() {
        TreeMap<String, String> map = new TreeMap<>();
        LanriFenTask task = LanriFenTask.getInstance();
        putIfKnown(map, "authCode", task.getAuthCode());
        putIfKnown(map, "chnlAppId", task.getChnlAppId());
        putIfKnown(map, "chnlUserId", task.getChnlUserId());
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        return map;
    }

    private static void putIfKnown(TreeMap<String, String> map, String key, String value) {
        if (!StringUtil.isEmpty(value)) {
            map.put(key, value);
        }
    }
}
