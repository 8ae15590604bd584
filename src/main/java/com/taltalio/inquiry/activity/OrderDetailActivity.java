/*
 * Shows one consultation order, fetched by order number, and offers actions that depend on the
 * order's status code. onCreate builds the title bar and binds the views, then posts the order
 * number to the consult info endpoint. The response fills every section through inflateData, which
 * stores the order, status and role name in fields that getTipByStatus, the click handler and the
 * countdown timer all read later. For unpaid and waiting orders, a countdown timer rewrites the
 * status tip every second. A successful cancel, or a RESULT_OK from the evaluation screen,
 * finishes with an "update" extra set so the caller can refresh.
 */
package com.taltalio.inquiry.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalio.inquiry.R;
import com.taltalio.inquiry.adapter.CommonRecycleViewAdapter;
import com.taltalio.inquiry.adapter.ImageAdapter;
import com.taltalio.inquiry.adapter.OrderDetailSendOrderAdapter;
import com.taltalio.inquiry.bean.InquiryOrder;
import com.taltalio.inquiry.bean.InquiryOrderDetail;
import com.taltalio.inquiry.bean.Visiting;
import com.taltalio.inquiry.bean.XBaseResponse;
import com.taltalio.inquiry.net.Callback;
import com.taltalio.inquiry.net.NetRequest;
import com.taltalio.inquiry.outer.DoctorTask;
import com.taltalio.inquiry.outer.PatientTask;
import com.taltalio.inquiry.task.BaseActivity;
import com.taltalio.inquiry.utils.HeadUtil;
import com.taltalio.inquiry.utils.ImageLoad;
import com.taltalio.inquiry.utils.TimeUtils;
import com.taltalio.inquiry.utils.TitleMiddlerViewUtil;
import com.taltalio.inquiry.utils.UserHelper;
import com.taltalio.inquiry.weight.commonTitle.CommonTitleBarManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TreeMap;

/**
 * @description 类概述 订单详情
 */
public class OrderDetailActivity extends BaseActivity implements View.OnClickListener, CommonRecycleViewAdapter.OnItemClickListener {
    private TextView mOrderStatus;
    private TextView mOrderStatusTip;
    private Button mBtLeft;
    private Button mBtRight;
    private ImageView mDoctorIcon;
    private TextView mDoctorName;
    private TextView mDoctorTitle;
    private TextView mDoctorInfo;
    private RelativeLayout mEvaluateDoctorView;
    private TextView mEvaluateDoctorLeft;
    private TextView mEvaluateDoctorRight;
    private TextView mEmrView;

    private RelativeLayout mAppointmentInfo;
    private TextView mAppointmentDate;

    private TextView mConsultType;
    private TextView mUserInfo;
    private TextView mDiseaseDescription;
    private RecyclerView mDiseaseImg;
    private RecyclerView mRvSendOrder;
    private ImageAdapter mImageAdapter;
    private OrderDetailSendOrderAdapter mOrderDetailSendOrderAdapter;
    private TextView mConsultTypeTitle;
    private TextView mOrderType;
    private TextView mOrderNo;
    private TextView mOrderCreateDate;
    private TextView mOrderAmount;

    private LinearLayout mOrderExplain;
    private InquiryOrder mInquiryOrder;
    /**
     * Two-character status code copied from the order in inflateData; every status-dependent
     * branch below compares against it.
     */
    private String mStatus;
    private TextView serviceTipView;

    /**
     * Created only for statuses "00", "01" and "02" in getTipByStatus, and cancelled in onDestroy.
     */
    private MyCountDownTimer mCountDownTimer;
    /**
     * The three tip templates are assigned in initData before the request is sent, so they exist
     * when the response arrives.
     */
    private String mWaittingPayTip;
    private String mWaittingConsultTip;
    private String mAppointmentedTip;
    /**
     * Milliseconds elapsed since the order was created; the timer adds 1000 on each tick so the
     * waiting tip keeps counting up.
     */
    private long mWaittingConsultSpan;

    private static final String KEY_PARAM_INQUIRY_ORDER_NO = "orderNo";

