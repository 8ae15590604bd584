/*
 * A bottom dialog fragment shows a titled wheel of strings, one of which the user confirms.
 * getInstance packs the list and title into the fragment arguments. onInitialization reads them
 * back, binds the wheel to an ArrayWheelAdapter over the same list and wires the buttons.
 * Confirming dismisses and passes the wheel's current string to the SelectListener, while cancel
 * only dismisses.
 */
package com.taltalio.jyt.weight.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.module.appointment.listener.SelectListener;
import com.module.appointment.widget.wheel.ArrayWheelAdapter;
import com.module.appointment.widget.wheel.OnItemSelectedListener;
import com.module.appointment.widget.wheel.WheelView;
import com.lorvivan.ehui.ui.dialog.BaseDialogFragment;
import com.taltalio.jyt.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 弹框
 */

public class SiCardDialog extends BaseDialogFragment implements View.OnClickListener, OnItemSelectedListener {

    /**
     * Argument keys shared by getInstance and onInitialization.
     */
    private static final String KEY_SI_CARD = "siCard";
    private static final String KEY_DIALOG_TITLE = "title";
    private ArrayList<String> datas;
    private WheelView mWheelView;
    private SelectListener mSelectListener;

    public SiCardDialog() {
    }


    @Override
    protected void onInitialization(View view, Bundle savedInstanceState) {

        // Arguments must have been set, as getInstance does; the no-arg constructor alone leaves
        // them absent.
        datas = getArguments().getStringArrayList(KEY_SI_CARD);
        String title = getArguments().getString(KEY_DIALOG_TITLE);

        // 初始化控件
        mWheelView = view.findViewById(R.id.wl_patient_summary);
        TextView mTitle = view.findViewById(R.id.common_choice_title);
        mTitle.setText(title);
        view.findViewById(R.id.iv_source_num_red_cancel).setOnClickListener(this);
        view.findViewById(R.id.btn_source_num_confirm).setOnClickListener(this);
        view.findViewById(R.id.iv_patient_add_temporary).setOnClickListener(this);


        mWheelView.setCyclic(false);
        // 适配器
        ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<>(datas);
        mWheelView.setAdapter(adapter);
        mWheelView.setOnItemSelectedListener(this);
    }

    @Override
    protected Builder build(Builder builder) {
        // Passes the layout, a 0.75 height scale and bottom gravity to the base class builder.
        return builder.setView(R.layout.appointment_common_choice_dialog).heightScale(0.75f).setGravity(Gravity.BOTTOM);
    }


    /**
     * Factory that stores the data as fragment arguments, which survive fragment recreation.
     * siCards must be an ArrayList, because the cast fails otherwise.
     */
    public static SiCardDialog getInstance(List<String> siCards, String title){
        SiCardDialog sourceNumDialog=new SiCardDialog();
        Bundle bundle=new Bundle();
        bundle.putStringArrayList(KEY_SI_CARD, (ArrayList<String>) siCards);
        bundle.putString(KEY_DIALOG_TITLE,title);
        sourceNumDialog.setArguments(bundle);
        return sourceNumDialog;
    }


    @Override
    public void onItemSelected(int index) {

    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Dismisses before reporting; the value is the entry at the wheel's current index.
        if (i == R.id.btn_source_num_confirm) {
            dismiss();
            if (mSelectListener != null) {
                mSelectListener.onSelected(datas.get(mWheelView.getCurrentItem()));
            }

        } else if (i == R.id.iv_source_num_red_cancel) {
            dismiss();
        }
    }

    /**
     * Returns this so it can be chained after getInstance.
     */
    public SiCardDialog setSelectListener(SelectListener listener) {
        mSelectListener = listener;
        return this;
    }

}
