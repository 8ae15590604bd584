/*
 * Opens a URL in one of three ways. openUrlByWebView hands it unchanged to ShareWebViewActivity,
 * openUrl first adds a PWEBAPPLOGIN parameter holding PasswordTool's encrypted web message, and
 * openUrlByBrowser sends an ACTION_VIEW intent to whatever app handles it. MenuUtil.jumpToThird
 * falls back on the browser variant when a package cannot be launched.
 */
package com.taltalio.jyt.Proxy.MenuProxy;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;

import com.kaozhibao.mylibrary.http.UrlConfig;
import com.taltalio.jyt.base.activity.ShareWebViewActivity;
import com.taltalio.jyt.utils.IntentUtil;
import com.taltalio.jyt.utils.messageDeal.PasswordTool;
import com.taltalio.jyt.utils.permission.FileProviderCompat;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能说明：打开网页
 */
public class OpenWebPageUtils {

    public static void openUrlByWebView(Activity activity, String url) {
        ContentValues params = new ContentValues();
        params.put("url", url);
        IntentUtil.startActivity(activity, ShareWebViewActivity.class, params);
    }

    public static void openUrl(Activity from, String url) {
        Map<String, String> paramTempMap = new HashMap<>();
        paramTempMap.put("PWEBAPPLOGIN", new PasswordTool().encryptWebMessage());
        // Unlike MenuUtil's web view paths, the URL does not go through UrlConfig.getRootUrl
        // before the parameter is added.
        String paramUrl = UrlConfig
                .getParamUrl(url, paramTempMap);
        ContentValues params = new ContentValues();
        params.put("url", paramUrl);
        IntentUtil.startActivity(from, ShareWebViewActivity.class, params);
    }

    public static void openUrlByBrowser(Activity activity, String url) {
        //采用浏览器方式打开页面
        Intent it = new Intent(Intent.ACTION_VIEW);
        // The Uri is built by FileProviderCompat from the string, and the same intent is passed
        // along with it.
        Uri uri = FileProviderCompat.getUriByStr(activity, (url), it);
        it.setData(uri);
        activity.startActivity(it);
    }

}
