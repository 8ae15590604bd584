/*
 * Presents a bottom sheet, three quarters of the screen tall, where the user picks one family
 * member from a non-cyclic wheel. getInstance parcels the member list into the arguments.
 * onInitialization turns each member into a display label, in list order, and fills the wheel with
 * the labels. Confirm dismisses the sheet and passes the wheel's current index to the listener set
 * through setOnItemSelectListener, so the caller maps that index back into its own list.
 */
package com.valterio.plugin.familyDoctor.dialog;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.lorvivan.ehui.ui.dialog.BaseDialogFragment;
import com.lorvivan.ehui.utils.StringUtils;
import com.valterio.plugin.familyDoctor.R;
import com.valterio.plugin.familyDoctor.entity.FamilyMembersEntity;
import com.valterio.plugin.familyDoctor.wheel.ArrayWheelAdapter;
import com.valterio.plugin.familyDoctor.wheel.OnItemSelectedListener;
import com.valterio.plugin.familyDoctor.wheel.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：查询家庭成员弹框
 */
public class FamilyMemberSummaryDialog extends BaseDialogFragment implements View.OnClickListener, OnItemSelectedListener {

    private WheelView mWheelView;

    private TextView mTitle;
    /**
     * This key is not final, but getInstance and onInitialization both read it, so they agree as
     * long as it is not reassigned between the two calls.
     */
    private static String KEY_FAMILY_MEMBERS_SUMMARY = "familyMembersParam";
    private ArrayList<FamilyMembersEntity.FamilyMember> mfamilyMembersFamilyMembers;
    private OnItemSelectListener onItemSelectListener;

    @Override
    protected void onInitialization(View contentView, Bundle savedInstanceState) {
        mfamilyMembersFamilyMembers = getArguments().getParcelableArrayList(KEY_FAMILY_MEMBERS_SUMMARY);
        mTitle = contentView.findViewById(R.id.tv_summary_title);
        mWheelView = contentView.findViewById(R.id.wl_summary_choice);
        mWheelView.setCyclic(false);
        mTitle.setText("家人列表");
        contentView.findViewById(R.id.iv_summary_cannel).setOnClickListener(this);
        contentView.findViewById(R.id.btn_ummary_confirm).setOnClickListener(this);
        // With a null or empty list no adapter is set, and the wheel is shown without entries.
        if (mfamilyMembersFamilyMembers != null && mfamilyMembersFamilyMembers.size() > 0) {
            List<String> listTeamName = new ArrayList<>();
            for (FamilyMembersEntity.FamilyMember familyMember : mfamilyMembersFamilyMembers) {
               // Each label combines the member's medical-card name with the honorific through
               // StringUtils.formatStr. Every member must therefore carry a medical-card object,
               // or this line fails.
               String userName =  StringUtils.formatStr(familyMember.getMedicalCardDTO().getName(),familyMember.getHonorific());
                listTeamName.add(userName);
            }
            mWheelView.setAdapter(new ArrayWheelAdapter<>(listTeamName));
        }
        mWheelView.setOnItemSelectedListener(this);
    }

    @Override
    public Builder build(Builder builder) {
        return builder.heightScale(0.75f).setGravity(Gravity.BOTTOM).setView(R.layout.family_doctor_dialog_common_summary);
    }

    @Override
    public void onClick(View v) {
        // Both the close icon and confirm dismiss the sheet. Only confirm then reports the current
        // wheel index, for example 2 for the third member's label.
        int id = v.getId();
        dismiss();
        if (id == R.id.btn_ummary_confirm) {
            if (onItemSelectListener != null && mWheelView != null) {
                onItemSelectListener.onItemSelect(mWheelView.getCurrentItem());
            }
        }
    }

    /**
     * Left empty because the selection is read from the wheel only when confirm is pressed.
     */
    @Override
    public void onItemSelected(int index) {

    }

    public interface OnItemSelectListener {
        void onItemSelect(int position);
    }

    /**
     * Returns this so the call can be chained after getInstance. Without a listener, confirm just
     * closes the sheet.
     */
    public FamilyMemberSummaryDialog setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
        this.onItemSelectListener = onItemSelectListener;
        return this;
    }


    /**
     * The cast requires the caller to pass an ArrayList whose elements are Parcelable; any other
     * List type fails here with a ClassCastException.
     */
    public static FamilyMemberSummaryDialog getInstance(List<FamilyMembersEntity.FamilyMember> familyMembersFamilyMember) {
        FamilyMemberSummaryDialog familyMemberSummaryDialog = new FamilyMemberSummaryDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(KEY_FAMILY_MEMBERS_SUMMARY, (ArrayList<? extends Parcelable>) familyMembersFamilyMember);
        familyMemberSummaryDialog.setArguments(bundle);
        return familyMemberSummaryDialog;
    }
}
