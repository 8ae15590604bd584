package com.lorvivan.ehui.ui.safeWebview;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * X5 web view with the settings the app's pages need (scripts, DOM storage, UTF-8, pages fitted to
 * the width) and with file-URL pages kept from reading other files.
 */
public class CustomX5WebView extends WebView {

    public CustomX5WebView(Context context) {
        super(context);
        initSettings();
    }

    public CustomX5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings();
    }

    public CustomX5WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSettings();
    }

    private void initSettings() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
    }
}
