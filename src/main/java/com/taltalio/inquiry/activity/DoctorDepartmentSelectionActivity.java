/*
 * Displays the department selection layout through the base activity's onCreate and adds no other
 * behavior or state of its own.
 */
package com.taltalio.inquiry.activity;

import android.os.Bundle;

import com.taltalio.inquiry.R;
import com.taltalio.inquiry.task.BaseActivity;

public class DoctorDepartmentSelectionActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_department_selection);
    }
}
