/*
 * Shows the doctors of one department that can be booked, inside a collapsible title layout.
 * onInitialization reads the department, hospital name and merchId from the intent and builds the
 * title manager with a custom child layout. It then asks the presenter for doctors with type "2".
 * The presenter answers through the DoctorChoiceView callbacks: loadDoctorInfosByBook fills or
 * refreshes the doctor list, loadSourceNum opens a SourceNumDialog, and loadScheduleSummary builds
 * a horizontal date strip whose taps request doctors again with type "1". The register-side
 * callbacks are empty here. onError clears the list and shows the empty state.
 */
package com.module.appointment.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.module.appointment.R;
import com.module.appointment.adapter.DoctorChoiceByBookAdapter;
import com.module.appointment.adapter.ScheduleAdapter;
import com.module.appointment.constant.AppointmentConstant;
import com.module.appointment.dialog.SourceNumDialog;
import com.module.appointment.entity.DepartmentEntity;
import com.module.appointment.entity.DeptByRegisterEntity;
import com.module.appointment.entity.DoctorEntity;
import com.module.appointment.entity.DoctorsByRegisterResponseEntity;
import com.module.appointment.entity.ScheduleEntity;
import com.module.appointment.entity.SchedulesEntity;
import com.module.appointment.entity.SourceNumEntity;
import com.module.appointment.mvp_p.DoctorChoicePresenter;
import com.module.appointment.mvp_v.DoctorChoiceView;
import com.module.appointment.widget.HorizontalScheduletemDecoration;
import com.lorvivan.ehui.ui.adapter.MultiItemTypeAdapter;
import com.lorvivan.ehui.ui.loadSir.callback.EmptyDataCallback;
import com.lorvivan.ehui.ui.manager.AppManager;
import com.lorvivan.ehui.ui.manager.CommonFlexibleSpaceTitleManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.lorvivan.ehui.ui.utils.ViewCreateUtils;
import com.lorvivan.ehui.utils.TimeUtils;
import com.lorvivan.ehui.utils.ToastUtils;
import com.lorvivan.ehui.utils.Utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * @描述 doctor choice by book interface
 */
public class DoctorChoiceByBookActivity extends BaseActivity<DoctorChoicePresenter> implements DoctorChoiceView {

