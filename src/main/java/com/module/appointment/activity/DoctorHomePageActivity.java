/*
 * Shows a doctor's profile, or a general outpatient department's header, with its schedule list,
 * and leads the user into booking or registration. onInitialization reads the doctor param,
 * merchant id and department id from an intent built by getIntent, fills the header, shows a
 * loading dialog and asks the presenter for schedules. The presenter answers through the
 * DoctorHomePageView callbacks, each of which dismisses that dialog. The global
 * AppointmentConstant.CURRENT_FUNC_TYPE picks the path: booking requests source numbers and then
 * shows SourceNumDialog, while registration goes straight to ConfirmAppointmentInfosActivity.
 * mDoctorScheduleParam carries the tapped schedule from the list click to the later source-number
 * callback.
 */
package com.module.appointment.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.module.appointment.R;
import com.module.appointment.adapter.DoctorScheduleAdapter;
import com.module.appointment.constant.AppointmentConstant;
import com.module.appointment.dialog.SourceNumDialog;
import com.module.appointment.entity.DoctorEntity;
import com.module.appointment.entity.DoctorHomePageEntity;
import com.module.appointment.entity.SchedulesEntity;
import com.module.appointment.entity.SourceNumEntity;
import com.module.appointment.factory.SchedulesComparator;
import com.module.appointment.mvp_p.DoctorHomePagePresenter;
import com.module.appointment.mvp_v.DoctorHomePageView;
import com.lorvivan.ehui.ui.adapter.MultiItemTypeAdapter;
import com.lorvivan.ehui.ui.dialog.ConfirmDialog;
import com.lorvivan.ehui.ui.loadSir.callback.EmptyDataCallback;
import com.lorvivan.ehui.ui.manager.AppManager;
import com.lorvivan.ehui.ui.manager.CommonFlexibleSpaceTitleManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.lorvivan.ehui.ui.utils.ViewCreateUtils;
import com.lorvivan.ehui.utils.StringUtils;
import com.lorvivan.ehui.utils.ToastUtils;
import com.lorvivan.ehui.utils.Utils;

import java.util.Collections;

/**
 * 医生主页
 */
public class DoctorHomePageActivity extends BaseActivity<DoctorHomePagePresenter> implements DoctorHomePageView, View.OnClickListener {

    private CommonFlexibleSpaceTitleManager mCommonFlexibleSpaceTitleManager;

    /**
     * Extra keys shared by getIntent (which writes them) and onInitialization (which reads them);
     * the merchant id uses the shared AppointmentConstant.MERCH_ID key instead.
     */
    private static String KEY_DOCTOR_PARAM = "doctorParam";
    private static String KEY_DEPART_ID = "departId";
    private String merchId, departId;

    /**
     * Set once in onInitialization; it decides the title, whether the doctor or department header
     * is filled, and whether description, grade, skill and sex-based cover are shown.
     */
    private boolean isDoctor;

    private DoctorEntity.Param mDoctorParam;
    /**
     * Holds the schedule row last tapped, so loadSourceNum, which arrives later, can attach it to
     * the source-number entity.
     */
    private SchedulesEntity.Param mDoctorScheduleParam;

    private RecyclerView rv;


    @Override
    protected void onInitialization(Bundle bundle) {
        Intent intent = getIntent();
        // The extra must be present, because its type, id and names are read right after without a
        // null check.
        mDoctorParam = (DoctorEntity.Param) intent.getSerializableExtra(KEY_DOCTOR_PARAM);
        merchId = intent.getStringExtra(AppointmentConstant.MERCH_ID);
        departId = intent.getStringExtra(KEY_DEPART_ID);

        // Only type "1" counts as a doctor; any other value, including null, is handled as an
        // outpatient department.
        isDoctor = "1".equals(mDoctorParam.getType());

        mCommonFlexibleSpaceTitleManager = new CommonFlexibleSpaceTitleManager.Builder(getRootView())
                .hidenSpliteLine()
                .hidenTitleLine()
                .hidenFlexibleRightView()
                .hidenLocationView()
                .setFlexibleTitle(isDoctor ? "医生主页" : "普通门诊")
                .setCustomFlexibleView(ViewCreateUtils.createViewById(R.layout.appointment_content_doctor_home_page))
                .build();

        rv = mCommonFlexibleSpaceTitleManager.getCustomViewById(R.id.rv_doctor_home_pager_schedule_date);


        // Shown before any request; every presenter callback below dismisses it first.
        showDialog();

        if (isDoctor) {
            inflateDoctorInfos(mDoctorParam);
        } else {
            inflateDepartmentInfos();
        }

        // The flag is read at request time, so the value set by an earlier screen applies; booking
        // also passes the param type, while registration uses a different argument order (doctor
        // id, merchant, department).
        if (AppointmentConstant.FUNC_TYPE_BOOK.equals(AppointmentConstant.CURRENT_FUNC_TYPE)) {
            //预约
            getPresenter().requestDoctorScheduleByType(departId, merchId, mDoctorParam.getId(), mDoctorParam.getType());
        } else {
            //挂号
            getPresenter().requestDoctorScheduleReg(mDoctorParam.getId(), merchId, departId);
        }
    }

