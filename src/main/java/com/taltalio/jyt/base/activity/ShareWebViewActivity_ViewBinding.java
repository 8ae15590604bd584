/*
 * ButterKnife view binder for ShareWebViewActivity: it looks up the PDF view by id under the given
 * root, or under the window's decor view by default, and assigns it to mPDFView. unbind clears
 * that field again.
 */
package com.taltalio.jyt.base.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.taltalio.jyt.R;

public class ShareWebViewActivity_ViewBinding implements Unbinder {
  private ShareWebViewActivity target;

  @UiThread
  public ShareWebViewActivity_ViewBinding(ShareWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareWebViewActivity_ViewBinding(ShareWebViewActivity target, View source) {
    this.target = target;

    target.mPDFView = Utils.findRequiredViewAsType(source, R.id.pdf_view, "field 'mPDFView'", PDFView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareWebViewActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPDFView = null;
  }
}
