/*
 * Connects a PatientRecordActivity to its layout: four views are looked up by id into the
 * activity's fields, and clicks on the change-hospital view go to onChange through a debouncing
 * listener. unbind reverses both by clearing the fields and detaching the listener.
 */
package com.taltalio.jyt.guide.activity;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltalio.jyt.R;

public class PatientRecordActivity_ViewBinding implements Unbinder {
    private PatientRecordActivity target;

    /**
     * Kept so unbind can detach the click listener later.
     */
    private View changeHospView;

    public PatientRecordActivity_ViewBinding(PatientRecordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PatientRecordActivity_ViewBinding(final PatientRecordActivity target, View source) {
        this.target = target;

        target.mGroup = Utils.findRequiredViewAsType(source, R.id.record_select, "field 'mGroup'", RadioGroup.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.patient_record_name, "field 'mName'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.patient_record, "field 'mRecyclerView'", RecyclerView.class);
        target.mHosp = Utils.findRequiredViewAsType(source, R.id.patient_record_hosp, "field 'mHosp'", TextView.class);
        // Only presence is required here, not a type, since the view just receives a click
        // listener.
        View view = Utils.findRequiredView(source, R.id.patient_record_change_hosp, "method 'onChange'");
        changeHospView = view;
        // The debouncing listener lets rapid repeated taps reach onChange once rather than several
        // times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChange();
            }
        });
    }

    @Override
    public void unbind() {
        PatientRecordActivity target = this.target;
        // A second unbind throws, because target was already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGroup = null;
        target.mName = null;
        target.mRecyclerView = null;
        target.mHosp = null;

        // Detaching the listener stops the view from calling back into the released activity.
        changeHospView.setOnClickListener(null);
        changeHospView = null;
    }
}