    @Override
    protected Object registerTarget() {
        // The schedule list is the load target given to the base class; onError and
        // loadDoctorSchedule switch mLoadService between its empty and success states.
        return rv;
    }

    @Override
    public void onError(String msg) {
        //请求出错
        dismissDialog();
        mLoadService.showCallback(EmptyDataCallback.class);
        ToastUtils.showWarn(msg);
    }

    /**
     * Fills name and "hospital · department" from the given param, but the hospital name is always
     * taken from mDoctorParam; the cover starts as the department image and is replaced below only
     * for doctors.
     */
    private void inflateDoctorInfos(DoctorEntity.Param doctorParam) {
        ((TextView) mCommonFlexibleSpaceTitleManager.getCustomViewById(R.id.tv_doctor_home_page_name)).setText(doctorParam.getName());
        ((TextView) mCommonFlexibleSpaceTitleManager.getCustomViewById(R.id.tv_doctor_home_page_company)).setText(mDoctorParam.getHospName() + " · " + doctorParam.getDepartName());


        ((ImageView) mCommonFlexibleSpaceTitleManager.getCustomViewById(R.id.iv_cover)).setImageResource(R.drawable.appointment_depart_default);

        // Non-doctors stop after the basic header, so grade, description and skill stay hidden.
        if (!isDoctor) return;

        // A non-empty description wins: the description icon is shown and the expert grade is
        // shown only when there is no description, so both never appear together.
        if (StringUtils.isEmpty(doctorParam.getDescription())) {
            if (!StringUtils.isEmpty(doctorParam.getExpert())) {
                mCommonFlexibleSpaceTitleManager.getCustomViewById(R.id.tv_doctor_grade).setVisibility(View.VISIBLE);
                ((TextView) mCommonFlexibleSpaceTitleManager.getCustomViewById(R.id.tv_doctor_grade)).setText(doctorParam.getExpert());

            }
        } else {
            View view = mCommonFlexibleSpaceTitleManager.getCustomViewById(R.id.iv_doctor_description);
            view.setVisibility(View.VISIBLE);
            // The param is stored as the view tag so onClick can read the description without
            // another lookup.
            view.setTag(doctorParam);
            view.setOnClickListener(this);
        }
        ((ImageView) mCommonFlexibleSpaceTitleManager.getCustomViewById(R.id.iv_cover)).setImageResource("1".equals(doctorParam.getSex()) ? R.drawable.appointment_man_doctor_default : R.drawable.appointment_women_doctor_deefault);

        // Skill text is shown only when non-empty; otherwise the view keeps its layout visibility.
        if (!StringUtils.isEmpty(doctorParam.getSkill())) {
            TextView view = mCommonFlexibleSpaceTitleManager.getCustomViewById(R.id.tv_doctor_home_page_skill);
            view.setVisibility(View.VISIBLE);
            view.setText(doctorParam.getSkill());
        }

    }

    /**
     * Department header is filled only from mDoctorParam, with the default department cover.
     */
    private void inflateDepartmentInfos() {
        ((ImageView) mCommonFlexibleSpaceTitleManager.getCustomViewById(R.id.iv_cover)).setImageResource(R.drawable.appointment_depart_default);
        ((TextView) mCommonFlexibleSpaceTitleManager.getCustomViewById(R.id.tv_doctor_home_page_name)).setText(mDoctorParam.getName());
        ((TextView) mCommonFlexibleSpaceTitleManager.getCustomViewById(R.id.tv_doctor_home_page_company)).setText(mDoctorParam.getHospName() + " · " + mDoctorParam.getDepartName());

    }

    /**
     * Built with the application context; callers start it through their own activity.
     */
    public static Intent getIntent(DoctorEntity.Param doctorParam, String merchId, String departId) {
        Intent intent = new Intent(Utils.getApp(), DoctorHomePageActivity.class);
        intent.putExtra(KEY_DOCTOR_PARAM, doctorParam);
        intent.putExtra(AppointmentConstant.MERCH_ID, merchId);
        intent.putExtra(KEY_DEPART_ID, departId);
        return intent;
    }

