/*
 * Connects an OutPatientRecordActivity to its layout by looking up three views by id and storing
 * them in the activity's fields, then clears those fields again on unbind.
 */
package com.taltalio.jyt.guide.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.jyt.R;
import com.taltalio.jyt.weight.scrollview.RecyclerViewWithRefresh;

public class OutPatientRecordActivity_ViewBinding implements Unbinder {
    private OutPatientRecordActivity target;

    public OutPatientRecordActivity_ViewBinding(OutPatientRecordActivity target) {
        // The window's decor view is the search root, so the ids are looked up across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public OutPatientRecordActivity_ViewBinding(OutPatientRecordActivity target, View source) {
        this.target = target;

        // Each lookup fails at bind time if the id is absent or the view has another type, instead
        // of leaving a null field.
        target.mRecordUserName = Utils.findRequiredViewAsType(source, R.id.out_patient_record_username, "field 'mRecordUserName'", TextView.class);
        target.mRecordUser = Utils.findRequiredViewAsType(source, R.id.out_patient_record_user, "field 'mRecordUser'", LinearLayout.class);
        target.mRecyclerViewWithRefresh = Utils.findRequiredViewAsType(source, R.id.out_patient_record_list, "field 'mRecyclerViewWithRefresh'", RecyclerViewWithRefresh.class);
    }

    @Override
    public void unbind() {
        OutPatientRecordActivity target = this.target;
        // Unbinding works once: target is nulled first, so a second call throws instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecordUserName = null;
        target.mRecordUser = null;
        target.mRecyclerViewWithRefresh = null;
    }
}
