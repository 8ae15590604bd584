/*
 * Binds each appointment summary row: the treatment date with its time slot, the status text and a
 * status background image whose drawable level follows the numeric status, plus hospital,
 * department and patient name. In booking mode, which is read from the global
 * AppointmentConstant.CURRENT_FUNC_TYPE, a row with status "8" shows a pay area. Tapping it builds
 * a SourceNumEntity from the row, with nested doctor and schedule parameters, and passes it to the
 * listener registered through setGoPayListener. Rows in any other mode get a different level-list
 * image.
 */
package com.module.appointment.adapter;

import android.content.Context;
import android.graphics.drawable.LevelListDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.module.appointment.R;
import com.module.appointment.constant.AppointmentConstant;
import com.module.appointment.entity.AppointmentSummaryEntity;
import com.module.appointment.entity.DoctorEntity;
import com.module.appointment.entity.SchedulesEntity;
import com.module.appointment.entity.SourceNumEntity;
import com.lorvivan.ehui.ui.adapter.RecyclerAdapter;
import com.lorvivan.ehui.ui.adapter.base.ViewHolder;
import com.lorvivan.ehui.utils.StringUtils;
import com.lorvivan.ehui.utils.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AppointmentSummaryAdapter extends RecyclerAdapter<AppointmentSummaryEntity.Detail> {
    /**
     * The first format parses treatTime as an eight-digit year-month-day string. The display
     * format uses slashes and ends in a space, so the source time appended after it reads as a
     * separate word.
     */
    private SimpleDateFormat yyyyMMddFormart = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
    private SimpleDateFormat showFormate = new SimpleDateFormat("yyyy/MM/dd ", Locale.CHINA);

    private GoPayListener mGoPayListener;


    public AppointmentSummaryAdapter(Context context, int layoutId, List<AppointmentSummaryEntity.Detail> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder viewHolder, AppointmentSummaryEntity.Detail detail, int postion) {
        Date date = TimeUtils.string2Date(detail.getTreatTime(), yyyyMMddFormart);
        viewHolder.setText(R.id.tv_treatment_time, TimeUtils.getString(date, showFormate, 0L, 86400000) + detail.getSourceTime());
        TextView appointmentStatus = viewHolder.getView(R.id.tv_appointment_status);
        appointmentStatus.setText(detail.getStatusText());
        // Every bind resets the status text to white, because a recycled holder may still carry
        // the grey color set below for statuses 3 to 5.
        appointmentStatus.setTextColor(mContext.getResources().getColor(R.color.white));
        viewHolder.setText(R.id.tv_summary_hospital_name, detail.getHospName());
        viewHolder.setText(R.id.tv_summary_department, detail.getDepartName());
        viewHolder.setText(R.id.tv_summary_order_user_ame, detail.getName());

        if (AppointmentConstant.CURRENT_FUNC_TYPE.equals(AppointmentConstant.FUNC_TYPE_BOOK)) {
            ((ImageView) viewHolder.getView(R.id.iv_appointment_status_bg)).setImageResource(R.drawable.appointment_level_list_appointment_status);
            // Only status "8" shows the pay area, and any other status hides it explicitly, so a
            // recycled row never keeps a stale pay button.
            if ("8".equals(detail.getStatus())) {
                viewHolder.setVisible(R.id.rl_detail_pay, true);
                // A new listener is attached on each bind and captures this row's detail, so a tap
                // always pays for the row the holder currently shows.
                viewHolder.setOnClickListener(R.id.rl_detail_pay, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mGoPayListener != null) {
                            SourceNumEntity sourceNumEntity = new SourceNumEntity();
                            sourceNumEntity.setUserName(detail.getName());
                            sourceNumEntity.setOrderUserId(detail.getTreatUserId());
                            sourceNumEntity.setPhone(detail.getPhone());
                            sourceNumEntity.setSequence(detail.getSequence());
                            sourceNumEntity.setMerchId(detail.getMerchId());
                            sourceNumEntity.setSelectTime(detail.getSourceTime());
                            sourceNumEntity.setPhone(detail.getPhone());
                            // The function type is read again when the tap happens, so the entity
                            // carries the order id while booking is still the current mode and the
                            // appoint id otherwise.
                            if (AppointmentConstant.FUNC_TYPE_BOOK.equals(AppointmentConstant.CURRENT_FUNC_TYPE)) {
                                sourceNumEntity.setOrderId(detail.getOrderId());
                            } else {
                                sourceNumEntity.setAppointId(detail.getAppointId());
                            }
                            DoctorEntity.Param doctorParams = new DoctorEntity.Param();
                            doctorParams.setDepartName(detail.getDepartName());
                            doctorParams.setDepartId(detail.getDepartId());
                            doctorParams.setId(detail.getDoctorId());
                            doctorParams.setHospName(detail.getHospName());
                            sourceNumEntity.setDoctorParams(doctorParams);
                            //当type为1时是医生名称，其他时候是科室名称
                            if (!StringUtils.isEmpty(detail.getDoctorId())) {
                                doctorParams.setName(detail.getDoctorName());
                                sourceNumEntity.setType("1");
                            } else {
                                doctorParams.setName(detail.getDepartName());
                                sourceNumEntity.setType("2");
                            }
                            sourceNumEntity.setFamilyId(detail.getFamilyId());

                            SchedulesEntity.Param scheduleParam = new SchedulesEntity.Param();
                            scheduleParam.setTreatTime(detail.getTreatTime());
                            scheduleParam.setSchedId(detail.getSchedId());
                            scheduleParam.setSchedPeriod(detail.getSchedPeriod());
                            scheduleParam.setRegFee(detail.getRegFee());
                            // The total fee is filled from the registration fee, so both schedule
                            // fields hold the same value.
                            scheduleParam.setTotalFee(detail.getRegFee());
                            sourceNumEntity.setScheduleParams(scheduleParam);
                            mGoPayListener.onGoPayListener(sourceNumEntity);

                        }
                    }
                });
            } else {
                viewHolder.setVisible(R.id.rl_detail_pay, false);
            }
        } else {
            ((ImageView) viewHolder.getView(R.id.iv_appointment_status_bg)).setImageResource(R.drawable.appointment_level_list_register_status);
        }
        // The cast relies on both branches above having set a level-list drawable on this image
        // view.
        LevelListDrawable levelListDrawable = (LevelListDrawable) ((ImageView) viewHolder.getView(R.id.iv_appointment_status_bg)).getDrawable();
        // Level 1 is the fallback when the status is not an integer. For example, status "4" gives
        // level 4 and grey text, while status "8" gives level 8 and keeps the text white.
        int level = 1;
        try {
            level = Integer.parseInt(detail.getStatus());
            if (level > 2 && level < 6)
                appointmentStatus.setTextColor(mContext.getResources().getColor(R.color.color_9d9d9d));
        } catch (Exception e) {
            e.printStackTrace();
        }
        levelListDrawable.setLevel(level);
    }

    /**
     * Until a listener is set, taps on the pay area do nothing.
     */
    public void setGoPayListener(GoPayListener goPayListener) {
        mGoPayListener = goPayListener;
    }

    /**
     * Receives the fully assembled entity for the row the user chose to pay for.
     */
    public interface GoPayListener {
        void onGoPayListener(SourceNumEntity sourceNumEntity);
    }
}
