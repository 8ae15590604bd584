/*
 * A bottom-sheet dialog that lets the user switch between two sex codes and pick an age from a
 * wheel, then posts the choice as a SelectSexAndAgeEvent on the default EventBus. onCreateDialog
 * reads the initial values and the two age lists from the arguments bundle, wires the views, and
 * keeps the current choice in fields that the listeners update. onStart expands the sheet using
 * the behavior that onCreateDialog stored, so it relies on onCreateDialog running first. close
 * hides the sheet, and onDestroy detaches the reused root view from its parent.
 */
package com.taltalio.smartguidance.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.pl.wheelview.WheelView;
import com.taltalio.smartguidance.R;
import com.taltalio.smartguidance.event.SelectSexAndAgeEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class SelectSexAndAgeDialogFragment extends BottomSheetDialogFragment {
    private ImageView ivClose;
    private ImageView ivSex;
    private WheelView wvAge;
    private Button btnConfirm;
    /**
     * Inflated only when null, so a fragment instance reuses the same view tree; onDestroy removes
     * it from its container so it can be attached again.
     */
    protected View rootView;
    protected Context mContext;
    private BottomSheetBehavior mBehavior;
    private ArrayList<String> mAgeList = new ArrayList<>();
    private ArrayList<String> mAgeDisplayList = new ArrayList<>();
    /**
     * "1" pairs with the male icon and "2" with the female one; any other value leaves the icon
     * unset and makes taps on it do nothing.
     */
    private String mSelectedSex = "1";
    private String mSelectedAge;
    private String mSelectedAgeDisplay;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The arguments must be present, since every key below is read from this bundle without a
        // null check.
        Bundle bundle = getArguments();
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        if (rootView == null) {
            rootView = View.inflate(mContext, R.layout.guidance_dialog_select_gender_and_age, null);
        }

        ivClose = rootView.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        // This replaces the field default "1"; a missing key yields null, so neither icon branch
        // runs.
        mSelectedSex = bundle.getString("selectedSex");
        ivSex = rootView.findViewById(R.id.iv_sex);
        if (TextUtils.equals("1", mSelectedSex)) {
            ivSex.setImageResource(R.drawable.guidance_icon_gender_male);
        } else if (TextUtils.equals("2", mSelectedSex)) {
            ivSex.setImageResource(R.drawable.guidance_icon_gender_female);
        }
        ivSex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips "1" to "2" or "2" to "1" and swaps the icon to match.
                if (TextUtils.equals("1", mSelectedSex)) {
                    ivSex.setImageResource(R.drawable.guidance_icon_gender_female);
                    mSelectedSex = "2";
                } else if (TextUtils.equals("2", mSelectedSex)) {
                    ivSex.setImageResource(R.drawable.guidance_icon_gender_male);
                    mSelectedSex = "1";
                }
            }
        });

        wvAge = rootView.findViewById(R.id.wv_age);
        // The two lists are matched by index, so both must be present with the same length and
        // order. An empty ageList makes get throw.
        mAgeList.clear();
        mAgeList.addAll(bundle.getStringArrayList("ageList"));
        mAgeDisplayList.clear();
        mAgeDisplayList.addAll(bundle.getStringArrayList("ageDisplayList"));
        mSelectedAgeDisplay = bundle.getString("selectedAgeDisplay");
        wvAge.setData(mAgeDisplayList);
        // Falls back to the first entry when the display text is absent from the list, e.g.
        // selectedAgeDisplay "x" with list ["a","b"] gives indexOf -1, so position 0 and age code
        // mAgeList.get(0).
        int position = mAgeDisplayList.indexOf(mSelectedAgeDisplay) >= 0 ? mAgeDisplayList.indexOf(mSelectedAgeDisplay) : 0;
        mSelectedAge = mAgeList.get(position);
        if (position != -1) {
            //设置默认选中的项
            wvAge.setDefault(position);
        }

        wvAge.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                mSelectedAgeDisplay = text;
                // The wheel index picks from the code list, keeping the code aligned with the
                // shown text only while both lists share order.
                mSelectedAge = mAgeList.get(id);
            }

            @Override
            public void selecting(int id, String text) {
            }
         });

        btnConfirm = rootView.findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the sheet, then posts the values held in the fields at tap time, which
                // reflect only completed wheel selections.
                close();
                EventBus.getDefault().post(new SelectSexAndAgeEvent(mSelectedSex, mSelectedAge, mSelectedAgeDisplay));
            }
        });

        dialog.setContentView(rootView);
        // The behavior is taken from the container the dialog placed rootView into, so this must
        // follow setContentView.
        mBehavior = BottomSheetBehavior.from((View) rootView.getParent());
        // Hideable is needed for the STATE_HIDDEN request in close to take effect.
        mBehavior.setHideable(true);
        ((View) rootView.getParent()).setBackgroundColor(0);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        //设置默认展开
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((ViewGroup) rootView.getParent()).removeView(rootView);
    }

    /**
     * Does nothing if called before onCreateDialog has set mBehavior.
     */
    public void close() {
        if (mBehavior != null) {
            mBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
    }

}
