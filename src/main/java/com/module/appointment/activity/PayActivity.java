/*
 * Shows the order summary for the SourceNumEntity passed in the intent and runs its payment. On
 * start it fills the summary views and makes the protocol tip clickable. It then shows a dialog
 * and asks the presenter for a budget (outside booking mode only) and for the pay channels. The
 * presenter answers through the PayView callbacks, which dismiss the dialog and either store
 * mPayParam or build one radio button per channel. Tapping the pay button maps the checked button
 * id through channes to a channel string and asks the presenter to pay by booking or by register.
 * The success callbacks hand the returned param, as JSON, to TaltaLioTask, and its result opens
 * the status page or shows a hint.
 */
package com.module.appointment.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.module.appointment.R;
import com.module.appointment.constant.AppointmentConstant;
import com.module.appointment.entity.PayChannelEntity;
import com.module.appointment.entity.PayEntity;
import com.module.appointment.entity.SourceNumEntity;
import com.module.appointment.mvp_p.PayPresenter;
import com.module.appointment.mvp_v.PayView;
import com.module.appointment.utils.UrlUtils;
import com.lorvivan.ehui.common.bean.CommonUserInfos;
import com.lorvivan.ehui.http.base.BaseEntity;
import com.lorvivan.ehui.ui.manager.AppManager;
import com.lorvivan.ehui.ui.manager.CommonTitleBarManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.lorvivan.ehui.ui.utils.ViewCreateUtils;
import com.lorvivan.ehui.utils.AppUtils;
import com.lorvivan.ehui.utils.SizeUtils;
import com.lorvivan.ehui.utils.StringUtils;
import com.lorvivan.ehui.utils.TimeUtils;
import com.lorvivan.ehui.utils.ToastUtils;
import com.lorvivan.ehui.utils.Utils;
import com.taltalio.paysdk.result.PayResuleListener;
import com.taltalio.paysdk.result.RespBean;
import com.taltalio.paysdk.utils.TaltaLioTask;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description : 支付页面
 */
public class PayActivity extends BaseActivity<PayPresenter> implements View.OnClickListener,PayView {
    private CheckBox cb;
    /**
     * 预约对象
     */
    private SourceNumEntity sourceNumEntity;
    private Button goPay;
    private RadioGroup rg;
    /**
     * 单选按钮id与支付渠道id
     */
    private SparseArray<String> channes;
    /**
     * Budget result stored by loadPayInfos and null until it arrives. In register mode onClick
     * will not pay while it is null. Its regId feeds doPayByRegister and the order update after
     * payment, and its payableAmount decides the zero-amount shortcut in registerPaySuccess.
     */
    private PayEntity.Param mPayParam;

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        // Read without a null check, and every view below dereferences it, so the activity has to
        // be started with this extra set, as getIntent(SourceNumEntity) does.
        sourceNumEntity = (SourceNumEntity) getIntent().getSerializableExtra("SourceNumEntity");
        channes = new SparseArray<>();

        new CommonTitleBarManager.Builder(getRootView())
                .hidenSpliteLine()
                .hidenTitleLine()
                .setLeftDrawable(R.drawable.appointment_arrow_white_left)
                .setMiddlerView(ViewCreateUtils.createTextView("付款给", R.color.white, 14))
                .build();

        cb = (CheckBox) findViewById(R.id.cb_protocol_tip);

        TextView tvPayDoctorName = (TextView) findViewById(R.id.tv_pay_doctor_name);
        tvPayDoctorName.setText(sourceNumEntity.getDoctorParams().getName());

        TextView tvPayDepartName = (TextView) findViewById(R.id.tv_pay_depart_name);
        tvPayDepartName.setText(sourceNumEntity.getDoctorParams().getDepartName());

        // treatTime arrives as an eight-digit yyyyMMdd string and is reformatted with slashes as
        // yyyy/MM/dd for display.
        Date treatTime = TimeUtils.string2Date(sourceNumEntity.getScheduleParams().getTreatTime(), new SimpleDateFormat("yyyyMMdd"));
        String strTreatTime = TimeUtils.date2String(treatTime, new SimpleDateFormat("yyyy/MM/dd"));
        TextView tvPayTreatTime = (TextView) findViewById(R.id.tv_pay_treat_time);
        tvPayTreatTime.setText(strTreatTime);

