/*
 * Shows the result of a booking or registration order and keeps refreshing its status text until
 * the server reports a final state. The SourceNumEntity passed in the launching intent fills the
 * doctor, hospital and visit-time views once. Then an RxJava interval asks the presenter for order
 * info every two seconds, starting immediately. The presenter answers through loadOrderInfo, which
 * maps the status code to text and disposes the poll once the order has left the settling state;
 * onDestroy disposes it too. The shared CURRENT_FUNC_TYPE flag chooses between booking and
 * registration wording, status tables and the H5 page the button opens.
 */
package com.module.appointment.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.module.appointment.R;
import com.module.appointment.constant.AppointmentConstant;
import com.module.appointment.constant.UrlConstant;
import com.module.appointment.entity.OrderInfoResponseEntity;
import com.module.appointment.entity.SourceNumEntity;
import com.module.appointment.mvp_p.AppointmentStatusPresenter;
import com.module.appointment.mvp_v.AppointmentStatusView;
import com.module.appointment.utils.PasswordTool;
import com.lorvivan.ehui.common.bean.CommonUserInfos;
import com.lorvivan.ehui.ui.manager.CommonFlexibleSpaceTitleManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.lorvivan.ehui.ui.utils.ViewCreateUtils;
import com.lorvivan.ehui.utils.StringUtils;
import com.lorvivan.ehui.utils.TimeUtils;
import com.lorvivan.ehui.utils.ToastUtils;
import com.lorvivan.ehui.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 预约挂号的状态显示。
 */
public class AppointmentStatusActivity extends BaseActivity<AppointmentStatusPresenter> implements View.OnClickListener, AppointmentStatusView {

    private TextView doctorName;
    private TextView doctorGrade;
    private TextView hospitalInfo;
    private TextView time;
    private ImageView headIcon;
    private TextView appointmentStatus;
    /**
     * Handle of the two-second poll, kept so stopCheckStatus can dispose it from loadOrderInfo or
     * onDestroy.
     */
    private Disposable subscribe;
    /**
     * Status code to display text, one table for bookings and one for registrations; consulted
     * only when the server's HIS remark is empty.
     */
    private Map<String, String> bookStatus;
    private Map<String, String> registerStatus;
    /**
     * Read from the intent extra "SourceNumEntity"; every view filled in inflateData and each poll
     * request depend on it being present.
     */
    private SourceNumEntity sourceNumEntity;

