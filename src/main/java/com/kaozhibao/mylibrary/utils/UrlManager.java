package com.kaozhibao.mylibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorvivan.ehui.utils.Utils;
import com.taltalio.jyt.BuildConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 服务地址管理：接口、网页、上传地址都从这里取。
 * <p>
 * The server root is BuildConfig.JKT_IF. The one setting that points every address at another
 * server is the Java system property {@value #SERVER_PROPERTY} (for example
 * "http://127.0.0.1:8123"); {@link #local(String)} is the only place that reads it. Without it the
 * app's own addresses are used unchanged.
 */
public class UrlManager {

    /**
     * Name of the system property that replaces scheme://host[:port] of every server address.
     */
    public static final String SERVER_PROPERTY = "jyt.server";

    private static final String SP_NAME = "url_manager";
    private static final String KEY_IS_TEST = "isTest";

    /**
     * 接口路径（统一接口）、网页前缀、文件上传路径
     */
    private static final String UNIFY_API = "/ehc-portal-app/app/unifyapi";
    private static final String APP_WEB_PREFIX = "/ehc-portal-web";
    private static final String UPLOAD_PATH = "/ehc-portal-app/file/upload";

    private static volatile UrlManager instance;

    /**
     * Values that differ between the test and the release environment.
     */
    private final Map<String, String> testConfig = new HashMap<>();
    private final Map<String, String> releaseConfig = new HashMap<>();
    private Boolean isTest;

    private UrlManager() {
        testConfig.put("platId", "TEST_PLAT_ID");
        releaseConfig.put("platId", "PROD_PLAT_ID");
    }

    public static UrlManager getInstance() {
        if (instance == null) {
            synchronized (UrlManager.class) {
                if (instance == null) {
                    instance = new UrlManager();
                }
            }
        }
        return instance;
    }

    /**
     * When the {@value #SERVER_PROPERTY} setting is set, replaces scheme://host[:port] of url with
     * it and keeps path and query; otherwise returns url unchanged. Null, empty and relative
     * addresses are returned unchanged.
     */
    public static String local(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.trim().length() == 0 || url == null) {
            return url;
        }
        int schemeEnd = url.indexOf("://");
        if (schemeEnd <= 0) {
            return url;
        }
        int pathStart = url.length();
        for (int i = schemeEnd + 3; i < url.length(); i++) {
            char c = url.charAt(i);
            if (c == '/' || c == '?' || c == '#') {
                pathStart = i;
                break;
            }
        }
        server = server.trim();
        while (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        return server + url.substring(pathStart);
    }

    /**
     * 服务根地址，如 https://host:port（不带结尾的 /）
     */
    public String getServiceRootUrl() {
        return local(BuildConfig.JKT_IF);
    }

    /**
     * 统一接口地址，HttpConfig 的签名请求都发到这里
     */
    public String getBaseUrl() {
        return getServiceRootUrl() + UNIFY_API;
    }

    /**
     * 网页路径前缀，拼在服务根地址之后
     */
    public String getAppWebPrefix() {
        return APP_WEB_PREFIX;
    }

    /**
     * 文件上传地址
     */
    public String getAppUploadUrl() {
        return getServiceRootUrl() + UPLOAD_PATH;
    }

    /**
     * 当前环境的配置值（如 platId），没有时返回 defValue
     */
    public String getString(String key, String defValue) {
        String value = (isTest() ? testConfig : releaseConfig).get(key);
        return value == null ? defValue : value;
    }

    /**
     * 是否测试环境。The choice is kept in preferences and read once per process, so a switch
     * takes effect after the app restarts.
     */
    public boolean isTest() {
        if (isTest == null) {
            SharedPreferences sp = preferences();
            isTest = sp != null && sp.getBoolean(KEY_IS_TEST, false);
        }
        return isTest;
    }

    /**
     * 切换测试/正式环境，重启后生效
     */
    public void switchTestRelease() {
        SharedPreferences sp = preferences();
        if (sp != null) {
            sp.edit().putBoolean(KEY_IS_TEST, !sp.getBoolean(KEY_IS_TEST, false)).commit();
        }
    }

    private static SharedPreferences preferences() {
        Context context = Utils.getApp();
        return context == null ? null : context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }
}
