/*
 * Lists the doctors of one department for registration and leads the user to the appointment
 * confirmation screen. onInitialization reads the department, hospital and merchId from the
 * intent, builds the title manager and calls requestDoctorsByRegister. loadDoctorInfosByRegister
 * shows the doctors. Tapping a doctor with free source numbers packs doctor and schedule data into
 * a SourceNumEntity and opens ConfirmAppointmentInfosActivity. loadDeptByRegisterSourceNum caches
 * period entries by name in deptParams and opens ChoiceDeptByRegisterDialog, whose choice arrives
 * in onSelected and also leads to confirmation. The booking-side callbacks are empty.
 */
package com.module.appointment.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.View;

import com.module.appointment.R;
import com.module.appointment.adapter.DoctorChoiceByRegisterAdapter;
import com.module.appointment.constant.AppointmentConstant;
import com.module.appointment.dialog.ChoiceDeptByRegisterDialog;
import com.module.appointment.entity.DeptByRegisterEntity;
import com.module.appointment.entity.DoctorEntity;
import com.module.appointment.entity.DoctorsByRegisterResponseEntity;
import com.module.appointment.entity.ScheduleEntity;
import com.module.appointment.entity.SchedulesEntity;
import com.module.appointment.entity.SourceNumEntity;
import com.module.appointment.listener.SelectListener;
import com.module.appointment.mvp_p.DoctorChoicePresenter;
import com.module.appointment.mvp_v.DoctorChoiceView;
import com.lorvivan.ehui.ui.adapter.MultiItemTypeAdapter;
import com.lorvivan.ehui.ui.dialog.ConfirmDialog;
import com.lorvivan.ehui.ui.loadSir.callback.EmptyDataCallback;
import com.lorvivan.ehui.ui.manager.AppManager;
import com.lorvivan.ehui.ui.manager.CommonFlexibleSpaceTitleManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.lorvivan.ehui.utils.ToastUtils;
import com.lorvivan.ehui.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @描述 doctor choice by register interface
 */
public class DoctorChoiceByRegisterActivity extends BaseActivity<DoctorChoicePresenter> implements DoctorChoiceView, SelectListener {

    private CommonFlexibleSpaceTitleManager mCommonFlexibleSpaceTitleManager;
    private DoctorChoiceByRegisterAdapter mDoctorChoiceAdapter;

