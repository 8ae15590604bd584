/*
 * Shows a bottom sheet with a non-cyclic wheel of strings passed in through the fragment
 * arguments, and reports the string the user confirms. getInstance stores the list in the
 * arguments, onInitialization reads it back and feeds it to the wheel, and the confirm button
 * dismisses the dialog and hands the wheel's current string to the SelectListener set through
 * setSelectListener. It reuses the patient-choice layout, so the add-temporary-patient button is
 * also wired and opens TemporaryPatientDialog; the radio-group and item-selection callbacks do
 * nothing.
 */
package com.module.appointment.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.module.appointment.R;
import com.module.appointment.listener.SelectListener;
import com.module.appointment.widget.wheel.ArrayWheelAdapter;
import com.module.appointment.widget.wheel.OnItemSelectedListener;
import com.module.appointment.widget.wheel.WheelView;
import com.lorvivan.ehui.ui.dialog.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 医院基础科室列表选择（挂号专用）
 */
public class ChoiceDeptByRegisterDialog extends BaseDialogFragment implements View.OnClickListener, OnItemSelectedListener, RadioGroup.OnCheckedChangeListener {
    private WheelView mWheelView;
    private SelectListener mSelectListener;
    /**
     * Read back from the arguments every time the view is built, so it survives fragment
     * recreation; the wheel's index maps directly into this list.
     */
    private ArrayList<String> datas;
    private static final String KEY_PATIENT = "patients";

    @Override
    protected Builder build(Builder builder) {

        // Occupies a 0.75 height scale and is anchored to the bottom of the screen.
        return builder.setView(R.layout.appointment_common_choice_dialog)
                .heightScale(0.75f)
                .setGravity(Gravity.BOTTOM);
    }



    @Override
    protected void onInitialization(View dialogContent, Bundle savedInstanceState) {
        datas = getArguments().getStringArrayList(KEY_PATIENT);
        mWheelView = (WheelView) dialogContent.findViewById(R.id.wl_patient_summary);
        ((TextView) dialogContent.findViewById(R.id.common_choice_title)).setText("请选择时间");
        RadioGroup choiceLayout = (RadioGroup) dialogContent.findViewById(R.id.rg_patient_choice_layout);
        choiceLayout.setOnCheckedChangeListener(this);
        dialogContent.findViewById(R.id.iv_source_num_red_cancel).setOnClickListener(this);
        dialogContent.findViewById(R.id.btn_source_num_confirm).setOnClickListener(this);
        dialogContent.findViewById(R.id.iv_patient_add_temporary).setOnClickListener(this);
        mWheelView.setCyclic(false);
        mWheelView.setAdapter(new ArrayWheelAdapter(datas));
        mWheelView.setOnItemSelectedListener(this);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Confirm dismisses first, then passes the entry at the wheel's current index: index 2 of
        // ["A","B","C"] sends "C". With no listener set, the choice is dropped.
        if (viewId == R.id.btn_source_num_confirm) {
            dismiss();
            if (mSelectListener != null) {
                mSelectListener.onSelected(datas.get(
                        mWheelView.getCurrentItem()
                ));
            }
        } else if (viewId == R.id.iv_source_num_red_cancel) {
            dismiss();
        } else if (viewId == R.id.iv_patient_add_temporary) {
            new TemporaryPatientDialog().show(getActivity());
        }
    }

    @Override
    public void onItemSelected(int index) {

    }

    /**
     * @param patients 可选项列表
     */
    public static ChoiceDeptByRegisterDialog getInstance(List<String> patients) {
        ChoiceDeptByRegisterDialog dialog = new ChoiceDeptByRegisterDialog();
        Bundle bundle = new Bundle();
        // The raw cast requires callers to pass an ArrayList; any other List implementation fails
        // here with ClassCastException.
        bundle.putStringArrayList(KEY_PATIENT, (ArrayList) patients);
        dialog.setArguments(bundle);
        return dialog;
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
    }

    /**
     * Returns this so it can be chained after getInstance. Set it before showing the dialog,
     * because it is not stored in the arguments and is cleared in onDestroyView.
     */
    public ChoiceDeptByRegisterDialog setSelectListener(SelectListener selectListener) {
        mSelectListener = selectListener;
        return this;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the listener so the dialog keeps no reference to the caller once its view is gone.
        mSelectListener = null;
    }



}
