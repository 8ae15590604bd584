/*
 * Presents a bottom sheet, three quarters of the screen tall, with a non-cyclic wheel of team
 * names for choosing a signing team. getInstance stores a city and the team list in the arguments.
 * onInitialization reads them back and fills the wheel with team names in list order, so a wheel
 * index is also a list index. Confirm dismisses the sheet and opens the doctor summary screen for
 * the chosen team through AppManager.
 */
package com.valterio.plugin.familyDoctor.dialog;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.View;

import com.lorvivan.ehui.ui.dialog.BaseDialogFragment;
import com.lorvivan.ehui.ui.manager.AppManager;
import com.valterio.plugin.familyDoctor.R;
import com.valterio.plugin.familyDoctor.activity.DoctorSummaryActivity;
import com.valterio.plugin.familyDoctor.entity.CitySummaryEntity;
import com.valterio.plugin.familyDoctor.entity.TeamSummaryEntity;
import com.valterio.plugin.familyDoctor.wheel.ArrayWheelAdapter;
import com.valterio.plugin.familyDoctor.wheel.OnItemSelectedListener;
import com.valterio.plugin.familyDoctor.wheel.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：查询签约团队的弹框
 */
public class TeamSummaryDialog extends BaseDialogFragment implements View.OnClickListener, OnItemSelectedListener {

    private WheelView mWheelView;
    private static final String KEY_CITY_SUMMARY = "citySummaryParam";
    private static final String KEY_TEAM_SUMMARY = "teamSummaryParam";
    private CitySummaryEntity.CitySummary mCitySummaryParam;
    private ArrayList<TeamSummaryEntity.TeamSummary> mTeamSummaryTeamSummaries;


    @Override
    protected void onInitialization(View contentView, Bundle savedInstanceState) {
        mCitySummaryParam = (CitySummaryEntity.CitySummary) getArguments().getSerializable(KEY_CITY_SUMMARY);
        // A missing key reads back as null, which the guards below and in onClick check for.
        mTeamSummaryTeamSummaries = getArguments().getParcelableArrayList(KEY_TEAM_SUMMARY);
        mWheelView = contentView.findViewById(R.id.wl_summary_choice);
        mWheelView.setCyclic(false);
        contentView.findViewById(R.id.iv_summary_cannel).setOnClickListener(this);
        contentView.findViewById(R.id.btn_ummary_confirm).setOnClickListener(this);
        // When the list is null or empty, no adapter is set and the wheel shows nothing.
        if (mTeamSummaryTeamSummaries != null && mTeamSummaryTeamSummaries.size() > 0) {
            List<String> listTeamName = new ArrayList<>();
            for (TeamSummaryEntity.TeamSummary teamSummaryParam : mTeamSummaryTeamSummaries) {
                // Labels are added in list order, so the third label sits at wheel index 2 and
                // maps to the third team.
                listTeamName.add(teamSummaryParam.getTeamName());
            }
            mWheelView.setAdapter(new ArrayWheelAdapter<>(listTeamName));
        }
        mWheelView.setOnItemSelectedListener(this);
    }

    @Override
    public Builder build(Builder builder) {
        // Uses the same summary layout and bottom placement as the family-member picker.
        return builder.heightScale(0.75f).setGravity(Gravity.BOTTOM).setView(R.layout.family_doctor_dialog_common_summary);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The sheet closes on either button before any action runs; cancel does nothing further.
        dismiss();
        if (id == R.id.iv_summary_cannel) {
        } else if (id == R.id.btn_ummary_confirm && mTeamSummaryTeamSummaries != null && !mTeamSummaryTeamSummaries.isEmpty()) {
            // Confirm indexes the team list by the wheel position, so it does nothing when
            // getInstance received a null or empty list.
            AppManager.getInstance().startActivity(this.getActivity(), DoctorSummaryActivity.getIntent(mTeamSummaryTeamSummaries.get(mWheelView.getCurrentItem())));
        }
    }

    /**
     * Left empty because the chosen team is read from the wheel only when confirm is pressed.
     */
    @Override
    public void onItemSelected(int index) {

    }

    /**
     * The cast requires the team list to be an ArrayList of Parcelable items, or it fails with a
     * ClassCastException. The city must be serializable to go into the bundle.
     */
    public static TeamSummaryDialog getInstance(CitySummaryEntity.CitySummary citySummaryParam, List<TeamSummaryEntity.TeamSummary> teamSummaryTeamSummary) {
        TeamSummaryDialog teamSummaryDialog = new TeamSummaryDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_CITY_SUMMARY, citySummaryParam);
        bundle.putParcelableArrayList(KEY_TEAM_SUMMARY, (ArrayList<? extends Parcelable>) teamSummaryTeamSummary);
        teamSummaryDialog.setArguments(bundle);
        return teamSummaryDialog;
    }
}
