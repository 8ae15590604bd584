/*
 * Shows a bottom sheet at three-quarter height where the user picks an appointment slot from a
 * SourceNumEntity passed as a Serializable argument. onInitialization builds a header from the
 * schedule's treat date and period name and fills a three-column grid with the entity's slot list.
 * Clicking a slot writes its price, time and sequence into that same entity. Confirm requires a
 * selected time, then dismisses and opens the confirmation activity with the entity.
 */
package com.module.appointment.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.module.appointment.R;
import com.module.appointment.activity.ConfirmAppointmentInfosActivity;
import com.module.appointment.adapter.SourceNumAdapter;
import com.module.appointment.entity.SourceNumEntity;
import com.module.appointment.widget.SpanGridLayoutItemDecoration;
import com.lorvivan.ehui.ui.adapter.MultiItemTypeAdapter;
import com.lorvivan.ehui.ui.dialog.BaseDialogFragment;
import com.lorvivan.ehui.ui.manager.AppManager;
import com.lorvivan.ehui.utils.StringUtils;
import com.lorvivan.ehui.utils.TimeUtils;
import com.lorvivan.ehui.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 预约选择号源弹窗
 */
public class SourceNumDialog extends BaseDialogFragment implements View.OnClickListener {
    private static final String KEY_DOCTOR_SCHEDULE_PARAM = "doctorScheduleParam";
    /**
     * Both the source of the slots and the carrier of the chosen slot that is handed to the
     * confirmation activity.
     */
    private SourceNumEntity mSourceNumEntity;
    private RecyclerView mSourceNums;
    private SourceNumAdapter mSourceNumAdapter;

    @Override
    protected Builder build(Builder builder) {
        return builder
                .setView(R.layout.appointment_dialog_source_num)
                .heightScale(0.75f)
                .setGravity(Gravity.BOTTOM);
    }

    @Override
    protected void onInitialization(View view, Bundle savedInstanceState) {
        mSourceNumEntity = (SourceNumEntity) getArguments().getSerializable(KEY_DOCTOR_SCHEDULE_PARAM);
        // The treat time is parsed as an eight-digit year, month and day string using the yyyyMMdd
        // pattern.
        Date date = TimeUtils.string2Date(mSourceNumEntity.getScheduleParams().getTreatTime(),
                new SimpleDateFormat("yyyyMMdd", Locale.CHINA));
        // A name from getSchedPeriodName takes priority. If it is empty, the schedule's own period
        // name is used, and if that is also empty the header shows only the date.
        String mPeriodName = getSchedPeriodName();
        if (StringUtils.isEmpty(mPeriodName)) {
            mPeriodName = mSourceNumEntity.getScheduleParams().getSchedPeriodName();
        }
        // The date is formatted as yyyy/MM/dd with a trailing space, so the period name appended
        // below reads as a separate word.
        StringBuilder dateStartEnd = new StringBuilder(TimeUtils.getString(date, new SimpleDateFormat("yyyy/MM/dd ", Locale.CHINA), 0, 24 * 60 * 60 * 1000));
        if (!StringUtils.isEmpty(mPeriodName)) {
            dateStartEnd.append(mPeriodName);
        }
        ((TextView) view.findViewById(R.id.tv_source_num_date)).setText(dateStartEnd.toString());
        view.findViewById(R.id.iv_source_num_red_cancel).setOnClickListener(this);
        view.findViewById(R.id.btn_source_num_confirm).setOnClickListener(this);
        mSourceNums = view.findViewById(R.id.rc_source_num_times);
        mSourceNums.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mSourceNums.addItemDecoration(new SpanGridLayoutItemDecoration(3, 15));
        // A zero change duration makes a slot redraw its checked state immediately when refreshed.
        mSourceNums.getItemAnimator().setChangeDuration(0);
        mSourceNumAdapter = new SourceNumAdapter(getContext(), R.layout.appointment_item_source_num, mSourceNumEntity.getParam());
        mSourceNumAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener<SourceNumEntity.Param>() {
            @Override
            public void onItemClick(View view, SourceNumEntity.Param data, int position) {
                if (data.isCheck()) {//选择了的话不能再选
                    return;
                }
                // A later click on another unchecked slot overwrites the stored price, time and
                // sequence with that slot's values.
                data.setCheck(true);
                mSourceNumEntity.getScheduleParams().setTotalFee(data.getPrice());
                mSourceNumEntity.setSelectTime(data.getTime());
                mSourceNumEntity.setSequence(data.getSequence());
                // Refreshes only the clicked position through the adapter's range method instead
                // of the whole grid.
                mSourceNumAdapter.notifyDataSetChangedByRange(position);
            }
        });
        mSourceNums.setAdapter(mSourceNumAdapter);
    }

    private String getSchedPeriodName() {
        return "";
    }

    public static SourceNumDialog getInstance(SourceNumEntity sourceNumEntity) {
        SourceNumDialog sourceNumDialog = new SourceNumDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_DOCTOR_SCHEDULE_PARAM, sourceNumEntity);
        sourceNumDialog.setArguments(bundle);
        return sourceNumDialog;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_source_num_confirm) {
            // selectTime stays empty until a slot is clicked, so confirm shows a hint and does
            // nothing until then.
            if (StringUtils.isEmpty(mSourceNumEntity.getSelectTime())) {
                ToastUtils.showHint("请选择号源");
                return;
            }
            // The dialog is dismissed first; the activity is then started from the host activity,
            // which getActivity still returns.
            dismiss();
            Intent sourcesNumIntent = ConfirmAppointmentInfosActivity.getIntent(mSourceNumEntity);
            AppManager.getInstance().startActivity(getActivity(), sourcesNumIntent);
        } else if (v.getId() == R.id.iv_source_num_red_cancel) {
            dismiss();
        }
    }
}
