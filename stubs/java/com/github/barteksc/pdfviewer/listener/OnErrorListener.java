// Stand-in for android-pdf-viewer (com.github.barteksc.pdfviewer.listener.OnErrorListener): a document that could not
// be opened.
package com.github.barteksc.pdfviewer.listener;

public interface OnErrorListener {
    void onError(Throwable t);
}
