// Stand-in for android-pdf-viewer (com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener): a document that
// was opened, with its number of pages.
package com.github.barteksc.pdfviewer.listener;

public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
