/*
 * Shows a bottom sheet whose non-cyclic wheel lists patient names, optionally preselects one, and
 * reports the name the user confirms. getInstance puts the names in the arguments,
 * setSelectedIndex and setSelectListener are chained before showing, and onInitialization fills
 * the wheel and applies the index if it is in range. Confirm dismisses the dialog and passes the
 * wheel's current name to the listener, cancel only dismisses, and the add button opens
 * TemporaryPatientDialog.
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

public class ChoicePatientDialog extends BaseDialogFragment implements View.OnClickListener, OnItemSelectedListener {
    private WheelView mWheelView;
    private SelectListener mSelectListener;
    /**
     * Restored from the arguments in onInitialization; the wheel's current index selects from this
     * list on confirm.
     */
    private ArrayList<String> datas;
    private static final String KEY_PATIENT = "patients";

    @Override
    protected Builder build(Builder builder) {

        return builder.setView(R.layout.appointment_common_choice_dialog)
                .heightScale(0.75f)
                .setGravity(Gravity.BOTTOM);
    }

    @Override
    protected void onInitialization(View dialogContent, Bundle savedInstanceState) {
        datas = getArguments().getStringArrayList(KEY_PATIENT);
        mWheelView = (WheelView) dialogContent.findViewById(R.id.wl_patient_summary);
        ((TextView) dialogContent.findViewById(R.id.common_choice_title)).setText("请选择就诊人");
        RadioGroup choiceLayout = (RadioGroup) dialogContent.findViewById(R.id.rg_patient_choice_layout);
        dialogContent.findViewById(R.id.iv_source_num_red_cancel).setOnClickListener(this);
        dialogContent.findViewById(R.id.btn_source_num_confirm).setOnClickListener(this);
        dialogContent.findViewById(R.id.iv_patient_add_temporary).setOnClickListener(this);
        mWheelView.setCyclic(false);
        mWheelView.setAdapter(new ArrayWheelAdapter(datas));
        // An out-of-range preselection is ignored: index 5 with three names leaves the wheel where
        // the adapter put it. Because mSelectedIndex defaults to 0, a non-empty list preselects
        // its first name unless told otherwise.
        if(mSelectedIndex >= 0 && mSelectedIndex < datas.size()){
            mWheelView.setCurrentItem(mSelectedIndex);
        }
        mWheelView.setOnItemSelectedListener(this);

    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Dismisses before calling back with datas at the wheel's current index, for example index
        // 1 of ["Li","Wang"] sends "Wang".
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
     * @param patients 就诊人名称列表
     */
    public static ChoicePatientDialog getInstance(List<String> patients) {
        ChoicePatientDialog choicePatientDialog = new ChoicePatientDialog();
        Bundle bundle = new Bundle();
        // The raw cast means callers must pass an ArrayList; any other List type throws
        // ClassCastException here.
        bundle.putStringArrayList(KEY_PATIENT, (ArrayList) patients);
        choicePatientDialog.setArguments(bundle);
        return choicePatientDialog;
    }


    /**
     * Read only in onInitialization, so set it before the view is built. It is not stored in the
     * arguments, so a recreated fragment starts again at 0.
     */
    private int mSelectedIndex;

    public ChoicePatientDialog setSelectListener(SelectListener selectListener) {
        mSelectListener = selectListener;
        return this;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the listener once the view is destroyed so the caller is not retained.
        mSelectListener = null;
    }

    public ChoicePatientDialog setSelectedIndex(int index){
        mSelectedIndex = index;
        return this;
    }
}
