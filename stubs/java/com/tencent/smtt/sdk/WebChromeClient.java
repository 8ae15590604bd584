// Stand-in for Tencent X5 WebView (com.tencent.smtt.sdk.WebChromeClient): browser-side callbacks of a WebView
// (progress, title, console, location, file choosing). The WebView stand-in calls these from the
// android.webkit.WebChromeClient of its system WebView.
package com.tencent.smtt.sdk;

import android.net.Uri;

import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;

public class WebChromeClient {

    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }

    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return false;
    }

    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
    }

    /** File choosing of old engines; android.webkit never calls it, onShowFileChooser takes its place. */
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
    }

    /** Returns true when the app will answer filePathCallback itself. */
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        return false;
    }

    /** What the page's <input type=file> asks for. */
    public abstract static class FileChooserParams {
    }
}
