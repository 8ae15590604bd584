/*
 * Hands web-page file-picker requests to a listener supplied by the host, and grants location
 * prompts without asking the user. Both file-chooser overrides only pass the callback on. The
 * listener has to deliver the chosen file URIs back through that callback.
 */
package com.taltalio.jyt.js;

import android.net.Uri;

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.lorvivan.ehui.ui.safeWebview.CustomChromeClient;

public class ExtendChromeClient extends CustomChromeClient {

    private WebFileChooserListener mWebFileChooserListener;

    public ExtendChromeClient(WebFileChooserListener webFileChooserListener, String jsInterfaceName, Class jsInterfaceCls) {
        super(jsInterfaceName, jsInterfaceCls);
        mWebFileChooserListener = webFileChooserListener;
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> valueCallback, String s, String s1) {
        if (mWebFileChooserListener != null) {
            mWebFileChooserListener.openFileChooser(valueCallback);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        if (mWebFileChooserListener != null) {
            mWebFileChooserListener.onShowFileChooser(filePathCallback);
        }
        // Returns true whether or not a listener is set.
        return true;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
        callback.invoke(origin, true, true);  // 注意个函数，第二个参数就是是否同意定位权限，第三个是是否希望内核记住
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    /**
     * Implemented by the host, which launches a picker and passes the result back through the
     * callback it receives.
     */
    public interface WebFileChooserListener {
        void openFileChooser(ValueCallback<Uri> callback);

        void onShowFileChooser(ValueCallback<Uri[]> filePathCallback);
    }
}