        TextView tvPayMedicalCard = (TextView) findViewById(R.id.tv_pay_insurancePlanAmount);
        // Both this field and the total fee line below show getTotalFee with a 元 suffix, e.g. 25
        // becomes 25元.
        tvPayMedicalCard.setText(String.format("%s元", sourceNumEntity.getScheduleParams().getTotalFee()));
        final TextView protocolTip = (TextView) findViewById(R.id.tv_protocol_tip);


        TextView tvHospitalName = (TextView) findViewById(R.id.tv_pay_hospital_name);
        tvHospitalName.setText(sourceNumEntity.getDoctorParams().getHospName());
        goPay = (Button) findViewById(R.id.btn_go_pay_next);
        goPay.setOnClickListener(this);

        TextView tvPayTotalFee = (TextView) findViewById(R.id.tv_pay_total_fee);


        tvPayTotalFee.setText(String.format("%s元", sourceNumEntity.getScheduleParams().getTotalFee()));
        rg = (RadioGroup) findViewById(R.id.rg_pay_channels);

        /*设置一段字体的单击颜色*/
        final SpannableStringBuilder spannBuilder = new SpannableStringBuilder(protocolTip.getText());
        // The clickable part runs from offset 7 of the layout's tip text to its end, so only that
        // tail opens the register protocol page through ARouter.
        spannBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Sets the highlight to transparent, so the tapped span shows no coloured
                // background.
                protocolTip.setHighlightColor(getResources().getColor(R.color.color_transparent));
                /**
                 * 跳转到注册协议的h5地址
                 */
                ARouter.getInstance()
                        .build(CommonUserInfos.getInstance().getGroupPrefix() + "ShareWebViewActivity")
                        .withString("url", AppointmentConstant.PROTOCOL_REGISTER)
                        .navigation();
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                // Keeps the default link drawing, then overrides the colour with the theme colour
                // and removes the underline and shadow.
                super.updateDrawState(ds);
                //设置文字颜色
                ds.setColor(getResources().getColor(R.color.theme));
                //设置下划线true为下划线，false为没有下划线
                ds.setUnderlineText(false);

