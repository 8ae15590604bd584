package com.kaozhibao.mylibrary.http;

import android.net.Uri;

import com.kaozhibao.mylibrary.utils.UrlManager;

import java.util.Map;

/**
 * 地址拼接：把服务端返回的相对路径补成完整地址，给网页地址追加参数。
 * Addresses that already start with "http" are kept as given; relative ones are joined to the
 * server root of UrlManager, so they follow its setting.
 */
public class UrlConfig {

    /**
     * 用户协议、隐私政策的默认地址（服务端下发后以下发的为准）
     */
    public static final String USER_PROTOCOL_ADDRESS = getBaseUrl("/agreement/userProtocol");
    public static final String PRIVACY_PROTOCOL_ADDRESS = getBaseUrl("/agreement/privacyProtocol");

    /**
     * 老人入口（首页轮播最后一张）打开的预约挂号网页，相对网页前缀
     */
    public static final String ELDERLY_PATIENTS_VISIT_ENTRANCE = "/appoint/elderlyEntrance";

    /**
     * 服务根地址 + 相对路径，例如 "/upload/a.png" → "https://host:port/upload/a.png"
     */
    public static String getRootUrl(String url) {
        if (url == null || url.startsWith("http")) {
            return url;
        }
        return UrlManager.getInstance().getServiceRootUrl() + withSlash(url);
    }

    /**
     * 服务根地址 + 网页前缀 + 相对路径，例如 "/appointAgreement"
     */
    public static String getBaseUrl(String url) {
        if (url == null || url.startsWith("http")) {
            return url;
        }
        UrlManager manager = UrlManager.getInstance();
        return manager.getServiceRootUrl() + manager.getAppWebPrefix() + withSlash(url);
    }

    /**
     * H5 菜单地址，相对路径按网页前缀补全
     */
    public static String getH5BaseUrl(String url) {
        return getBaseUrl(url);
    }

    /**
     * H5 资源（图标等），相对路径按服务根地址补全
     */
    public static String getH5ResourceUrl(String url) {
        return getRootUrl(url);
    }

    /**
     * 首页菜单图标地址
     */
    public static String getHomeMenuRootUrl(String url) {
        return getRootUrl(url);
    }

    /**
     * 把 params 作为查询参数追加到 url 上（值做 URL 编码），已有查询串时用 & 连接，# 片段保留在最后。
     */
    public static String getParamUrl(String url, Map<String, String> params) {
        if (url == null || params == null || params.isEmpty()) {
            return url;
        }
        String fragment = "";
        int hash = url.indexOf('#');
        String base = url;
        // A hash route ("index.html#/page?x=1") takes its parameters after the route.
        if (hash >= 0 && url.indexOf('?', hash) < 0) {
            base = url.substring(0, hash);
            fragment = url.substring(hash);
        }
        StringBuilder sb = new StringBuilder(base);
        boolean hasQuery = base.indexOf('?') >= 0;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getKey() == null || entry.getValue() == null) {
                continue;
            }
            if (hasQuery) {
                if (sb.charAt(sb.length() - 1) != '?' && sb.charAt(sb.length() - 1) != '&') {
                    sb.append('&');
                }
            } else {
                sb.append('?');
                hasQuery = true;
            }
            sb.append(Uri.encode(entry.getKey())).append('=').append(Uri.encode(entry.getValue()));
        }
        return sb.append(fragment).toString();
    }

    private static String withSlash(String path) {
        return path.startsWith("/") ? path : "/" + path;
    }
}
