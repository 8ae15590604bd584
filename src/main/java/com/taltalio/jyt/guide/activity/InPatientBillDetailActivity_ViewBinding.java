/*
 * Binds the activity's three view fields by id from a root view and clears them again on unbind.
 */
package com.taltalio.jyt.guide.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.taltalio.jyt.R;

public class InPatientBillDetailActivity_ViewBinding implements Unbinder {
    private InPatientBillDetailActivity target;

    public InPatientBillDetailActivity_ViewBinding(InPatientBillDetailActivity target) {
        // The decor view is the root, so the ids are searched across the whole window.
        this(target, target.getWindow().getDecorView());
    }

    public InPatientBillDetailActivity_ViewBinding(InPatientBillDetailActivity target, View source) {
        this.target = target;

        // A missing id or a view of the wrong type makes the lookup throw, naming the field in the
        // message.
        target.mPdfView = Utils.findRequiredViewAsType(source, R.id.in_patient_patient_bill_detail_pdf, "field 'mPdfView'", PDFView.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.in_patient_patient_bill_detail_list, "field 'mListView'", ListView.class);
        target.mContentView = Utils.findRequiredViewAsType(source, R.id.fl_content_view_layout, "field 'mContentView'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        InPatientBillDetailActivity target = this.target;
        // Unbinding twice throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPdfView = null;
        target.mListView = null;
        target.mContentView = null;

    }
}
