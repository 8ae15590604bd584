/*
 * Binds and releases the three views of OutPatientBillDetailActivity. The constructors look up
 * each view by id in the given root, which defaults to the window's decor view, and assign it to
 * the activity's fields; unbind sets those fields back to null. findRequiredViewAsType fails when
 * a view is missing or has the wrong type, and names the field in its message.
 */
package com.taltalio.jyt.guide.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.taltalio.jyt.R;

public class OutPatientBillDetailActivity_ViewBinding implements Unbinder {
    private OutPatientBillDetailActivity target;

    public OutPatientBillDetailActivity_ViewBinding(OutPatientBillDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OutPatientBillDetailActivity_ViewBinding(OutPatientBillDetailActivity target, View source) {
        this.target = target;

        target.mPdfView = Utils.findRequiredViewAsType(source, R.id.out_patient_patient_bill_detail_pdf, "field 'mPdfView'", PDFView.class);
        target.mOutBillDetailLayout = Utils.findRequiredViewAsType(source, R.id.fl_out_bill_detail_layout, "field 'mOutBillDetailLayout'", FrameLayout.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.out_patient_patient_bill_detail_list, "field 'mListView'", ListView.class);
    }

    @Override
    public void unbind() {
        OutPatientBillDetailActivity target = this.target;
        // A second unbind call throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPdfView = null;
        target.mOutBillDetailLayout = null;
        target.mListView = null;
    }
}
