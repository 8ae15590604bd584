/*
 * Explains why account cancellation was refused. LogOffActivity passes the server's error code as
 * an extra, and initView maps each of the three known codes to a reason and an instruction for the
 * user. Part of the tip text is turned into a clickable span that opens a customer-service dialog,
 * and confirming that dialog opens the phone dialer.
 */
package com.taltalio.jyt.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvivan.ehui.ui.manager.CommonTitleBarManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.lorvivan.ehui.utils.Utils;
import com.taltalio.jyt.R;
import com.taltalio.jyt.utils.commonTitle.TitleMiddlerViewUtil;
import com.taltalio.jyt.weight.dialog.SweetAlertDialog;

/**
 * 注销账户时   处于    问诊  挂号 预约中   --》注销失败
 */

public class LogOffErrorActivity extends BaseActivity {

    /**
     * Key shared by getIntent and initView for the failure code.
     */
    private static final String KEY_LOG_OFF_FAIL = "log_fail_reason";

    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.tv_sub_reason)
    TextView tvSubReason;

    private SweetAlertDialog mSweetAlertDialog;

    public static Intent getIntent(String logFailCode) {
        Intent intent = new Intent(Utils.getApp(), LogOffErrorActivity.class);
        // The code is stored even when null; initView then matches none of the cases.
        intent.putExtra(KEY_LOG_OFF_FAIL, logFailCode);
        return intent;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {

        new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.arrow_gray_back)
                .setBackgroundColor(R.color.white)
                .setMiddlerView(TitleMiddlerViewUtil.createTextView("注销账号", R.color.topbar_text_color_black))
                .build();

        initView();
    }

    private void initView() {
        // The span is applied to the tip text taken from the layout, so the offsets below depend
        // on that resource's wording.
        String userProtocolContent = tvTip.getText().toString();
        SpannableString spannableString = new SpannableString(userProtocolContent);
        // Characters 15 up to 29 (end exclusive, 14 characters) become clickable. setSpan throws
        // if the layout text is shorter than 29 characters, and rewording the text needs new
        // offsets.
        spannableString.setSpan(new MyClickSpan(this), 15, 29, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvTip.setText(spannableString);
        // Without LinkMovementMethod the TextView would not pass touches to the ClickableSpan.
        tvTip.setMovementMethod(LinkMovementMethod.getInstance());

        String errorCode =  getIntent().getStringExtra(KEY_LOG_OFF_FAIL);

        // A code outside these three, or a null code, leaves both reason views with their layout
        // text.
        if ("940012".equals(errorCode)){// 940012  【预约挂号】：有未支付订单  ,去预约记录取消订单
            tvReason.setText("·【预约挂号】：有未支付订单");
            tvSubReason.setText("   注销账户前请到个人中心-预约记录中取消支付");
        } else if ("940013".equals(errorCode)){// 940013  【当日挂号】：有未支付订单  ,取消待付款订单
            tvReason.setText("·【当日挂号】：有未支付订单");
            tvSubReason.setText("   注销账户前请到个人中心-挂号记录中取消支付");
        } else if ("940011".equals(errorCode)){// 940011  【在线问诊】：有未支付订单  ,结束问诊订单
            tvReason.setText("·【在线问诊】：有未支付订单");
            tvSubReason.setText("   注销账户前请到个人中心-问诊订单结束订单");
        }

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_log_off_error;
    }

    public void showServiceCall() {
        // Built on the first tap only; later taps re-show the same dialog.
        if (mSweetAlertDialog == null) {
            mSweetAlertDialog = new SweetAlertDialog.Builder(this)
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .showCancelButton(true)
                    .setContentText("客服电话0000-12345678")
                    .setConfirmText("立即拨打")
                    .setCancelText("取消")
                    .setConfirmClickListener(sweetAlertDialog -> {

                        // ACTION_DIAL only opens the dialer with the number filled in and does not
                        // place the call, so no call permission is needed.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "000012345678"));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    })
            .build();
        }
        mSweetAlertDialog.show();
    }

    /**
     * An inner class, so that onClick can reach the outer activity's showServiceCall.
     */
    public class MyClickSpan extends ClickableSpan {
        private Context context;

        public MyClickSpan(Context context) {
            this.context = context;
        }

        @Override
        public void onClick(View widget) {
            showServiceCall();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Draws the link in the app's teal color without an underline, replacing the default
            // link style.
            ds.setColor(context.getResources().getColor(R.color.colorFF05ADAD));
            ds.setUnderlineText(false);    //去掉下划线
        }
    }

}
