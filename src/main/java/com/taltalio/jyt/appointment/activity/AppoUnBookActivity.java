/*
 * Shows one appointment order passed in the launching intent and, when its status is "1", offers
 * cancellation from the title bar. onInitialization reads the order, builds the title bar and a
 * confirmation dialog, and fills the text views. Confirming the dialog calls appoUnbook, which
 * posts "portal.app.cancelBook" and, on success, returns RESULT_OK and leaves the screen. For any
 * other status, or a missing order, the title bar gets an empty right text and a null listener, so
 * the cancel request cannot be started.
 */
package com.taltalio.jyt.appointment.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.kaozhibao.mylibrary.http.XBaseResponse;
import com.kaozhibao.mylibrary.network.callback.GenericsCallback;
import com.lorvivan.ehui.ui.manager.CommonTitleBarManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.lorvivan.ehui.utils.ToastUtils;
import com.taltalio.jyt.R;
import com.taltalio.jyt.appointment.bean.AppoOrder;
import com.taltalio.jyt.net.HttpConfig;
import com.taltalio.jyt.net.utils.IJsonGenericsSerializator;
import com.taltalio.jyt.net.utils.StringUtil;
import com.taltalio.jyt.utils.TimeUtils;
import com.taltalio.jyt.utils.commonTitle.TitleMiddlerViewUtil;
import com.taltalio.jyt.utils.messageDeal.SensitiveDeal;
import com.taltalio.jyt.weight.dialog.CommonTwoBtnDialog;
import com.taltalio.jyt.weight.listview.OnMultiClickListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class AppoUnBookActivity extends BaseActivity{

    @BindView(R.id.appo_unbook_doctor_icon)
    ImageView mDoctorIcon;

    @BindView(R.id.appo_unbook_doctor_name)
    TextView mDoctorName;

    @BindView(R.id.appo_unbook_doctor_grade)
    TextView mDoctorGrade;

    @BindView(R.id.appo_unbook_hospital)
    TextView mHospital;

    @BindView(R.id.appo_unbook_depart)
    TextView mDepart;

    @BindView(R.id.appo_unbook_time)
    TextView mTime;

    @BindView(R.id.appo_unbook_sequence)
    TextView mSequence;

    @BindView(R.id.appo_unbook_person)
    TextView mPerson;

    @BindView(R.id.appo_unbook_phone)
    TextView mPhone;

    private static final int REQUEST_FOR_FAMILY=101;


    AppoOrder mAppoOrder;
    CommonTwoBtnDialog mCancelDialog;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_appo_unbook;
    }

    private void setData(){
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
       // May be null when the intent carries no "appoOrder" extra; the title setup, the field
       // filling and appoUnbook all check for this.
       mAppoOrder=(AppoOrder)getIntent().getSerializableExtra("appoOrder");
       CommonTitleBarManager.Builder builder= new CommonTitleBarManager.Builder(getRootView())
               .setLeftDrawable(R.drawable.arrow_gray_back)
               .setBackgroundColor(R.color.white)
               .setMiddlerView(TitleMiddlerViewUtil.createTextView("确认预约", R.color.topbar_text_color_black))
               .showRightTextView((mAppoOrder!=null&&"1".equals(mAppoOrder.getStatus()))?"取消预约":"");
       // The listener reads mCancelDialog only when clicked, after it is assigned below; the null
       // check covers the time before that assignment.
       builder.setRightClickListener(mAppoOrder!=null&&"1".equals(mAppoOrder.getStatus())?new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if(mCancelDialog!=null)
                    mCancelDialog.show(AppoUnBookActivity.this);
            }
        }:null).build();

        // The dialog is built once and reused for every tap on the title action; only its right
        // button starts the cancel request.
        mCancelDialog = new CommonTwoBtnDialog.Build().setTitle("提示").setMsg("请确定是否取消预约？").setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appoUnbook();
            }
        }).build();
        if (mAppoOrder!=null)
        {
            if(!StringUtil.isEmpty(mAppoOrder.getHospName()))
            mHospital.setText(mAppoOrder.getHospName());

            if(!StringUtil.isEmpty(mAppoOrder.getDoctorName()))
            mDoctorName.setText(mAppoOrder.getDoctorName());

            if(!StringUtil.isEmpty(mAppoOrder.getDepartName()))
            mDepart.setText(mAppoOrder.getDepartName());

            Date date=null;
            // A treat time longer than eight characters is cut to its first eight before parsing
            // as yyyyMMdd; shorter or exact values are parsed whole. Example: for a
            // twelve-character value only the first eight characters become the date.
            if(mAppoOrder.getTreatTime()!=null&&mAppoOrder.getTreatTime().length()>8)
            {
                date= TimeUtils.getDateFromString(mAppoOrder.getTreatTime().substring(0, 8), "yyyyMMdd");
            }
            else
            {
                date= TimeUtils.getDateFromString(mAppoOrder.getTreatTime(), "yyyyMMdd");
            }
            // When parsing gives no date, both the time view and the sequence view keep their
            // layout text.
            if (date!=null) {
                StringBuilder sb = new StringBuilder(TimeUtils.getTime(date, new SimpleDateFormat("yyyy-MM-dd")));
                String sourceTime = mAppoOrder.getSourceTime();
                if (!StringUtil.isEmpty(sourceTime)) {
                    sb.append(" ");
                    sb.append(sourceTime);
                }
                mTime.setText(sb.toString());
                // The sequence line is the weekday from TimeUtils.getWeek, then " (第", the order's
                // sequence and "号)"; a sequence of 5 gives the weekday followed by " (第5号)".
                StringBuilder sb1 = new StringBuilder(TimeUtils.getWeek(date));
                sb1.append(" (第");
                sb1.append(mAppoOrder.getSequence());
                sb1.append("号)");
                mSequence.setText(sb1.toString());
            }
            // Shows the name with the card number from SensitiveDeal.sensitiveSsid in parentheses;
            // unlike the fields above, name and phone are set without an emptiness check.
            mPerson.setText(mAppoOrder.getName()+"("+ SensitiveDeal.sensitiveSsid(mAppoOrder.getCardNo())+")");
            mPhone.setText(mAppoOrder.getPhone());
        }
    }


    private void appoUnbook() {
        if (mAppoOrder == null) {
            showToast("没有找到该预约");
            return;
        }
        // A progress dialog is shown before the request, and both callbacks dismiss it first.
        showDialog();
        Map map = new HashMap<>();
        map.put("merchId", mAppoOrder.getMerchId());
        // Concatenation turns the id into a string; the merchant and user ids are passed as the
        // order returns them.
        map.put("appointmentId", ""+mAppoOrder.getId());
        map.put("treatUserId", mAppoOrder.getOrderUserId());
        HttpConfig.doPostRequest("portal.app.cancelBook", map, new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissDialog();
                ToastUtils.showWarn("取消预约失败");
            }

            @Override
            public void onResponse(XBaseResponse response, int id) {
                dismissDialog();
                // After the progress dialog is dismissed, a response that arrives while the
                // activity is finishing is ignored.
                if (isFinishing())
                    return;
                // Only respCode "000000" counts as success; RESULT_OK lets a caller that started
                // this screen for a result react to the cancellation before doBack leaves the
                // screen.
                if (null != response && "000000".equals(response.getRespCode())) {
                    showToast("取消预约成功");
                    setResult(RESULT_OK);
                    doBack();
                } else {
                    ToastUtils.showWarn("取消预约失败");
                }
            }
        });
    }
}
