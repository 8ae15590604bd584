/*
 * Binds InPatientRecordActivity's four view fields by id, checking each against its expected type,
 * and clears them again on unbind. Each binding comes from Utils.findRequiredViewAsType, and
 * target is nulled on unbind, so a second call throws.
 */
package com.taltalio.jyt.guide.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.jyt.R;
import com.taltalio.jyt.weight.layout.PageStateView;
import com.taltalio.jyt.weight.scrollview.RecyclerViewWithRefresh;

public class InPatientRecordActivity_ViewBinding implements Unbinder {
    private InPatientRecordActivity target;

    /**
     * Without an explicit root, views are looked up under the activity window's decor view.
     */
    public InPatientRecordActivity_ViewBinding(InPatientRecordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public InPatientRecordActivity_ViewBinding(InPatientRecordActivity target, View source) {
        this.target = target;

        target.mRecordUser = Utils.findRequiredViewAsType(source, R.id.in_patient_record_user, "field 'mRecordUser'", LinearLayout.class);
        target.mRecordUserName = Utils.findRequiredViewAsType(source, R.id.in_patient_record_user_name, "field 'mRecordUserName'", TextView.class);
        target.mRecyclerViewWithRefresh = Utils.findRequiredViewAsType(source, R.id.in_patient_record_list, "field 'mRecyclerViewWithRefresh'", RecyclerViewWithRefresh.class);
        target.mPageState = Utils.findRequiredViewAsType(source, R.id.page_state, "field 'mPageState'", PageStateView.class);
    }

    @Override
    public void unbind() {
        InPatientRecordActivity target = this.target;
        // A second unbind fails here because target was already nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared before the views are released, so any later unbind call fails the
        // check above.
        this.target = null;

        target.mRecordUser = null;
        target.mRecordUserName = null;
        target.mRecyclerViewWithRefresh = null;
        target.mPageState = null;
    }
}