    @Override
    public void loadDoctorSchedule(SchedulesEntity schedulesEntity) {

        dismissDialog();
        // An empty schedule list shows the empty state and leaves the list without an adapter, so
        // no click handler is set.
        if (schedulesEntity.getParam().size() == 0) {
            mLoadService.showCallback(EmptyDataCallback.class);
            return;
        }
        mLoadService.showSuccess();

        // Sorts the entity's own list in place before the adapter receives it.
        Collections.sort(schedulesEntity.getParam(), new SchedulesComparator());
        DoctorScheduleAdapter doctorScheduleAdapter = new DoctorScheduleAdapter(this, R.layout.appointment_item_schedule_date_infos, schedulesEntity.getParam());
        rv.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is turned off so the list does not take part in nested scrolling with
        // the surrounding flexible-space layout.
        rv.setNestedScrollingEnabled(false);
        rv.setAdapter(doctorScheduleAdapter);
        doctorScheduleAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener<SchedulesEntity.Param>() {
            @Override
            public void onItemClick(View view, SchedulesEntity.Param param, int position) {
                mDoctorScheduleParam = param;
                // The function type is checked again at click time rather than reusing the value
                // from onInitialization.
                if (AppointmentConstant.FUNC_TYPE_BOOK.equals(AppointmentConstant.CURRENT_FUNC_TYPE)) {
                    showDialog();
                    getPresenter().requestSourceNumByType(merchId, param.getSchedId(), mDoctorScheduleParam.getTreatTime(), mDoctorParam);
                } else {
                    // Registration needs no source-number request: the entity is built here from
                    // the tapped schedule, with its period name as the selected time, and passed
                    // straight to the confirmation screen.
                    mDoctorParam.setDepartId(departId);
                    SourceNumEntity sourceNumEntity = new SourceNumEntity();
                    sourceNumEntity.setSelectTime(param.getSchedPeriodName());
                    sourceNumEntity.setMerchId(merchId);
                    sourceNumEntity.setDoctorParams(mDoctorParam);
                    sourceNumEntity.setScheduleParams(mDoctorScheduleParam);
                    sourceNumEntity.setType(mDoctorParam.getType());
                    Intent intent = ConfirmAppointmentInfosActivity.getIntent(sourceNumEntity);
                    AppManager.getInstance().startActivity(DoctorHomePageActivity.this, intent);
                }
            }
        });
    }


    @Override
    public void loadSourceNum(SourceNumEntity sourceNumEntity) {

        dismissDialog();
        // No free source numbers means the doctor is fully booked; a tip dialog is shown and the
        // user stays on this page.
        if (sourceNumEntity.getParam().size() == 0) {
            showFinishSourceTipDialog();
            return;
        }

        // Adds the context the dialog needs that the response lacks: doctor, tapped schedule,
        // merchant id and type.
        sourceNumEntity.setDoctorParams(mDoctorParam);
        sourceNumEntity.setScheduleParams(mDoctorScheduleParam);
        sourceNumEntity.setMerchId(merchId);
        sourceNumEntity.setType(mDoctorParam.getType());
        mDoctorParam.setDepartId(departId);

        SourceNumDialog.getInstance(sourceNumEntity).show(this);
    }

    private void showFinishSourceTipDialog() {

        new ConfirmDialog
                .Creater()
                .setTitle("温馨提示")
                .setMessage("该医生已挂满，请重新选择其他意医生")
                .setPositiveButton("确定", null)
                .hidenNegativeButton(true)
                .create()
                .show(this);
    }

    /**
     * Refreshes the header from a fetched doctor entity; isDoctor from onInitialization still
     * decides which extra fields appear.
     */
    @Override
    public void loadDoctorInfos(DoctorHomePageEntity doctorEntity) {

        dismissDialog();
        inflateDoctorInfos(doctorEntity.getParam());
    }

    @Override
    public void requestSourceNumByTypeError(String respMsg) {
        dismissDialog();
        ToastUtils.showWarn(respMsg);
    }

    /**
     * 展示医生简介
     */
    @Override
    public void onClick(View view) {

        // Only the description icon is wired to this listener; its tag is the param stored in
        // inflateDoctorInfos.
        if (view.getId() == R.id.iv_doctor_description) {
            DoctorEntity.Param doctorParam = (DoctorEntity.Param) view.getTag();
            showDoctorDescriptionDialog(doctorParam.getDescription());
        }
    }

    private void showDoctorDescriptionDialog(String description) {

        // Inflated without a parent because the view is handed to ConfirmDialog as its custom
        // content.
        View view = View.inflate(this, R.layout.dialog_show_doctor_description, null);
        ((ImageView) view.findViewById(R.id.iv_doctor_description_cover)).setImageResource("1".equals(mDoctorParam.getSex()) ? R.drawable.appointment_man_doctor_default : R.drawable.appointment_women_doctor_deefault);
        ((TextView) view.findViewById(R.id.tv_doctor_description_name)).setText(mDoctorParam.getName());
        TextView tvJob = view.findViewById(R.id.tv_doctor_description_detail_job);
        // The layout's text is used as a format string, filled in order with hospital name,
        // department name and expert grade.
        tvJob.setText(String.format(tvJob.getText().toString(), mDoctorParam.getHospName(), mDoctorParam.getDepartName(), mDoctorParam.getExpert()));
        ((TextView) view.findViewById(R.id.tv_doctor_description_detail)).setText(description);

        new ConfirmDialog.Creater()
                .setTitle("医生简介")
                .setTitleColor(R.color.theme)
                .setCustomView(view)
                .setPositiveButton("返回", null)
                .hidenNegativeButton(true)
                .create()
                .show(this);
    }


}
