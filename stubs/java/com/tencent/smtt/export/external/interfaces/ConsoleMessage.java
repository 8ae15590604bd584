// Stand-in for Tencent X5 WebView (com.tencent.smtt.export.external.interfaces.ConsoleMessage): a page's console
// line, read from android.webkit.ConsoleMessage.
package com.tencent.smtt.export.external.interfaces;

public interface ConsoleMessage {

    String message();

    String sourceId();

    int lineNumber();
}
