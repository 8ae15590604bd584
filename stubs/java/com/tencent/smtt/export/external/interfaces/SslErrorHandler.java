// Stand-in for Tencent X5 WebView (com.tencent.smtt.export.external.interfaces.SslErrorHandler): the answer to a
// certificate error, handed on to android.webkit.SslErrorHandler.
package com.tencent.smtt.export.external.interfaces;

public interface SslErrorHandler {

    void proceed();

    void cancel();
}