    /**
     * getIntent writes these three keys as literal strings, so any rename must change both places.
     */
    private static final String KEY_DEPARTMENT_ID = "departmentId";
    private static final String KEY_DEPARTMENT_NAME = "departmentName";
    private static final String KEY_HOS_NAME = "hosName";
    private String departmentId, departmentName, merchId, hosName;
    /**
     * Maps period name to its entry. A duplicate name overwrites the earlier entry here, while the
     * dialog's list still holds both names. Entries are never cleared between calls.
     */
    private Map<String ,DeptByRegisterEntity.Param> deptParams;


    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        Intent mIntent = getIntent();
        departmentId = mIntent.getStringExtra(KEY_DEPARTMENT_ID);
        departmentName = mIntent.getStringExtra(KEY_DEPARTMENT_NAME);
        merchId = mIntent.getStringExtra(AppointmentConstant.MERCH_ID);
        hosName = mIntent.getStringExtra(KEY_HOS_NAME);
        // ArrayMap is the compact android.util map; it holds only the few period entries of one
        // response.
        deptParams = new ArrayMap<>();
        mCommonFlexibleSpaceTitleManager = new CommonFlexibleSpaceTitleManager
                .Builder(getRootView())
                .hidenSpliteLine()
                .hidenTitleLine()
                .hidenFlexibleRightView()
                .hidenLocationView()
                .setFlexibleTitle(departmentName)
                .build();
        showDialog();
        // The result comes back through the view callbacks below.
        getPresenter().requestDoctorsByRegister(departmentId, merchId,departmentName);
    }

    @Override
    public void onError(String msg) {
        // Unlike the booking screen, the existing adapter data is not cleared here.
        mLoadService.showCallback(EmptyDataCallback.class);
        dismissDialog();
        ToastUtils.showWarn(msg);
    }

    @Override
    protected Object registerTarget() {
        return mCommonFlexibleSpaceTitleManager.getFlexibleContentRv();
    }

    public static Intent getIntent(String merchId, String hosName, String departmentId, String departmentName) {
        Intent mIntent = new Intent(com.lorvivan.ehui.utils.Utils.getApp() , DoctorChoiceByRegisterActivity.class);
        mIntent.putExtra(AppointmentConstant.MERCH_ID , merchId);
        mIntent.putExtra("hosName" , hosName);
        mIntent.putExtra("departmentId" , departmentId);
        mIntent.putExtra("departmentName" , departmentName);
        return mIntent;
    }

    @Override
    public void loadDoctorInfosByRegister(List<DoctorsByRegisterResponseEntity.DoctorsByRegister> doctorEntity) {
        dismissDialog();
        if (doctorEntity.size() == 0) {
            mLoadService.showCallback(EmptyDataCallback.class);
            return;
        }
        mLoadService.showSuccess();
        // A new adapter is built on each call and handed to the manager's flexible content list.
        mDoctorChoiceAdapter = new DoctorChoiceByRegisterAdapter(this, R.layout.appointment_item_doctor_infos_by_register, doctorEntity);
        mCommonFlexibleSpaceTitleManager.setFlexibleContentAdapter(mDoctorChoiceAdapter);
        mDoctorChoiceAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener<DoctorsByRegisterResponseEntity.DoctorsByRegister>() {
            @Override
            public void onItemClick(View view, DoctorsByRegisterResponseEntity.DoctorsByRegister doctorsByRegister, int i) {
                // A null or non-numeric count throws and is caught, leaving 0, so the doctor is
                // treated as full. For example "3" parses to 3 and continues, while "" stays 0 and
                // shows the notice.
                int avaiSrcNums = 0;
                try {
                    avaiSrcNums = Integer.parseInt(doctorsByRegister.getAvaiSrcNums());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (avaiSrcNums == 0) {
                    // Only the positive button is shown, and it has no listener, so it just closes
                    // the notice.
                    new ConfirmDialog.Creater()
                            .setTitle("温馨提示")
                            .hidenNegativeButton(true)
                            .setMessage("该医生已挂满，请重新选择其他医生").setPositiveButton("确定", null)
                            .create().show(DoctorChoiceByRegisterActivity.this);
                    return;
                }
                // setDepartName is called twice, and the later call wins, so the department name
                // ends up as the intent's departmentName. The grade name also fills the expert
                // field, and type "1" is copied into the SourceNumEntity.
                DoctorEntity.Param mDoctorParam = new DoctorEntity.Param();
                mDoctorParam.setDepartId(departmentId);
                mDoctorParam.setDepartName(doctorsByRegister.getDepartName());
                mDoctorParam.setGradeName(doctorsByRegister.getGradeName());
                mDoctorParam.setId(doctorsByRegister.getId());
                mDoctorParam.setName(doctorsByRegister.getName());
                mDoctorParam.setTotalFee(doctorsByRegister.getTotalFee());
                mDoctorParam.setExpert(doctorsByRegister.getGradeName());
                mDoctorParam.setHospName(hosName);
                mDoctorParam.setDepartName(departmentName);
                mDoctorParam.setType("1");
                // Schedule fields come straight from the tapped row: period, schedule id, fee,
                // total source numbers and treatment time.
                SchedulesEntity.Param mDoctorScheduleParam = new SchedulesEntity.Param();
                mDoctorScheduleParam.setSchedPeriodName(doctorsByRegister.getSchedPeriodName());
                mDoctorScheduleParam.setSchedPeriod(doctorsByRegister.getSchedulePeriod());
                mDoctorScheduleParam.setSchedId(doctorsByRegister.getScheduleId());
                mDoctorScheduleParam.setTotalFee(doctorsByRegister.getTotalFee());
                mDoctorScheduleParam.setTotalSrcNums(doctorsByRegister.getTotalSrcNums());
                mDoctorScheduleParam.setTreatTime(doctorsByRegister.getTreatTime());
                SourceNumEntity sourceNumEntity = new SourceNumEntity();
                // The period name doubles as the selected time shown on the confirmation screen.
                sourceNumEntity.setSelectTime(doctorsByRegister.getSchedPeriodName());
                sourceNumEntity.setMerchId(merchId);
                sourceNumEntity.setDoctorParams(mDoctorParam);
                sourceNumEntity.setScheduleParams(mDoctorScheduleParam);
                sourceNumEntity.setType(mDoctorParam.getType());
                Intent intent = ConfirmAppointmentInfosActivity.getIntent(sourceNumEntity);
                AppManager.getInstance().startActivity(DoctorChoiceByRegisterActivity.this , intent);
            }
        });
    }

    @Override
    public void loadDoctorInfosByBook(List<DoctorEntity.Param> doctorEntity) {
    }

    @Override
    public void loadSourceNum(SourceNumEntity sourceNumEntity) {
    }

    @Override
    public void loadDeptByRegisterSourceNum(DeptByRegisterEntity deptByRegisterEntity) {
        dismissDialog();
        // An empty response only shows a hint and does not open the dialog.
        if (deptByRegisterEntity.getParam().size() == 0) {
            ToastUtils.showHint("暂无号源");
            return;
        }
        List<String> schedPeriodNames = new ArrayList<>();
        // Each period name goes both to the dialog list and to deptParams, so onSelected can map
        // the chosen name back to its entry.
        for (DeptByRegisterEntity.Param param : deptByRegisterEntity.getParam()){
            schedPeriodNames.add(param.getSchedPeriodName());
            deptParams.put(param.getSchedPeriodName(),param);
        }
        // This activity is the listener, so the choice arrives in onSelected.
        ChoiceDeptByRegisterDialog.getInstance(schedPeriodNames).setSelectListener(this).show(this);
    }

    @Override
    public void loadScheduleSummary(ScheduleEntity scheduleEntity) {

    }

    @Override
    public void onSelected(String selectedName) {
        // selectedName is one of the names given to the dialog, which are keys of deptParams.
        DeptByRegisterEntity.Param deptParam = deptParams.get(selectedName);
        // Unlike a doctor tap, this carries no doctor params and no type, but it adds the medical
        // fee to the schedule.
        SourceNumEntity sourceNumEntity = new SourceNumEntity();
        SchedulesEntity.Param mDoctorScheduleParam = new SchedulesEntity.Param();
        mDoctorScheduleParam.setTreatTime(deptParam.getTreatTime());
        mDoctorScheduleParam.setSchedPeriod(deptParam.getSchedPeriod());
        mDoctorScheduleParam.setSchedId(deptParam.getSchedId());
        mDoctorScheduleParam.setTotalFee(deptParam.getTotalFee());
        mDoctorScheduleParam.setMedicalFee(deptParam.getMedicalFee());
        sourceNumEntity.setScheduleParams(mDoctorScheduleParam);
        sourceNumEntity.setSelectTime(deptParam.getSchedPeriodName());
        sourceNumEntity.setMerchId(merchId);
        Intent intent = ConfirmAppointmentInfosActivity.getIntent(sourceNumEntity);
        AppManager.getInstance().startActivity(this , intent);
    }
}