    @Override
    protected int getLayoutResource() {
        return R.layout.appointment_activity_appointment_success_new;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        sourceNumEntity = (SourceNumEntity) getIntent().getSerializableExtra("SourceNumEntity");
        //创建
        CommonFlexibleSpaceTitleManager commonFlexibleSpaceTitleManager = new CommonFlexibleSpaceTitleManager.Builder(getRootView()).setLeftDrawable(R.drawable.appointment_arrow_white_left)
                .hidenTitleLine()
                .hidenSpliteLine()
                .setFlexibleTitle(AppointmentConstant.FUNC_TYPE_BOOK.equals(AppointmentConstant.CURRENT_FUNC_TYPE) ? "预约结果" : "挂号结果")
                .setCustomFlexibleView(ViewCreateUtils.createViewById(R.layout.appointment_activity_appointment_success_child))
                .build();
        doctorName = commonFlexibleSpaceTitleManager.getCustomViewById(R.id.tv_doctor_home_page_name);
        doctorGrade = commonFlexibleSpaceTitleManager.getCustomViewById(R.id.tv_doctor_grade);
        hospitalInfo = commonFlexibleSpaceTitleManager.getCustomViewById(R.id.tv_doctor_home_page_company);
        appointmentStatus = commonFlexibleSpaceTitleManager.getCustomViewById(R.id.tv_appointment_status);
        headIcon = commonFlexibleSpaceTitleManager.getCustomViewById(R.id.iv_doctor_home_page_icon);
        time = commonFlexibleSpaceTitleManager.getCustomViewById(R.id.tv_treatment_time);
        Button lookOver = findViewById(R.id.tv_look_over_appointment);
        lookOver.setOnClickListener(this);
        lookOver.setText(AppointmentConstant.FUNC_TYPE_BOOK.equals(AppointmentConstant.CURRENT_FUNC_TYPE) ? "查看我的预约" : "查看我的挂号");

        // Runs before polling starts, so the static order details are on screen before any status
        // arrives.
        inflateData();
        // Both tables are filled before the interval is subscribed, because the first tick fires
        // with no delay and its answer is looked up in them.
        bookStatus = new ArrayMap<>();
        registerStatus = new ArrayMap<>();
        bookStatus.put("1", "预约成功");
        bookStatus.put("2", "已就诊");
        bookStatus.put("3", "已取消");
        bookStatus.put("4", "已过期");
        bookStatus.put("8", "未缴费");
        bookStatus.put("11", "预约失败");
        bookStatus.put("10", "预约失败");
        registerStatus.put("0", "未结算");
        registerStatus.put("1", "未就诊");
        // Code 2 maps to an empty string, so a registration in that state with no remark shows
        // blank status text.
        registerStatus.put("2", "");
        registerStatus.put("3", "已退号");
        registerStatus.put("4", "已过期");
        registerStatus.put("5", "已就诊");
        registerStatus.put("6", "挂号失败，已退款");
        registerStatus.put("7", "挂号失败");
        // Emits 0, 1, 2 ... at 0s, 2s, 4s on RxJava's computation scheduler; each tick re-sends
        // the same merchant, appointment and registration ids, and results come back through
        // loadOrderInfo.
        subscribe = Observable.interval(0, 2, TimeUnit.SECONDS)//每2秒发射一次事件（轮询）
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(final Long aLong) throws Exception {
                        getPresenter().requestOrderInfo(sourceNumEntity.getMerchId(), sourceNumEntity.getAppointId(), sourceNumEntity.getRegId());
                    }
                });
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showWarn(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopCheckStatus();
    }


    /**
     * Fills the static header once; the hospital line is the hospital name and department joined
     * by " · ".
     */
    private void inflateData() {
        hospitalInfo.setText(sourceNumEntity.getDoctorParams().getHospName() + " · " + sourceNumEntity.getDoctorParams().getDepartName());
        //专科门诊
        if ("1".equals(sourceNumEntity.getType())) {
            doctorName.setText("预约医生：" + sourceNumEntity.getDoctorParams().getName());
            headIcon.setImageResource(R.drawable.appointment_man_doctor_default);
            if (!StringUtils.isEmpty(sourceNumEntity.getDoctorParams().getExpert())) {
                doctorGrade.setText(sourceNumEntity.getDoctorParams().getExpert());
            }
        }
        //普通门诊
        else {
            doctorName.setText(sourceNumEntity.getDoctorParams().getName() + "普通门诊");
            headIcon.setImageResource(R.drawable.appointment_depart_default);
        }
        // Treat time arrives as yyyyMMdd and is re-rendered as yyyy/MM/dd with a trailing space,
        // which gives two spaces before the selected time slot in the line below.
        Date date = TimeUtils.string2Date(sourceNumEntity.getScheduleParams().getTreatTime(), new SimpleDateFormat("yyyyMMdd", Locale.CHINA));
        String substring = TimeUtils.getString(date, new SimpleDateFormat("yyyy/MM/dd ", Locale.CHINA), 0l, 86400000);
        time.setText(String.format("就诊时间：%s %s", substring, sourceNumEntity.getSelectTime()));
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, opens MainActivity through ARouter, with the user's
        // group prefix in front of the path; doBack below repeats the same navigation.
        super.onBackPressed();
        ARouter.getInstance().build(CommonUserInfos.getInstance().getGroupPrefix() + "MainActivity").navigation();
    }

    @Override
    protected void doBack() {
        super.doBack();
        ARouter.getInstance().build(CommonUserInfos.getInstance().getGroupPrefix() + "MainActivity").navigation();
    }

    /**
     * Builds the launch intent with the application context and stores the entity under the same
     * key onInitialization reads.
     */
    public static Intent getIntent(SourceNumEntity sourceNumEntity) {
        Intent intent = new Intent(Utils.getApp(), AppointmentStatusActivity.class);
        intent.putExtra("SourceNumEntity", sourceNumEntity);
        return intent;
    }

    @Override
    public void onClick(View v) {
        //查看我的预约
        if (AppointmentConstant.CURRENT_FUNC_TYPE.equals(AppointmentConstant.FUNC_TYPE_BOOK)) {
            openUrl(UrlConstant.BASE_URL + AppointmentConstant.H5_MY_ORDER);
        }
        //查看我的挂号
        else {
            openUrl(UrlConstant.BASE_URL + AppointmentConstant.H5_MY_REG);
        }
    }

    /**
     * Appends the value from PasswordTool.encryptWebMessage as the PWEBAPPLOGIN query parameter,
     * then passes the full URL as the "url" string to the routed ShareWebViewActivity.
     */
    private void openUrl(String url) {
        StringBuilder urlSb = new StringBuilder(url);
        urlSb.append("?PWEBAPPLOGIN=");
        PasswordTool passwordTool = new PasswordTool();
        String encryptWebMessage = passwordTool.encryptWebMessage();
        urlSb.append(encryptWebMessage);
        ARouter.getInstance().build(CommonUserInfos.getInstance().getGroupPrefix() + "ShareWebViewActivity")
                .withString("url", urlSb.toString())
                .navigation();
    }


    @Override
    public void loadOrderInfo(OrderInfoResponseEntity.OrderInfoEntity orderInfoEntity) {
        // Example: in booking mode, a status other than the settling code stops the poll and shows
        // the HIS remark, or bookStatus's text when the remark is empty (code "3" gives 已取消); the
        // settling code shows 结算中 and polling continues.
        String statuts = orderInfoEntity.getStatus();
        String remark = orderInfoEntity.getHisRemark();
        //预约挂号
        if (AppointmentConstant.CURRENT_FUNC_TYPE.equals(AppointmentConstant.FUNC_TYPE_BOOK)) {
            if (!AppointmentConstant.ORDER_STATUS_BOOK_SETTLEMENTING.equals(statuts)) {
                stopCheckStatus();
                if (StringUtils.isEmpty(remark)) {
                    remark = bookStatus.get(statuts);
                }
                appointmentStatus.setText(remark);
            } else {
                appointmentStatus.setText("结算中");
            }
        } else {
            if (!AppointmentConstant.ORDER_STATUS_REGISTER_SETTLEMENTING.equals(statuts)) {
                stopCheckStatus();
                if (StringUtils.isEmpty(remark)) {
                    remark = registerStatus.get(statuts);
                }
                appointmentStatus.setText(remark);
            } else {
                appointmentStatus.setText("结算中");
            }
        }
    }

    /**
     * The null check covers a call before the interval was created, and the isDisposed check makes
     * repeated calls from loadOrderInfo and onDestroy do nothing.
     */
    private void stopCheckStatus() {
        if (subscribe != null && !subscribe.isDisposed()) {
            subscribe.dispose();
        }
    }
}