                ds.clearShadowLayer();
            }
        }, 7, protocolTip.getText().length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);


        // The ClickableSpan only receives taps when the TextView has LinkMovementMethod; the
        // spanned builder is then set as the text so the span is actually shown.
        protocolTip.setMovementMethod(LinkMovementMethod.getInstance());
        protocolTip.setText(spannBuilder);
        /**
         * 显示dialog
         */
        showDialog();
        /**
         * 不是预约挂号的才去获取相应预算
         */
        if (!isBook()) {
            // Only same-day register mode needs a budget. The answer lands in loadPayInfos, and
            // onClick requires it before paying in that mode.
            getPresenter().requestBudget(sourceNumEntity);
        }
        // Channels are requested in both modes. When both requests run, they share the single
        // dialog shown above, and the first callback to arrive dismisses it.
        getPresenter().requestPayChannel();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_pay;
    }


    @Override
    public void onClick(View v) {
        // getCheckedRadioButtonId returns -1 when nothing is checked, and SparseArray.get then
        // gives null. The unknown channel maps to an empty string. In both cases the value is
        // passed to the presenter unchanged.
        String channel = channes.get(rg.getCheckedRadioButtonId());
        /**
         * 判断微信是否已经安装
         */
        if ("WX_APP".equals(channel)) {
            // Stops with a warning before any dialog or request if the package needed by the
            // selected channel is not installed; ALI_APP gets the same check below.
            if (!AppUtils.isInstalledApp("com.tencent.mm")) {
                ToastUtils.showWarn("请先安装微信");
                return;
            }
        }
        /**
         * 判断支付宝是否已经安装
         */
        if ("ALI_APP".equals(channel)) {
            if (!AppUtils.isInstalledApp("com.eg.android.AlipayGphone")) {
                ToastUtils.showWarn("请先安装支付宝");
                return;
            }
        }
        // Register payment needs mPayParam's regId, so it cannot start until loadPayInfos has run.
        if (!isBook() && mPayParam == null) {
            ToastUtils.showHint("暂无预算信息，请重试");
            return;
        }

        /**
         *      选中的某种方式 channel 可为空
         */
        showDialog();
        // Each branch pairs the pay request with sendBuryPoint, tagged YYGH for booking and DRGH
        // for same-day register. The answer comes back through registerPaySuccess, bookPaySuccess
        // or onError.
        if (isBook()) {
            /**
             * 预约号源挂号
             */
            getPresenter().doPayByBook(sourceNumEntity, channel);
            getPresenter().sendBuryPoint(sourceNumEntity,"YYGH");
        } else {
            /**
             * 当天号源挂号
             */
            if(mPayParam!=null){
                getPresenter().doPayByRegister(sourceNumEntity, mPayParam.getRegId(), channel);
                getPresenter().sendBuryPoint(sourceNumEntity,"DRGH");
            }
        }
    }


    /**
     * 获取意图
     *
     * @param sourceNumEntity
     * @return
     */
    public static Intent getIntent(SourceNumEntity sourceNumEntity) {
        // Puts the entity under the same "SourceNumEntity" key that onInitialization reads back
        // with getSerializableExtra.
        Intent intent = new Intent(Utils.getApp(), PayActivity.class);
        intent.putExtra("SourceNumEntity", sourceNumEntity);
        return intent;
    }

    @Override
    public void onError(String msg) {
        // Each presenter failure ends here, closing the open dialog and showing the message as a
        // warning.
        dismissDialog();
        ToastUtils.showWarn(msg);
    }

    @Override
    public void loadPayInfos(PayEntity payEntity) {
        dismissDialog();
        mPayParam = payEntity.getParam();
    }

    @Override
    public void loadPayChannel(PayChannelEntity payChannelEntity) {
        dismissDialog();
        // With an empty list no buttons are added and the group stays unchecked, so onClick would
        // pass a null channel.
        if (payChannelEntity.getParam().size() == 0) {
            return;
        }
        for (int i = 0; i < payChannelEntity.getParam().size(); i++) {
            PayChannelEntity.Param param = payChannelEntity.getParam().get(i);
            RadioButton rb = createChannelView(param);
            // The first channel is checked by default, and each later one gets a 29dp top margin.
            // The cast holds because createChannelView already gave every button
            // RadioGroup.LayoutParams.
            rb.setChecked(i == 0);
            if (i > 0) {
                RadioGroup.LayoutParams rbparams = (RadioGroup.LayoutParams) rb.getLayoutParams();
                rbparams.setMargins(0, SizeUtils.dp2px(29), 0, 0);
            }
            rg.addView(rb);
        }
    }

    /**
     * 当天预约挂号
     *
     * @param baseEntity
     */
    @Override
    public void registerPaySuccess(BaseEntity baseEntity) {
        // A payable amount of zero means nothing is due. In that case it switches
        // CURRENT_FUNC_TYPE to register, opens the status page and returns before dismissDialog
        // and doRealPay.
        if (mPayParam != null && isZero(mPayParam.getPayableAmount())) {
            AppointmentConstant.CURRENT_FUNC_TYPE = AppointmentConstant.FUNC_TYPE_REGISTER;
            Intent intent = AppointmentStatusActivity.getIntent(sourceNumEntity);
            AppManager.getInstance().startActivityWithFinish(this, intent);
            return;
        }
        dismissDialog();
        // The response param is serialized back to JSON. doRealPay passes this string to the
        // payment task and also parses payNo out of it once a result arrives.
        final String data = JSON.toJSONString(baseEntity.getParam());

        doRealPay(data);
    }

    /**
     * 请求支付
     *
     * @param data
     */
    private void doRealPay(final String data) {
        // The listener runs when the payment flow reports back. A null RespBean only shows 支付结果未知,
        // with no status sync or page change.
        TaltaLioTask mPayTask = TaltaLioTask.getInstance();
        mPayTask.payByChannel(this, data, new PayResuleListener() {
            @Override
            public void payResp(RespBean respBean) {
                if (respBean == null) {
                    ToastUtils.showHint("支付结果未知");
                    return;
                }
                //请求同步支付状态
                try {
                    // payNo is read with optString, so a missing key gives an empty string that is
                    // still passed to requestSynPayStatus. Malformed JSON only prints the stack
                    // trace, and the code below still runs.
                    JSONObject object = new JSONObject(data);
                    String payNo = object.optString("payNo");
                    getPresenter().requestSynPayStatus(payNo);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                /**
                 * 把挂号订单id放到sourceNumEntity中
                 */
                if (mPayParam != null)
                    sourceNumEntity.setRegId(mPayParam.getRegId());
                /**
                 * 返回状态码为6001时，反馈给后台更新订单状态
                 */
                if (6001 == respBean.getErrCode()) {
                    // Code 6001 also reports the order to the presenter, using the regId just
                    // copied in. Because it is not 9000, it then falls into the hint branch below.
                    getPresenter().updateOrderStatus(sourceNumEntity.getAppointId(), sourceNumEntity.getMerchId(), sourceNumEntity.getRegId());
                }

                String message = "支付结果未知";
                /**
                 * 订单支付成功，同时跳转到订单状态页面
                 */
                if(9000!=respBean.getErrCode()){
                    if (!StringUtils.isEmpty(respBean.getMessage())) {
                        message = respBean.getMessage();
                    }
                    ToastUtils.showHint(message);
                    return ;
                }

                if (9000==respBean.getErrCode()) {
                    // The status page receives sourceNumEntity, which in register mode now carries
                    // the regId copied above.
                    Intent intent = AppointmentStatusActivity.getIntent(sourceNumEntity);
                    AppManager.getInstance().startActivityWithFinish(PayActivity.this, intent);
                }
            }});
    }

    @Override
    public void bookPaySuccess(BaseEntity baseEntity) {
        // Booking mode has no zero-amount shortcut; every booking success goes to doRealPay.
        dismissDialog();
        final String data = JSON.toJSONString(baseEntity.getParam());
        doRealPay(data);
    }

    private boolean isZero(String payableAmount) {
        // Compares against three literal spellings only, e.g. "0.00" gives true and "0.01" gives
        // false.
        return "0".equals(payableAmount) || "0.00".equals(payableAmount) || "0.0".equals(payableAmount);
    }


    /**
     * 创建支付方式
     *
     * @param param
     * @return
     */
    private RadioButton createChannelView(PayChannelEntity.Param param) {

        // Builds a button for one channel. Its default circle is removed, and the selector
        // drawable on the right marks the checked state.
        final RadioButton rb = new RadioButton(this);
        /**
         * 右侧的选中状态图片
         */
        Drawable right = getResources().getDrawable(R.drawable.appointment_selector_pay_channel);
        rb.setButtonDrawable(null);
        /**
         * 渠道名称
         */
        rb.setText(param.getChannelName());

        rb.setCompoundDrawablePadding(SizeUtils.dp2px(14));
        rb.setTextSize(16);
        rb.setTextColor(Color.parseColor("#606060"));
        rb.setBackgroundColor(getResources().getColor(R.color.color_transparent));
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. loadPayChannel later casts these RadioGroup
        // params to add the top margin.
        rb.setLayoutParams(new RadioGroup.LayoutParams(-1, -2));
        /**
         * 微信支付：WX_APP ，支付宝：ALI_APP
         */
        if ("WX_APP".equals(param.getChannelId())) {
            rb.setId(R.id.rb_pay_wechat);
            channes.put(R.id.rb_pay_wechat, param.getChannelId());
        } else if ("ALI_APP".equals(param.getChannelId())) {
            rb.setId(R.id.rb_pay_ali);
            channes.put(R.id.rb_pay_ali, param.getChannelId());
        } else
        {
            rb.setId(R.id.unknow_channel);
            channes.put(R.id.unknow_channel, "");
        }
        // The icon is loaded asynchronously at 28dp square. The left icon and the right selector
        // are set together in onResourceReady, so the button shows neither until the load
        // succeeds.
        RequestOptions requestOptions = new RequestOptions().override(SizeUtils.dp2px(28), SizeUtils.dp2px(28));
        /**
         * 图片的在左边
         */
        Glide.with(this)
                .load(UrlUtils.departmentUrl(param.getChannelIcon()))
                .apply(requestOptions)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        /**
                         * 以图片的形态出现在左边，
                         */
                        rb.setCompoundDrawablesWithIntrinsicBounds(resource, null, right, null);
                    }
                });
        return rb;
    }

    private boolean isBook() {
        // Reads the shared static CURRENT_FUNC_TYPE on every call instead of caching it, so a
        // change made elsewhere, such as in registerPaySuccess, takes effect at once.
        return AppointmentConstant.FUNC_TYPE_BOOK.equals(AppointmentConstant.CURRENT_FUNC_TYPE);
    }
}
