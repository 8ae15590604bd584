/*
 * Applies one fixed set of options to a CustomX5WebView. Zoom buttons are hidden while pinch zoom
 * stays on, JavaScript and DOM and database storage are enabled, file and file-URL access are off,
 * and text defaults to UTF-8 at font size 16. Version checks guard the settings that later Android
 * levels add, and a null view is left untouched.
 */
package com.taltalio.jyt.utils;

import android.os.Build;
import android.view.View;
import android.widget.ZoomButtonsController;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.taltalio.jyt.customView.CustomX5WebView;

import java.lang.reflect.Field;

public class WebViewSetting {
    /**
     * webview 通用的设置
     */
    public static void setCommonWebView(CustomX5WebView webView) {
        if (webView != null) {
            WebSettings webSettings = webView.getSettings();

            // The platform setDisplayZoomControls exists from API 11; older releases hide the
            // buttons by swapping the zoom controller through reflection.
            if (android.os.Build.VERSION.SDK_INT >= 11) {
                webSettings.setDisplayZoomControls(false);
            } else {
                setZoomControlGone(webView);
            }
            if (android.os.Build.VERSION.SDK_INT >= 16) {
                // The file-URL access settings exist only from API 16, hence their own check.
                webSettings.setAllowFileAccessFromFileURLs(false);
                webSettings.setAllowUniversalAccessFromFileURLs(false);
            }

            webSettings.setAllowContentAccess(true); // 是否可访问Content Provider的资源，默认值 true
            webSettings.setAppCacheEnabled(true);
            //隐藏垂直滚动条
            webView.setVerticalScrollBarEnabled(false);

            //设置默认编码
            webSettings.setDefaultTextEncodingName("utf-8");
            //设置支持js
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
            //缩放至屏幕大小
            webSettings.setLoadWithOverviewMode(true);
            //支持viewport
            webSettings.setUseWideViewPort(true);
            // Built-in zoom stays on for pinch gestures, while on API 11 and up the
            // display-controls call above keeps the buttons hidden.
            webSettings.setBuiltInZoomControls(true); // 设置显示缩放按钮
            webSettings.setSupportZoom(true); // 支持缩放
            //允许加载网络图片
            webSettings.setBlockNetworkImage(false);
            //开启插件支持
            webSettings.setPluginState(WebSettings.PluginState.ON);
            // 开启 DOM storage API 功能
            webSettings.setDomStorageEnabled(true);
            // 开启 database storage API 功能
            webSettings.setDatabaseEnabled(true);
            //禁止访问本地文件
            webSettings.setAllowFileAccess(false);
            //默认字体大小
            webSettings.setDefaultFontSize(16);
            //允许js自动打开窗口
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            //自动加载图片
            webSettings.setLoadsImagesAutomatically(true);
            //媒体播放无需用户手势
            if (Build.VERSION.SDK_INT > 16) {
                // The condition means API 17 and up, where the platform
                // setMediaPlaybackRequiresUserGesture exists.
                webSettings.setMediaPlaybackRequiresUserGesture(false);
            }
        }
    }


    /**
     * Looks up mZoomButtonsController on the X5 WebView class and sets it to a new controller
     * whose zoom controls are GONE. If the field is missing or cannot be set, the exception is
     * only logged and the view keeps its buttons.
     */
    private static void setZoomControlGone(View view) {
        Field field;
        try {
            field = WebView.class.getDeclaredField("mZoomButtonsController");
            field.setAccessible(true);

            ZoomButtonsController mZoomButtonsController = new ZoomButtonsController(view);
            mZoomButtonsController.getZoomControls().setVisibility(View.GONE);
            try {
                field.set(view, mZoomButtonsController);
            } catch (IllegalArgumentException | IllegalAccessException e) {
                e.printStackTrace();
            }
        } catch (SecurityException | NoSuchFieldException e) {
            e.printStackTrace();
        }
    }
}
