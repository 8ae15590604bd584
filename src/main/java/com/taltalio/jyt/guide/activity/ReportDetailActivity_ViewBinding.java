/*
 * Butter Knife binder that fills the activity's list, PDF and web view fields from its layout by
 * id and clears them again on unbind. The one-argument constructor searches the window's decor
 * view, so it must run after the content view is set; a missing view or a wrong type makes
 * findRequiredViewAsType throw, naming the quoted field.
 */
package com.taltalio.jyt.guide.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.taltalio.jyt.R;
import com.taltalio.jyt.customView.CustomX5WebView;

public class ReportDetailActivity_ViewBinding implements Unbinder {
    private ReportDetailActivity target;

    public ReportDetailActivity_ViewBinding(ReportDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ReportDetailActivity_ViewBinding(ReportDetailActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.report_detail_list, "field 'mRecyclerView'", RecyclerView.class);
        target.mPdfView = Utils.findRequiredViewAsType(source, R.id.report_detail_pdf, "field 'mPdfView'", PDFView.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.report_detial_webView, "field 'mWebView'", CustomX5WebView.class);

    }

    @Override
    public void unbind() {
        ReportDetailActivity target = this.target;
        // Bindings can be cleared only once; the first call nulls target, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mPdfView = null;
        target.mWebView = null;

    }
}
