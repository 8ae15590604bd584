/*
 * Account-cancellation entry screen. Tapping btn_next posts the cancellation request with no
 * parameters and routes the user by the response code. The three unpaid-order codes go to
 * LogOffErrorActivity, "000000" logs out locally and goes to LogOffSuccessActivity, and any other
 * code shows the server message in a one-button dialog.
 */
package com.taltalio.jyt.mine.activity;

import android.os.Bundle;

import butterknife.OnClick;

import com.kaozhibao.mylibrary.http.XBaseResponse;
import com.kaozhibao.mylibrary.network.callback.GenericsCallback;
import com.lorvivan.ehui.ui.dialog.ConfirmDialog;
import com.lorvivan.ehui.ui.manager.CommonTitleBarManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.taltalio.jyt.R;
import com.taltalio.jyt.mine.utils.LoginHelper;
import com.taltalio.jyt.net.HttpConfig;
import com.taltalio.jyt.net.utils.IJsonGenericsSerializator;
import com.taltalio.jyt.utils.IntentUtil;
import com.taltalio.jyt.utils.commonTitle.TitleMiddlerViewUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 注销
 */
public class LogOffActivity extends BaseActivity {
    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        // Sets the shared title bar used by all three cancellation screens: a gray back arrow, a
        // white background and the same title text.
        new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.arrow_gray_back)
                .setBackgroundColor(R.color.white)
                .setMiddlerView(TitleMiddlerViewUtil.createTextView("注销账号", R.color.topbar_text_color_black))
                .build();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_log_off;
    }

    @OnClick(R.id.btn_next)
    public void next(){
        requestCancellationAccount();
    }

    private void requestCancellationAccount() {
        // The loading dialog is dismissed in both callbacks, so every outcome, failure included,
        // closes it.
        this.showDialog();
        Map<String, Object> reqs = new HashMap<>();
        HttpConfig.doPostRequest("portal.app.cancellationAccount", reqs, new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissDialog();
                // Shows the exception's toString in a toast; the user stays on this screen and can
                // tap again.
                showToast(e.toString());
            }

            @Override
            public void onResponse(XBaseResponse response, int id) {
                dismissDialog();
                // Stops here if the activity is finishing, so no page or dialog is opened over a
                // closing activity.
                if (isFinishing()) return;

                // 有未支付订单时进入注销失败页
                if("940011".equals(response.respCode)
                        ||"940013".equals(response.respCode)
                        ||"940012".equals(response.respCode)) {

                    // The raw code is passed on, and LogOffErrorActivity chooses its reason text
                    // from it.
                    IntentUtil.startActivityWithFinish(LogOffActivity.this,
                            LogOffErrorActivity.getIntent(response.respCode));
                }else if("000000".equals(response.respCode)){
                    // Local logout runs before the success page opens, so that page is reached
                    // with the session already ended.
                    LoginHelper.getInstance().loginOutForService();
                    IntentUtil.startActivityWithFinish(LogOffActivity.this, LogOffSuccessActivity.class);
                } else{
                    // For any other code, such as an unknown error, the server's respMsg is shown
                    // with a single OK button and the activity stays open.
                    new ConfirmDialog.Creater()
                            .setMessage(response.respMsg)
                            .setTitle("温馨提示")
                            .setPositiveButton("确定",null)
                            .hidenNegativeButton(true)
                            .create()
                            .show(LogOffActivity.this);

                }
            }
        });
    }




}
