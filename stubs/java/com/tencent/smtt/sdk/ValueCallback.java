// Stand-in for Tencent X5 WebView (com.tencent.smtt.sdk.ValueCallback): a value handed back to the page, e.g. the
// files chosen for an <input type=file>.
package com.tencent.smtt.sdk;

public interface ValueCallback<T> extends android.webkit.ValueCallback<T> {

    @Override
    void onReceiveValue(T value);
}