    /**
     * Extra key for the department parcelable; getIntent writes it and onInitialization reads it,
     * so both must keep using this constant.
     */
    private static final String KEY_DEPARTMENT = "departmentParam";
    private CommonFlexibleSpaceTitleManager mCommonFlexibleSpaceTitleManager;
    private DoctorChoiceByBookAdapter mDoctorChoiceAdapter;
    private String fullName, merchId;
    /**
     * Its name is used as the title and is copied into tapped doctors, and its id is passed on to
     * DoctorHomePageActivity.
     */
    private DepartmentEntity.Param departmentParam;
    /**
     * Created anew on every loadScheduleSummary call that has dates.
     */
    private ScheduleAdapter mScheduleAdapter;
    /**
     * First date of the schedule summary, used for the initial type "1" doctor request.
     */
    private Date originDate;
    /**
     * Year-month pattern for the label above the date strip, fixed to the Chinese locale.
     */
    private DateFormat mDateFormat;

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        // All three extras come from getIntent below; the builder calls departmentParam.getName(),
        // so the parcelable extra has to be present.
        Intent mIntent = getIntent();
        departmentParam = mIntent.getParcelableExtra(KEY_DEPARTMENT);
        fullName = mIntent.getStringExtra(AppointmentConstant.FULL_NAME);
        merchId = mIntent.getStringExtra(AppointmentConstant.MERCH_ID);
        mCommonFlexibleSpaceTitleManager = new CommonFlexibleSpaceTitleManager
                .Builder(getRootView())
                .hidenSpliteLine()
                .hidenTitleLine()
                .setLeftDrawable(R.drawable.appointment_arrow_white_left)
                .setCustomFlexibleView(ViewCreateUtils.createViewById(R.layout.appointment_activity_doctor_choice_book_child))
                .setFlexibleTitle(departmentParam.getName())
                .build();
        mDateFormat = new SimpleDateFormat("yyyy年MM月", Locale.CHINA);
        // The loading dialog stays up until a callback calls dismissDialog.
        showDialog();
        // The schedule date bar starts hidden; loadScheduleSummary only changes its label text,
        // not this visibility.
        mCommonFlexibleSpaceTitleManager.getCustomViewById(R.id.fl_schedule_date_layout).setVisibility(View.GONE);
        // First request uses type "2" with no date; the presenter reports back through the view
        // callbacks below.
        getPresenter().requestDoctorsByType("2", departmentParam, merchId);
    }

    @Override
    protected Object registerTarget() {
        // Relies on mCommonFlexibleSpaceTitleManager, which onInitialization builds.
        return mCommonFlexibleSpaceTitleManager.getFlexibleContentRv();
    }

    /**
     * Builds the intent from the application context; the extra keys must match those read in
     * onInitialization.
     */
    public static Intent getIntent(String merchId, String fullName, DepartmentEntity.Param mDepartmentParam) {
        Intent mIntent = new Intent(com.lorvivan.ehui.utils.Utils.getApp() , DoctorChoiceByBookActivity.class);
        mIntent.putExtra(AppointmentConstant.FULL_NAME , fullName);
        mIntent.putExtra(AppointmentConstant.MERCH_ID , merchId);
        mIntent.putExtra(KEY_DEPARTMENT , mDepartmentParam);
        return mIntent;
    }

    @Override
    public void onError(String msg) {
        dismissDialog();
        mLoadService.showCallback(EmptyDataCallback.class);
        // Clearing the adapter keeps doctors from an earlier date from staying behind the empty
        // state; the adapter is null if no list has loaded yet.
        if (mDoctorChoiceAdapter != null) {
            mDoctorChoiceAdapter.getDatas().clear();
            mDoctorChoiceAdapter.notifyDataSetChanged();
        }
        ToastUtils.showWarn(msg);
    }

    @Override
    public void loadDoctorInfosByRegister(List<DoctorsByRegisterResponseEntity.DoctorsByRegister> doctorEntity) {
    }

    @Override
    public void loadDoctorInfosByBook(List<DoctorEntity.Param> doctorEntity) {
        dismissDialog();
        // On an empty list the adapter is left as it was, but the empty callback covers it.
        if (doctorEntity.size() == 0) {
            mLoadService.showCallback(EmptyDataCallback.class);
            return;
        }
        mLoadService.showSuccess();
        // Later calls, such as after a date tap, reuse the adapter and swap its data in place.
        // Only the first call creates the adapter, attaches it to the list and sets the click
        // listener.
        if (mDoctorChoiceAdapter != null) {
            mDoctorChoiceAdapter.getDatas().clear();
            mDoctorChoiceAdapter.getDatas().addAll(doctorEntity);
            mDoctorChoiceAdapter.notifyDataSetChanged();
        }else {
            mDoctorChoiceAdapter = new DoctorChoiceByBookAdapter(this, R.layout.appointment_item_doctor_infos, doctorEntity);
            RecyclerView doctorSummary = mCommonFlexibleSpaceTitleManager.getCustomViewById(R.id.rv_doctor_book_summary);
            doctorSummary.setLayoutManager(new LinearLayoutManager(this));
            doctorSummary.setAdapter(mDoctorChoiceAdapter);

            mDoctorChoiceAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener<DoctorEntity.Param>() {
                @Override
                public void onItemClick(View view, DoctorEntity.Param param, int position) {
                    // Hospital and department names are filled into the tapped doctor before it
                    // goes to DoctorHomePageActivity along with merchId and the department id.
                    param.setHospName(fullName);
                    param.setDepartName(departmentParam.getName());
                    AppManager.getInstance().startActivity(DoctorChoiceByBookActivity.this , DoctorHomePageActivity.getIntent(param , merchId ,departmentParam.getId()));
                }
            });
        }
    }

    @Override
    public void loadSourceNum(SourceNumEntity sourceNumEntity) {
        dismissDialog();
        // With no entries a hint toast is shown and no dialog opens.
        if (sourceNumEntity.getParam().size() == 0) {
            ToastUtils.showHint("暂无号源");
            return;
        }
        // Only the first entry is used. Its price fills both the total and the registration fee,
        // so a price of 10 gives totalFee 10 and regFee 10.
        SchedulesEntity.Param mDoctorScheduleParam = new SchedulesEntity.Param();
        mDoctorScheduleParam.setTreatTime(sourceNumEntity.getParam().get(0).getTreatTime());
        mDoctorScheduleParam.setSchedPeriod(sourceNumEntity.getParam().get(0).getSchedPeriod());
        mDoctorScheduleParam.setSchedId(sourceNumEntity.getParam().get(0).getSchedId());
        mDoctorScheduleParam.setTotalFee(sourceNumEntity.getParam().get(0).getPrice());
        mDoctorScheduleParam.setRegFee(sourceNumEntity.getParam().get(0).getPrice());
        sourceNumEntity.setScheduleParams(mDoctorScheduleParam);
        sourceNumEntity.setMerchId(merchId);
        SourceNumDialog.getInstance(sourceNumEntity).show(this);
    }

    @Override
    public void loadDeptByRegisterSourceNum(DeptByRegisterEntity sourceNumEntity) {
    }

    @Override
    public void loadScheduleSummary(ScheduleEntity scheduleEntity) {
        // An empty summary hides the dialog and shows the empty state. Otherwise the dialog stays
        // up until the doctor request made below reports back.
        List<ScheduleEntity.ScheduleParam> dateSummary = scheduleEntity.getParams();
        if(dateSummary.size() == 0){
            dismissDialog();
            mLoadService.showCallback(EmptyDataCallback.class);
            return;
        }
        mLoadService.showSuccess();
        // The first date is taken as the default, and doctors for it are requested before the
        // strip is built.
        originDate = dateSummary.get(0).getDate();
        getPresenter().requestDoctorsByType("1", departmentParam, merchId ,originDate);
        // The strip uses a horizontal LinearLayoutManager and the same list the adapter holds, so
        // getDatas().get(0) below is that first date.
        mScheduleAdapter = new ScheduleAdapter(this , R.layout.appointment_item_schedule_infos,dateSummary);
        RecyclerView subFlexibleContentRv = mCommonFlexibleSpaceTitleManager.getCustomViewById(R.id.rv_schedule_summary_infos);
        subFlexibleContentRv.setLayoutManager(new LinearLayoutManager(this , RecyclerView.HORIZONTAL , false));
        subFlexibleContentRv.addItemDecoration(new HorizontalScheduletemDecoration());
        subFlexibleContentRv.setAdapter(mScheduleAdapter);
        final TextView scheduleDate = mCommonFlexibleSpaceTitleManager.getCustomViewById(R.id.tv_schedule_date);
        // The label starts at the month of the first date, formatted with mDateFormat.
        scheduleDate.setText(TimeUtils.date2String(mScheduleAdapter.getDatas().get(0).getDate(), mDateFormat));
        mScheduleAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener<ScheduleEntity.ScheduleParam>() {
            @Override
            public void onItemClick(View view, ScheduleEntity.ScheduleParam scheduleEntity, int position) {
                // Tapping the date that is already checked does nothing, so no duplicate request
                // is sent.
                if(scheduleEntity.isChecked()){
                    return;
                }
                // Marks the tapped date, updates the month label and asks the adapter to refresh
                // through its notifyItemChangedByAssign.
                scheduleEntity.setChecked(true);
                scheduleDate.setText(TimeUtils.date2String(scheduleEntity.getDate(), mDateFormat));
                mScheduleAdapter.notifyItemChangedByAssign();
                showDialog();
                // Requests doctors for the tapped date; the result replaces the list through the
                // reuse branch of loadDoctorInfosByBook.
                getPresenter().requestDoctorsByType(
                        "1",
                        departmentParam,
                        merchId ,
                        scheduleEntity.getDate());
            }
        });
    }
}
