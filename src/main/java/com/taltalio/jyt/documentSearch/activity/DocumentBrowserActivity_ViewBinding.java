/*
 * Binds DocumentBrowserActivity's PDF viewer and download button fields to their layout views by
 * id, and sets them back to null on unbind.
 */
package com.taltalio.jyt.documentSearch.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.taltalio.jyt.R;

public class DocumentBrowserActivity_ViewBinding implements Unbinder {
  private DocumentBrowserActivity target;

  public DocumentBrowserActivity_ViewBinding(DocumentBrowserActivity target) {
    // Without an explicit root, the views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public DocumentBrowserActivity_ViewBinding(DocumentBrowserActivity target, View source) {
    this.target = target;

    // The lookup fails if the view is missing or has another type, and names the field in its
    // error message.
    target.mPdfView = Utils.findRequiredViewAsType(source, R.id.pdf_reader_view, "field 'mPdfView'", PDFView.class);
    target.downloadbtn = Utils.findRequiredViewAsType(source, R.id.pdf_download_btn, "field 'downloadbtn'", Button.class);
  }

  @Override
  public void unbind() {
    DocumentBrowserActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPdfView = null;
    target.downloadbtn = null;
  }
}
