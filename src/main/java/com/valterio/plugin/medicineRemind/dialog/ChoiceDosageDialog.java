/*
 * Bottom sheet for picking one dose from three wheels: whole number, decimal and unit. getInstance
 * puts a copy of the unit list into the fragment arguments, and onInitialization fills the wheels
 * with 1–9, .0–.9 and those units. The confirm button reads the three current indexes back into
 * one string for the listener set with setSelectListener.
 */
package com.valterio.plugin.medicineRemind.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.lorvivan.ehui.ui.dialog.BaseDialogFragment;
import com.valterio.plugin.medicineRemind.R;
import com.valterio.plugin.medicineRemind.widget.wheelView.ArrayWheelAdapter;
import com.valterio.plugin.medicineRemind.widget.wheelView.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择每次剂量的底部弹框：整数位（1-9）、小数位（.0-.9）和单位三个滚轮，确定后回传如 "1.5 片"、"2 粒"
 * （数字与单位间一个空格，小数位为 .0 时不写）
 */
public class ChoiceDosageDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Argument key under which getInstance stores the units and onInitialization reads them back.
     */
    private static final String KEY_UNITS = "units";

    private WheelView mFullNumWheel;
    private WheelView mDecimalWheel;
    private WheelView mUnitWheel;
    private List<String> mFullNums;
    private List<String> mDecimals;
    private List<String> mUnits;
    private SelectListener mSelectListener;

    public static ChoiceDosageDialog getInstance(List<String> units) {
        ChoiceDosageDialog dialog = new ChoiceDosageDialog();
        Bundle bundle = new Bundle();
        // Stored as an ArrayList copy because Bundle takes string lists only as ArrayList.
        bundle.putStringArrayList(KEY_UNITS, new ArrayList<>(units));
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected Builder build(Builder builder) {
        return builder.setView(R.layout.medicine_dialog_choice_dosage).setGravity(Gravity.BOTTOM);
    }

    @Override
    protected void onInitialization(View contentView, Bundle savedInstanceState) {
        mUnits = getArguments().getStringArrayList(KEY_UNITS);
        mFullNums = new ArrayList<>();
        // The whole part runs from 1 to 9 with index 0 being "1", so the smallest dose is 1 and
        // the largest 9.9.
        for (int i = 1; i < 10; i++) {
            mFullNums.add(String.valueOf(i));
        }
        mDecimals = new ArrayList<>();
        // The decimal labels carry their own dot so they can be appended as they are.
        for (int i = 0; i < 10; i++) {
            mDecimals.add("." + i);
        }
        mFullNumWheel = contentView.findViewById(R.id.wv_dosage_full_num);
        mDecimalWheel = contentView.findViewById(R.id.wv_dosage_decimal);
        mUnitWheel = contentView.findViewById(R.id.wv_dosage_unit);
        // All three wheels stop at their ends instead of wrapping around.
        mFullNumWheel.setCyclic(false);
        mDecimalWheel.setCyclic(false);
        mUnitWheel.setCyclic(false);
        mFullNumWheel.setAdapter(new ArrayWheelAdapter<>(mFullNums));
        mDecimalWheel.setAdapter(new ArrayWheelAdapter<>(mDecimals));
        mUnitWheel.setAdapter(new ArrayWheelAdapter<>(mUnits));
        contentView.findViewById(R.id.tv_dosage_cancel).setOnClickListener(this);
        contentView.findViewById(R.id.tv_dosage_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dismissed before the result is built; cancel and confirm both close the dialog, but only
        // confirm reports.
        dismissAllowingStateLoss();
        if (v.getId() == R.id.tv_dosage_confirm && mSelectListener != null) {
            String decimal = mDecimals.get(mDecimalWheel.getCurrentItem());
            StringBuilder dosage = new StringBuilder(mFullNums.get(mFullNumWheel.getCurrentItem()));
            // Example: indexes 0 and 5 with unit "片" give "1" + ".5" + " 片" = "1.5 片"; decimal
            // index 0 gives "2 粒" with no ".0".
            if (!".0".equals(decimal)) {
                dosage.append(decimal);
            }
            // With no units the result is only the number, e.g. "3.5".
            if (mUnits != null && !mUnits.isEmpty()) {
                dosage.append(' ').append(mUnits.get(mUnitWheel.getCurrentItem()));
            }
            mSelectListener.onSelected(dosage.toString());
        }
    }

    /**
     * 监听只存在字段里，需在 getInstance 之后、show 之前设置
     */
    public ChoiceDosageDialog setSelectListener(SelectListener selectListener) {
        mSelectListener = selectListener;
        return this;
    }

    public interface SelectListener {
        void onSelected(String response);
    }
}
