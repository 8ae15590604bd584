package com.taltalio.jyt.customView;

import android.content.Context;
import android.util.AttributeSet;

import com.github.lzyzsd.jsbridge.BridgeWebView;

/**
 * The app's web view: an X5 web view with the JS bridge, so pages can call the handlers the app
 * registers (registerHandler) and the app can call the page's handlers (callHandler).
 */
public class CustomX5WebView extends BridgeWebView {

    public CustomX5WebView(Context context) {
        super(context);
    }

    public CustomX5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