    /**
     * The extra is read back in initData with getSerializableExtra, which works because String is
     * Serializable.
     */
    public static Intent getIntent(Context context, String orderNo) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra(KEY_PARAM_INQUIRY_ORDER_NO, orderNo);
        return intent;
    }

    /**
     * Filled from the order's staff type in inflateData before any button label or tip that
     * formats it is built.
     */
    private String roleName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        // The views must be bound before the request, because the response callback writes
        // straight into them.
        doInit();
    }

    private void doInit() {
        // The back arrow only finishes the activity, so no result is set on that path.
        new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.inquiry_icon_back)
                .setBackgroundColor(R.color.inquiry_white)
                .setMiddlerView(TitleMiddlerViewUtil.createTextView(this, "订单详情", R.color.inquiry_text_color_title_bar))
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }).build();

        initView();
        initData();
    }

    /**
     * TreeMap keeps the parameters sorted by key; userType and isGive are sent as fixed values
     * with every request.
     */
    public void requestOrderDetail(String orderNo) {

        showDialog();
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("userType", "01");
        params.put("orderNo", orderNo);

        params.put("isGive", "1");

        NetRequest.doPostRequest("/consult/getConsultInfoByOrderNo", params, new Callback() {
            @Override
            public void onResponse(XBaseResponse response) {

                dismissDialog();
                // The cast holds because InquiryOrderDetail.class is passed as the response type
                // at the end of the call.
                InquiryOrderDetail param = (InquiryOrderDetail) response.getParam();

                // A null record makes inflateData return at once, leaving the screen unfilled and
                // the dialog already dismissed.
                inflateData(param, param.getRecord());
            }

            @Override
            public void onError(String code, String message) {

                // On failure the server message is shown and the screen stays empty.
                dismissDialog();
                showToast(message);
            }
        }, false, InquiryOrderDetail.class);
    }

    private void initData() {
        // Positional placeholders let one value fill several slots: %1$s is the role name, %2$s
        // the consult name and %3$s a time text.
        mWaittingPayTip = "您已提交咨询订单，请在%s内完成支付，超时未支付订单自动取消。";
        mWaittingConsultTip = "已等待%3$s，您无需停留在页面持续等待，%1$s%2$s时会给您发送消息通知。如果您有事不能进行此处咨询，%1$s%2$s前您可取消咨询。";
        mAppointmentedTip = "%3$s后就诊，%1$s%2$s时会给您发送消息通知。如果您有事不能进行此次咨询，%1$s%2$s前您可取消咨询。";


        // If the extra is missing, String.valueOf turns null into the text "null", and that text
        // is sent as the order number.
        String orderNo = String.valueOf(getIntent().getSerializableExtra(KEY_PARAM_INQUIRY_ORDER_NO));
        requestOrderDetail(orderNo);
    }

    private void inflateData(InquiryOrderDetail param, InquiryOrder record) {
        if (record == null) {
            return;
        }
        // mStatus and roleName must be set before getTipByStatus and handleEvaluate run below,
        // because both read them.
        mInquiryOrder = record;
        roleName = UserHelper.getInstance().getRoleName(mInquiryOrder.getStaffType());
        //订单状态
        mStatus = mInquiryOrder.getStatus();
        // 创建图片适配器，先加一个空的集合
        mImageAdapter = new ImageAdapter(OrderDetailActivity.this, new ArrayList<String>());
        // Status text and tip are set first; getTipByStatus also sets the two bottom buttons and
        // may start the timer.
        mOrderStatus.setText(mInquiryOrder.getStatusText(this));

        mOrderStatusTip.setText(getTipByStatus());

        //设置是否是护士通道的医生
        UserHelper.getInstance().setNurseEntry(TextUtils.equals("3", mInquiryOrder.getStaffType()));
        // 医生信息
        ImageLoad.getInstance(this).display(mDoctorIcon, mInquiryOrder.getDoctorImg(), HeadUtil.getDoctortDefaultHeadBySex(mInquiryOrder.getDoctorSex()));
        mDoctorName.setText(mInquiryOrder.getDoctorName());
        mDoctorTitle.setText(mInquiryOrder.getDoctorTitle());
        // Disease images are laid out four per row.
        mDiseaseImg.setLayoutManager(new GridLayoutManager(this, 4));
        mDiseaseImg.setAdapter(mImageAdapter);

        mOrderDetailSendOrderAdapter = new OrderDetailSendOrderAdapter(this, new ArrayList<>());
        mRvSendOrder.setLayoutManager(new LinearLayoutManager(this));
        mRvSendOrder.setAdapter(mOrderDetailSendOrderAdapter);


        // The adapter is created above, so the listener can be attached here; taps go to
        // onItemClick.
        mImageAdapter.setOnItemClickListener(this);

        //医院和科室
        mDoctorInfo.setText(String.format("%s | %s", mInquiryOrder.getHospitalName(), mInquiryOrder.getDeptName()));
        handleEvaluate();
        handleEmr();
        handleAppointmentInfo();
        boolean isVideo = isVideo();
        mConsultType.setText(isVideo ? "视频" : "图文");
        mConsultType.setTextColor(Color.parseColor(isVideo ? "#F95C38" : "#FFB101"));
        mConsultType.setBackgroundResource(isVideo ? R.drawable.inquiry_shape_consult_type_video : R.drawable.inquiry_shape_consult_type_txt);
        mUserInfo.setText(String.format("%s  %s  %s岁", mInquiryOrder.getUserName(), mInquiryOrder.getUserSexTxt(), mInquiryOrder.getUserAge()));
        mDiseaseDescription.setText(String.format("病情：%s", mInquiryOrder.getSymptomDesc()));
        mImageAdapter.loadData(mInquiryOrder.getImgUrlList());
        // Without a gift list, the send-order adapter stays on its empty list.
        if (param.getGiveList() != null) {
            mOrderDetailSendOrderAdapter.loadData(param.getGiveList());
        }

        mOrderType.setText(mInquiryOrder.getConsultTypeText(mInquiryOrder.getStaffType()));
        mConsultTypeTitle.setText(mInquiryOrder.getConsultTypeText(mInquiryOrder.getStaffType()));
        mOrderNo.setText(mInquiryOrder.getId());
        // Creation time comes in the compact yyyyMMddHHmmss form and is shown with slashes and
        // colons.
        Date date = TimeUtils.getDateFromString(mInquiryOrder.getCreateTime(), "yyyyMMddHHmmss");
        mOrderCreateDate.setText(TimeUtils.dateToString(date, "yyyy/MM/dd HH:mm:ss"));
        mOrderAmount.setText(String.format("%s元", mInquiryOrder.getConsultPrice()));

        // The explanation block is visible only while the order waits for a reply (status "01" or
        // "02").
        boolean show = "01".equals(mStatus) || "02".equals(mStatus);
        mOrderExplain.setVisibility(show ? View.VISIBLE : View.GONE);

        // Staff type "2" gets a fixed string; any other type uses the view's current layout text
        // as the pattern, with the consult name filling its placeholder.
        if ("2".equals(mInquiryOrder.getStaffType())) {
            serviceTipView.setText(R.string.inquiry_order_service_pharmacist_tip);
        } else {
            //订单说明
            serviceTipView.setText(String.format(serviceTipView.getText().toString(),
                    getResources().getString(R.string.inquiry_consult_name))
            );
        }
    }

    /**
     * Only consult types "02", "04" and "11" count as video; any other value, null included, is
     * shown as text-and-image.
     */
    private boolean isVideo() {
        String consultType = mInquiryOrder.getConsultType();
        return "02".equals(consultType) || "04".equals(consultType) || "11".equals(consultType);
    }

    /**
     * The appointment row appears only for status "11", the same status whose tip counts down to
     * the visit.
     */
    private void handleAppointmentInfo() {
        if ("11".equals(mStatus)) {
            mAppointmentInfo.setVisibility(View.VISIBLE);
            mAppointmentDate.setText(mInquiryOrder.getResTime());
        } else {
            mAppointmentInfo.setVisibility(View.GONE);
        }
    }

    private void handleEmr() {
        // The EMR link is clickable only when shown; onClick then hands the order id to whichever
        // task listener is present.
        if (mInquiryOrder.isEmr()) {
            mEmrView.setVisibility(View.VISIBLE);
            mEmrView.setOnClickListener(this);
        } else {
            mEmrView.setVisibility(View.GONE);
        }
    }

    /**
     * Evaluation is offered only for statuses "04" and "08"; the label follows isEvaluate, and the
     * same flag is passed to EvaluateDetailActivity on click.
     */
    private void handleEvaluate() {

        if (!"04".equals(mStatus) && !"08".equals(mStatus)) {
            mEvaluateDoctorView.setVisibility(View.GONE);
        } else {
            mEvaluateDoctorView.setVisibility(View.VISIBLE);
            if (mInquiryOrder.isEvaluate()) {
                mEvaluateDoctorLeft.setText(String.format("咨询已结束，您已评价%s的服务！", roleName));
                mEvaluateDoctorRight.setText("查看评价");
            } else {
                mEvaluateDoctorLeft.setText(String.format("咨询已结束，对%s的服务进行评价吧！", roleName));
                mEvaluateDoctorRight.setText("立即评价");
            }
            mEvaluateDoctorRight.setOnClickListener(this);
        }
    }

    /**
     * Listeners for the two buttons are attached once here; which ones show and what they say is
     * decided later by getTipByStatus.
     */
    private void initView() {
        mOrderStatus = (TextView) findViewById(R.id.tv_order_status);
        mOrderStatusTip = (TextView) findViewById(R.id.tv_order_status_tip);

        mBtLeft = (Button) findViewById(R.id.bt_order_detail_left);
        mBtRight = (Button) findViewById(R.id.bt_order_detail_right);

        mDoctorIcon = (ImageView) findViewById(R.id.iv_doctor_icon);
        mDoctorName = (TextView) findViewById(R.id.tv_doctor_name);
        mDoctorTitle = (TextView) findViewById(R.id.tv_doctor_title);
        mDoctorInfo = (TextView) findViewById(R.id.tv_doctor_info);
        mEvaluateDoctorView = (RelativeLayout) findViewById(R.id.rl_evaluate_doctor);
        mEvaluateDoctorLeft = (TextView) findViewById(R.id.tv_evaluate_doctor_left);
        mEvaluateDoctorRight = (TextView) findViewById(R.id.tv_evaluate_doctor_right);
        mEmrView = (TextView) findViewById(R.id.tv_order_detail_emr);

        mAppointmentInfo = (RelativeLayout) findViewById(R.id.rl_appointment_info);
        mAppointmentDate = (TextView) findViewById(R.id.tv_appointment_time);
        mConsultType = (TextView) findViewById(R.id.tv_consult_type);
        mUserInfo = (TextView) findViewById(R.id.tv_user_info);
        mDiseaseDescription = (TextView) findViewById(R.id.tv_disease_description);
        mDiseaseImg = (RecyclerView) findViewById(R.id.rv_disease_img);// 图片布局

        mRvSendOrder = (RecyclerView) findViewById(R.id.rv_send_order);// 购买订单赠送内容

        mConsultTypeTitle = (TextView) findViewById(R.id.tv_consult_type_title);
        mOrderType = (TextView) findViewById(R.id.tv_order_type);
        mOrderNo = (TextView) findViewById(R.id.tv_order_no);
        mOrderCreateDate = (TextView) findViewById(R.id.tv_order_create_date);
        mOrderAmount = (TextView) findViewById(R.id.tv_order_amount);
        mOrderExplain = (LinearLayout) findViewById(R.id.rl_order_explain);

        mBtLeft.setOnClickListener(this);
        mBtRight.setOnClickListener(this);

        serviceTipView = (TextView) findViewById(R.id.tv_service_tip);

        findViewById(R.id.rl_doctor_info).setOnClickListener(this);

    }

    /**
     * Returns the status tip and, as a side effect, sets the visibility and labels of both bottom
     * buttons for each status.
     */
    private String getTipByStatus() {
        String consult = getResources().getString(R.string.inquiry_consult_name);
        if ("00".equals(mStatus)) {
            //待支付，15分钟内完成支付
            long span = TimeUtils.getTimeSpanByNow(TimeUtils.getDateFromString(mInquiryOrder.getCreateTime(), "yyyyMMddHHmmss"), 1);
            long maxPayTime = 900000L;
            long mill = (maxPayTime - span);
            mCountDownTimer = new MyCountDownTimer(mill, 1000);
            mCountDownTimer.start();
            mBtLeft.setVisibility(View.VISIBLE);
            mBtRight.setVisibility(View.VISIBLE);
            mBtLeft.setText("取消");
            mBtRight.setText("去支付");
            return String.format(mWaittingPayTip, TimeUtils.secondToMinent(mill / 1000));
        } else if ("01".equals(mStatus) || "02".equals(mStatus)) {
            mBtLeft.setVisibility(View.VISIBLE);
            mBtRight.setVisibility(View.VISIBLE);
            mBtLeft.setText("取消咨询");
            mBtRight.setText(String.format("联系%s", roleName));
            //等待接诊，最长24小时
            long maxOverTime = 86400000L;
            // Here the timer runs for what is left of 24 hours, but the tip shows time already
            // waited. Example: created 2 hours ago, span 7200000, timer runs 79200000 ms, tip
            // shows secondToMinent(7200).
            mWaittingConsultSpan = TimeUtils.getTimeSpanByNow(TimeUtils.getDateFromString(mInquiryOrder.getCreateTime(), "yyyyMMddHHmmss"), 1);
            long mill = maxOverTime - mWaittingConsultSpan;
            mCountDownTimer = new MyCountDownTimer(mill, 1000);
            mCountDownTimer.start();
            return String.format(mWaittingConsultTip, roleName, consult, TimeUtils.secondToMinent(mWaittingConsultSpan / 1000));
        } else if ("03".equals(mStatus)) {
            //接诊
            mBtLeft.setVisibility(View.GONE);
            mBtRight.setVisibility(View.VISIBLE);
            mBtRight.setText(String.format("联系%s", roleName));
            return String.format("%1$s咨询中，点击联系%1$s，可以直接进入会话，给%1$s发送图文消息。", roleName);
        } else if ("04".equals(mStatus) || "08".equals(mStatus)) {
            mBtLeft.setVisibility(View.GONE);
            mBtRight.setVisibility(View.VISIBLE);
            mBtRight.setText(String.format("联系%s", roleName));
            return String.format("病情如有变化，可申请再次联系%s", roleName);
        } else if (mInquiryOrder.isCancleOrder()) {
            //订单取消
            mBtLeft.setVisibility(View.GONE);
            mBtRight.setVisibility(View.VISIBLE);
            mBtRight.setText(String.format("联系%s", roleName));
            return "订单已取消";
        } else if ("11".equals(mStatus)) {
            //已预约
            mBtLeft.setVisibility(View.VISIBLE);
            mBtRight.setVisibility(View.GONE);
            mBtLeft.setText("取消咨询");
            // Appointment time is parsed in the dashed yyyy-MM-dd HH:mm:ss form, unlike the
            // compact creation time.
            String time = TimeUtils.getFitTimeSpanByNow(mInquiryOrder.getResTime(), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA), 1);
            return String.format(mAppointmentedTip, roleName, consult, time);

        } else if ("99".equals(mStatus)) {
            mBtLeft.setVisibility(View.GONE);
            mBtRight.setVisibility(View.VISIBLE);
            mBtRight.setText(String.format("联系%s", roleName));
            return String.format("您可以免费咨询%s", roleName);
        }
        // An unlisted status gives an empty tip and leaves both buttons as the layout defines
        // them.
        return "";
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_evaluate_doctor_right) {
            Intent intent = EvaluateDetailActivity.getIntent(this, mInquiryOrder, mInquiryOrder.isEvaluate());
            startActivityForResult(intent, REQUEST_CODE_EVALUATE_DETAIL);

        } else if (i == R.id.tv_order_detail_emr) {
            // The doctor-side listener is tried first; if neither task has a listener, the tap
            // does nothing.
            if (DoctorTask.getInstance().getInquiryListener() != null) {
                DoctorTask.getInstance().getInquiryListener().openEmr(mInquiryOrder.getId());
            } else if (PatientTask.getInstance().getInquiryListener() != null) {
                PatientTask.getInstance().getInquiryListener().openEmr(mInquiryOrder.getId());
            }

        } else if (i == R.id.bt_order_detail_left) {
            // Cancelling is limited to the statuses whose tip shows a cancel button.
            if ("00".equals(mStatus) || "11".equals(mStatus) || "01".equals(mStatus) || "02".equals(mStatus)) {
                sendCancleInquiry();
            }

        } else if (i == R.id.bt_order_detail_right) {
            // Status "00" opens payment; the listed statuses and cancelled orders open a chat with
            // the doctor for this order.
            if ("00".equals(mStatus)) {
                Intent intent = PayActivity.getIntent(this, mInquiryOrder.getId());
                startActivity(intent);
            } else if ("03".equals(mStatus) || "04".equals(mStatus) || "01".equals(mStatus)
                    || "02".equals(mStatus) || "08".equals(mStatus) || mInquiryOrder.isCancleOrder() || "99".equals(mStatus)) {
                PatientTask.getInstance().startP2PChat(this, mInquiryOrder.getDoctorId(), mInquiryOrder.getId());
            }

        } else if (i == R.id.rl_doctor_info) {
            // The doctor's id, department and retreat flag are passed on to the detail screen.
            startActivity(DoctorDetailActivity.getIntent(this, mInquiryOrder.getDoctorId(), mInquiryOrder.getDeptId(), mInquiryOrder.isRetreat()));
        }
    }

    /**
     * The tapped position is ignored; the viewer always opens at the first image of a copy of the
     * adapter's list.
     */
    @Override
    public void onItemClick(Object data, int position) {
        //点击查看大图，从第一张开始
        ArrayList<String> list = new ArrayList<>(mImageAdapter.getDatas());
        Intent intent = new Intent(this, ShowImageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("list_image", list);
        bundle.putInt("index", 0);
        intent.putExtra("bundle", bundle);
        startActivity(intent);
    }

    /**
     * Inner class, so it reads the activity's current status, role name and tip view on each
     * callback.
     */
    private class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Unpaid orders show the time left; waiting orders show time waited, grown by 1000 ms
            // per tick.
            if ("00".equals(mStatus)) {
                mOrderStatusTip.setText(String.format(mWaittingPayTip, TimeUtils.secondToMinent(millisUntilFinished / 1000)));
            } else if ("01".equals(mStatus) || "02".equals(mStatus)) {
                mWaittingConsultSpan += 1000;
                String consult = getResources().getString(R.string.inquiry_consult_name);
                mOrderStatusTip.setText(String.format(mWaittingConsultTip, roleName, consult, TimeUtils.secondToMinent(mWaittingConsultSpan / 1000)));
            }
        }

        @Override
        public void onFinish() {
            // Only an unpaid order reacts when time runs out; the 24-hour wait ends without
            // changing the screen.
            if ("00".equals(mStatus)) {
                mBtLeft.setVisibility(View.GONE);
                mBtRight.setText(String.format("联系%s", roleName));
                mOrderStatusTip.setText("支付过期取消");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from writing into the views of a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        //设置护士通道对医生非护士通道了
        UserHelper.getInstance().setNurseEntry(false);
    }

    /**
     * Sends instruction code "301002" with the doctor and order ids; on success it sets an
     * "update" result and closes the screen.
     */
    public void sendCancleInquiry() {
        showDialog();
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("instructionsCode", "301002");
        params.put("doctorId", mInquiryOrder.getDoctorId());
        params.put("orderNo", mInquiryOrder.getId());

        NetRequest.doPostRequest("/consult/sendInstructionsMsg", params, new Callback() {
            @Override
            public void onResponse(XBaseResponse response) {
                // The result tells the caller to refresh its list before this screen finishes.
                dismissDialog();
                Intent intent = new Intent();
                intent.putExtra("update", true);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onError(String code, String message) {
                dismissDialog();
                showToast(message);
            }
        }, false, Visiting.class);
    }

    /**
     * Request code used both when starting EvaluateDetailActivity in onClick and when matching its
     * result below.
     */
    private int REQUEST_CODE_EVALUATE_DETAIL = 18;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK, such as backing out of the evaluation screen, leave this
        // screen open.
        if (RESULT_OK != resultCode) {
            return;
        }
        //更新列表
        if (REQUEST_CODE_EVALUATE_DETAIL == requestCode) {
            Intent intent = new Intent();
            intent.putExtra("update", true);
            setResult(RESULT_OK, intent);
            finish();
        }

    }
}
