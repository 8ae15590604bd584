/*
 * Shows one appointment or registration record, passed in as a serialized
 * AppointmentSummaryEntity.Detail through the Intent built by getIntent. onInitialization reads
 * that extra, builds the title bar, binds the buttons and fills the views from it. It then shows a
 * progress dialog and asks the presenter for hospital data, which comes back in loadHospitalInfos
 * or onError. Button labels and tags depend on AppointmentConstant.CURRENT_FUNC_TYPE and the
 * record's status. onClick reads a button's tag and opens a cancel confirmation, a web view for
 * rebooking, or the payment screen. A successful cancel returns through cancelSuccess.
 */
package com.module.appointment.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.module.appointment.R;
import com.module.appointment.constant.AppointmentConstant;
import com.module.appointment.constant.UrlConstant;
import com.module.appointment.entity.AppointmentDetailEntity;
import com.module.appointment.entity.AppointmentSummaryEntity;
import com.module.appointment.entity.DoctorEntity;
import com.module.appointment.entity.MedicalGuideEntity;
import com.module.appointment.entity.SchedulesEntity;
import com.module.appointment.entity.SourceNumEntity;
import com.module.appointment.mvp_p.AppointmentDetailPresnter;
import com.module.appointment.mvp_v.AppointmentDetailView;
import com.module.appointment.utils.PasswordTool;
import com.lorvivan.ehui.common.bean.CommonUserInfos;
import com.lorvivan.ehui.image.utils.GlideUtils;
import com.lorvivan.ehui.ui.dialog.ConfirmDialog;
import com.lorvivan.ehui.ui.manager.AppManager;
import com.lorvivan.ehui.ui.manager.CommonTitleBarManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.lorvivan.ehui.ui.utils.ViewCreateUtils;
import com.lorvivan.ehui.utils.SizeUtils;
import com.lorvivan.ehui.utils.StringUtils;
import com.lorvivan.ehui.utils.TimeUtils;
import com.lorvivan.ehui.utils.ToastUtils;
import com.lorvivan.ehui.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AppointmentDetailActivity extends BaseActivity<AppointmentDetailPresnter>
        implements View.OnClickListener, AppointmentDetailView {

    /**
     * The same key is used to write the extra in getIntent and to read it in onInitialization.
     */
    private static final String KEY_PARAM = "appointmentDetial";
    /**
     * These tag strings are stored on the buttons in inflateData and matched against the clicked
     * view's tag in onClick.
     */
    private static final String TAG_CANCEL_BOOK = "cancelBook";
    private static final String TAG_CANCEL_REGISTER = "cancelRegister";
    private static final String TAG_GO_PAY = "goPay";
    private static final String TAG_RETRY_APPOINTMENT = "retryAppointment";
    private static final String TAG_RETRY_REGISTER = "retryRegister";

    private Button mBtnCancel, mBtnConfirm;
    private LinearLayout btnLayout;
    private AppointmentSummaryEntity.Detail mAppointmentDetial;

    @Override
    protected int getLayoutResource() {
        return R.layout.appointment_item_appointment_detail;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {

        // With no extra this is null, and the calls that follow throw NullPointerException.
        mAppointmentDetial = (AppointmentSummaryEntity.Detail) getIntent().getSerializableExtra(KEY_PARAM);

        new CommonTitleBarManager.Builder(getRootView())
                .hidenTitleLine()
                .hidenSpliteLine()
                .setLeftDrawable(R.drawable.appointment_arrow_theme_left)
                .setBackgroundColor(R.color.white)
                .setMiddlerView(ViewCreateUtils.createTextView(mAppointmentDetial.getStatusText(),R.color.color_333333,14))
                .build();

        mBtnCancel = findViewById(R.id.btn_detail_cancel);
        mBtnConfirm = findViewById(R.id.btn_detail_confirm);
        btnLayout = findViewById(R.id.ll_btn_layout);
        // Both buttons share one listener, so onClick tells them apart by tag, not by view id.
        mBtnCancel.setOnClickListener(this);
        mBtnConfirm.setOnClickListener(this);

        // inflateData must run after the findViewById calls above, because it sets visibility,
        // text and tags on mBtnCancel, mBtnConfirm and btnLayout.
        inflateData();

        // The progress dialog stays up until loadHospitalInfos or onError dismisses it.
        showDialog();
        getPresenter().requestHospitalInfos(mAppointmentDetial.getMerchId());
    }

    @Override
    public void onError(String msg) {
        dismissDialog();
        ToastUtils.showWarn(msg);
    }

    @Override
    protected int initStatusBarColor() {
        // The status bar colour is black at alpha 0x44, so it is partly transparent.
        return Color.parseColor("#44000000");
    }

    private void inflateData() {

        TextView tv_department = findViewById(R.id.tv_detail_department);

        // The doctor row is made visible only when a doctor id is present.
        if (!StringUtils.isEmpty(mAppointmentDetial.getDoctorId())) {
            findViewById(R.id.rl_doctor_name_layout).setVisibility(View.VISIBLE);
            TextView tv_doctor_name = findViewById(R.id.tv_detail_doctor_name);
            tv_doctor_name.setText(mAppointmentDetial.getDoctorName());
        }
        tv_department.setText(mAppointmentDetial.getDepartName());
        TextView tv_treatment_time = findViewById(R.id.tv_detail_treatment_time);
        // treatTime is parsed as yyyyMMdd and shown as yyyy/MM/dd followed by the source time. A
        // sequence of "12" then appends " 12号".
        Date date = TimeUtils.string2Date(mAppointmentDetial.getTreatTime(),
                new SimpleDateFormat("yyyyMMdd",Locale.CHINA));
        StringBuilder timeSb = new StringBuilder(TimeUtils.date2String(date,new SimpleDateFormat("yyyy/MM/dd ",Locale.CHINA)));
        timeSb.append(mAppointmentDetial.getSourceTime());
        if(!StringUtils.isEmpty(mAppointmentDetial.getSequence())){
            timeSb.append(String.format(" %s号",mAppointmentDetial.getSequence()));
        }
        tv_treatment_time.setText(timeSb.toString());
        TextView tv_fee = findViewById(R.id.tv_detail_fee);
        tv_fee.setText(String.format("%s元",mAppointmentDetial.getRegFee()));
        TextView tv_order_time = findViewById(R.id.tv_detail_order_time);
        // createTime is parsed as yyyyMMddHHmmss and shown with Chinese date units. Any exception
        // is swallowed and leaves the text view unchanged.
        try {
            SimpleDateFormat showFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
            SimpleDateFormat rawFormat = new SimpleDateFormat("yyyyMMddHHmmss");
            Date rawDate = TimeUtils.string2Date(mAppointmentDetial.getCreateTime(),rawFormat);
            tv_order_time.setText(TimeUtils.date2String(rawDate,showFormat));
        }catch (Exception ignored){

        }


        TextView tv_order_id = findViewById(R.id.tv_detail_order_id);
        // The order-number view is filled from getPatientId().
        tv_order_id.setText(mAppointmentDetial.getPatientId());

        if (!StringUtils.isEmpty(mAppointmentDetial.getTreatAddress())) {
            findViewById(R.id.tv_detail_treatment_address_layout).setVisibility(View.VISIBLE);
            TextView tv_treatment_address = findViewById(R.id.tv_detail_treatment_address);
            tv_treatment_address.setText(mAppointmentDetial.getTreatAddress());
        }

        TextView tv_order_user_name = findViewById(R.id.tv_detail_order_user_name);
        tv_order_user_name.setText(mAppointmentDetial.getName());
        TextView tv_phone = findViewById(R.id.tv_detail_phone);
        tv_phone.setText(mAppointmentDetial.getPhone());

        // In booking mode, only statuses "8", "3" and "4" change the buttons; in registration
        // mode, only "0", "2", "3", "4" and "5" do. Any other status leaves the button area as the
        // layout defines it.
        if (AppointmentConstant.CURRENT_FUNC_TYPE.equals(AppointmentConstant.FUNC_TYPE_BOOK)) {
            switch (mAppointmentDetial.getStatus()) {
                // Status "8" shows both buttons, cancel booking and go to pay.
                case "8": {                     //已预约状态
                    btnLayout.setVisibility(View.VISIBLE);
                    mBtnCancel.setVisibility(View.VISIBLE);
                    mBtnCancel.setText("取消预约");
                    mBtnCancel.setTag(TAG_CANCEL_BOOK);
                    mBtnConfirm.setVisibility(View.VISIBLE);
                    mBtnConfirm.setText("挂号支付");
                    mBtnConfirm.setTag(TAG_GO_PAY);
                    break;
                }

                // Statuses "4" and "3" show only the confirm button, relabelled to rebook.
                case "4":
                case "3": {
                    // 隐藏"取消预约"按钮，"挂号支付"按钮改为"重新预约"
                    btnLayout.setVisibility(View.VISIBLE);
                    mBtnConfirm.setVisibility(View.VISIBLE);
                    mBtnConfirm.setText("重新预约");
                    mBtnConfirm.setTag(TAG_RETRY_APPOINTMENT);
                    break;
                }

            }
        } else {
            switch (mAppointmentDetial.getStatus()){
                case "0" :{
                    btnLayout.setVisibility(View.VISIBLE);
                    mBtnConfirm.setVisibility(View.VISIBLE);
                    mBtnConfirm.setText("前往结算");
                    mBtnConfirm.setTag(TAG_GO_PAY);
                    break;
                }
                // The button is disabled and gets no tag, so it cannot start a payment while
                // settlement is in progress.
                case "2":{  // 结算中
                    btnLayout.setVisibility(View.VISIBLE);
                    mBtnConfirm.setVisibility(View.VISIBLE);
                    mBtnConfirm.setText("结算中");
                    mBtnConfirm.setEnabled(false);
                    break;
                }
                // Statuses "3", "4" and "5" all lead to re-registration through
                // TAG_RETRY_REGISTER.
                case "3" :
                case "4":{
                    btnLayout.setVisibility(View.VISIBLE);
                    mBtnConfirm.setVisibility(View.VISIBLE);
                    mBtnConfirm.setText("重新挂号");
                    mBtnConfirm.setTag(TAG_RETRY_REGISTER);
                    break;
                }
                case "5":{
                    btnLayout.setVisibility(View.VISIBLE);
                    mBtnConfirm.setVisibility(View.VISIBLE);
                    mBtnConfirm.setText("重新挂号");
                    mBtnConfirm.setTag(TAG_RETRY_REGISTER);
                    break;
                }
            }
        }

    }

    /**
     * Builds the launch Intent from the application context and puts the Detail into it as a
     * Serializable extra under KEY_PARAM.
     */
    public static Intent getIntent(AppointmentSummaryEntity.Detail detial) {
        Intent intent = new Intent(Utils.getApp(), AppointmentDetailActivity.class);
        intent.putExtra(KEY_PARAM, detial);
        return intent;
    }

    @Override
    public void onClick(final View v) {
        // String.valueOf turns a null tag into "null", which matches no case, so a click on an
        // untagged button does nothing.
        String tag = String.valueOf(v.getTag());
        switch (tag) {
            case TAG_CANCEL_BOOK: {
                new ConfirmDialog.Creater()
                        .setMessage("是否确定进行预约取消？若取消后，用户可进行重新预约。")
                        .setTitle("温馨提示")
                        .setTitleColor(R.color.theme)
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The progress dialog covers the cancelBook request, which ends in
                                // cancelSuccess or onError.
                                showDialog();
                                getPresenter().cancelBook(mAppointmentDetial.getId(),mAppointmentDetial.getMerchId());
                            }
                        }).setNegativeButton("取消",null)
                        .create().show(this);
                break;
            }

            case TAG_RETRY_REGISTER:{
                // The web page URL is BASE_URL plus a fixed path and medicalId, the record's
                // departId, and an encrypted PWEBAPPLOGIN value from PasswordTool. It opens in the
                // web view activity routed under the user's group prefix.
                StringBuilder registerBaseUrl = new StringBuilder(UrlConstant.BASE_URL);
                registerBaseUrl.append("inAppoint/inDoctorList?medicalId=111&");
                registerBaseUrl.append("departId=");
                registerBaseUrl.append(mAppointmentDetial.getDepartId());
                registerBaseUrl.append("&PWEBAPPLOGIN=");
                registerBaseUrl.append(new PasswordTool().encryptWebMessage());
                ARouter.getInstance().build(CommonUserInfos.getInstance().getGroupPrefix()+"ShareWebViewActivity")
                        .withString("url",registerBaseUrl.toString())
                        .navigation();
                break;
            }

            // Same construction as re-registration, but with a different path and a different
            // fixed medicalId.
            case TAG_RETRY_APPOINTMENT: {
                StringBuilder url = new StringBuilder(UrlConstant.BASE_URL);
                url.append("ehc-portal-web/appoint/doctorList?medicalId=1300210001&");
                url.append("departId=");
                url.append(mAppointmentDetial.getDepartId());
                url.append("&PWEBAPPLOGIN=");
                url.append(new PasswordTool().encryptWebMessage());
                ARouter.getInstance().build(CommonUserInfos.getInstance().getGroupPrefix()+"ShareWebViewActivity")
                        .withString("url",url.toString())
                        .navigation();
                break;
            }
            case TAG_GO_PAY: {

                // Copies the record into a SourceNumEntity with nested schedule and doctor
                // parameters, which PayActivity.getIntent takes to start payment.
                SourceNumEntity sourceNumEntity = new SourceNumEntity();
                sourceNumEntity.setUserName(mAppointmentDetial.getName());
                sourceNumEntity.setOrderUserId(mAppointmentDetial.getTreatUserId());
                sourceNumEntity.setPhone(mAppointmentDetial.getPhone());
                sourceNumEntity.setSequence(mAppointmentDetial.getSequence());
                sourceNumEntity.setMerchId(mAppointmentDetial.getMerchId());
                sourceNumEntity.setSelectTime(mAppointmentDetial.getSourceTime());
                sourceNumEntity.setPhone(mAppointmentDetial.getPhone());
                // Booking mode passes the orderId; registration mode passes the appointId instead.
                if (AppointmentConstant.FUNC_TYPE_BOOK
                        .equals(AppointmentConstant.CURRENT_FUNC_TYPE)) {
                    sourceNumEntity.setOrderId(mAppointmentDetial.getOrderId());
                }else {
                    sourceNumEntity.setAppointId(mAppointmentDetial.getAppointId());
                }
                if (!StringUtils.isEmpty(mAppointmentDetial.getFamilyId())) {
                    sourceNumEntity.setFamilyId(mAppointmentDetial.getFamilyId());
                }
                // Type is "1" when a doctor id is present and "2" otherwise. The branch below sets
                // the same value again.
                sourceNumEntity
                        .setType(StringUtils.isEmpty(mAppointmentDetial.getDoctorId()) ? "2" : "1");
                SchedulesEntity.Param scheduleParam = new SchedulesEntity.Param();
                scheduleParam.setTreatTime(mAppointmentDetial.getTreatTime());
                scheduleParam.setSchedId(mAppointmentDetial.getSchedId());
                scheduleParam.setSchedPeriod(mAppointmentDetial.getSchedPeriod());
                scheduleParam.setRegFee(mAppointmentDetial.getRegFee());
                // Total fee is set to the registration fee, here and in doctorParams.
                scheduleParam.setTotalFee(mAppointmentDetial.getRegFee());
                sourceNumEntity.setScheduleParams(scheduleParam);
                DoctorEntity.Param doctorParams = new DoctorEntity.Param();
                doctorParams.setHospName(mAppointmentDetial.getHospName());
                doctorParams.setDepartName(mAppointmentDetial.getDepartName());
                doctorParams.setDepartId(mAppointmentDetial.getDepartId());
                doctorParams.setTotalFee(mAppointmentDetial.getRegFee());

                if (!StringUtils.isEmpty(mAppointmentDetial.getDoctorId())) {
                    sourceNumEntity.setType("1");
                    // Doctor name and id are copied only for a doctor-specific record.
                    doctorParams.setName(mAppointmentDetial.getDoctorName());
                    doctorParams.setId(mAppointmentDetial.getDoctorId());
                } else {
                    sourceNumEntity.setType("2");
                }

                sourceNumEntity.setDoctorParams(doctorParams);
                Intent payIntent = PayActivity.getIntent(sourceNumEntity);
                AppManager.getInstance().startActivity(this, payIntent);
                break;
            }
            // This literal equals TAG_CANCEL_REGISTER. Cancelling uses the record's regId, unlike
            // booking cancellation, which uses its id.
            case "cancelRegister":{
                new ConfirmDialog.Creater()
                        .setMessage("是否确定进行挂号取消？若取消后，用户可进行重新挂号。")
                        .setTitle("温馨提示")
                        .setTitleColor(R.color.theme)
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                showDialog();
                                getPresenter().cancelRegister(mAppointmentDetial.getRegId(),mAppointmentDetial.getMerchId());
                            }
                        }).setNegativeButton("取消",null)
                        .create().show(this);
                break;
            }
        }
    }


    @Override
    public void loadHospitalInfos(AppointmentDetailEntity appointmentDetailEntity){
        // The progress dialog shown in onInitialization is dismissed before the hospital views are
        // filled.
        dismissDialog();

        MedicalGuideEntity.Param param = appointmentDetailEntity.getParam();
        TextView hospitalName = findViewById(R.id.tv_hospital_name);
        hospitalName.setText(param.getFullName());

        TextView hospitalAddr = findViewById(R.id.tv_hospital_addr);
        hospitalAddr.setText(param.getAddress());

        TextView hospitalLevel = findViewById(R.id.tv_hospital_level);
        hospitalLevel.setText(param.getHospLevel());

        ImageView hospitalIcon = findViewById(R.id.iv_hospital_icon);
        // The hospital icon is loaded with 8dp rounded corners, falling back to the default logo
        // drawable.
        GlideUtils.getInstance().loadRoundCorners(hospitalIcon,
                param.getMedicalIcon(),
                SizeUtils.dp2px(8f),
                R.drawable.hosptial_default_logo);
    }

    @Override
    public void cancelSuccess(){
        dismissDialog();
        doBack();
    }
}
