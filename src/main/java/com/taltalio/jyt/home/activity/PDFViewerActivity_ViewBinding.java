/*
 * Binds PDFViewerActivity's single PDFView field by its layout id and nulls it again on unbind.
 * The lookup is required and type-checked. unbind can run only once; a second call throws
 * IllegalStateException.
 */
package com.taltalio.jyt.home.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.taltalio.jyt.R;

public class PDFViewerActivity_ViewBinding implements Unbinder {
  private PDFViewerActivity target;

  public PDFViewerActivity_ViewBinding(PDFViewerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PDFViewerActivity_ViewBinding(PDFViewerActivity target, View source) {
    this.target = target;

    target.mPdfView = Utils.findRequiredViewAsType(source, R.id.pdf_view, "field 'mPdfView'", PDFView.class);
  }

  @Override
  public void unbind() {
    PDFViewerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPdfView = null;
  }
}
