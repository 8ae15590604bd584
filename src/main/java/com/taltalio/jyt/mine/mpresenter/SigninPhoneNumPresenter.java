/*
 * Drives the phone-number registration step: it sends an SMS code, runs a 60-second resend
 * countdown, and checks the entered code to get a register token. The CountDownTimer is built once
 * in the constructor and reused. startCountDown starts it, cancelCuontDown stops it and resets the
 * button, and doDestroy cancels it and then drops it. requestVerifyCode does not start the timer
 * itself; on success it asks the view to showCountDown. checkVerCode passes the phone number and
 * token validation code to the view's onSuccess.
 */
package com.taltalio.jyt.mine.mpresenter;

import android.os.CountDownTimer;
import android.text.TextUtils;

import com.kaozhibao.mylibrary.http.XBaseResponse;
import com.kaozhibao.mylibrary.network.callback.GenericsCallback;
import com.umeng.analytics.MobclickAgent;
import com.lorvivan.ehui.ui.mvp.presenter.BasePresenter;
import com.taltalio.jyt.MyApplication;
import com.taltalio.jyt.mine.bean.RegisterToken;
import com.taltalio.jyt.mine.mview.SigninPhoneNumView;
import com.taltalio.jyt.net.HttpConfig;
import com.taltalio.jyt.net.utils.DealJson;
import com.taltalio.jyt.net.utils.IJsonGenericsSerializator;
import com.taltalio.jyt.net.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class SigninPhoneNumPresenter extends BasePresenter<SigninPhoneNumView> {

    private CountDownTimer mCountDownTimer;
    /**
     * 60000 ms total in 1000 ms steps gives roughly one tick per second for a minute.
     */
    private final static int COUNT_DOWN_TOTAL = 60000;
    private final static int COUNT_DOWN_INTERVAL = 1000;

    public SigninPhoneNumPresenter() {
        mCountDownTimer = new CountDownTimer(COUNT_DOWN_TOTAL, COUNT_DOWN_INTERVAL) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates the seconds, so 59400 ms left shows as "59S后重发".
                String tickStr = String.format("%sS后重发", String.valueOf(millisUntilFinished / 1000));
                getView().updateOnTick(tickStr);
            }

            @Override
            public void onFinish() {
                getView().updateOnFinish();
            }
        };
    }

    public void startCountDown() {
        mCountDownTimer.start();
    }

    /**
     * Cancelling before nulling stops further ticks. After this, startCountDown must not be
     * called, because the field is null.
     */
    public void doDestroy() {
        cancelCuontDown();
        mCountDownTimer = null;
    }

    public void requestVerifyCode(String phoneNum) {
        // The keyboard is closed before the request so it does not cover the dialog or toast that
        // follows.
        getView().closeIME();
        Map map = new HashMap<>();
        map.put("phone", phoneNum);
        map.put("codeType", "REGISTER");
        HttpConfig.doPostRequest("portal.sms.send.verifycode", map, new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                getView().onError("短信发送失败，请重试");
            }

            @Override
            public void onResponse(XBaseResponse response, int id) {
                if (response == null) {
                    getView().onError("短信发送失败，请重试");
                    return;
                }
                // The dialog is closed only once a non-null response arrives.
                getView().closeDialog();
                String errorCode = response.getRespCode();
                switch (errorCode) {
                    case "000000":
                        // The analytics event is recorded only for a successful send.
                        MobclickAgent.onEvent(MyApplication.application, "GetRegisterCode");
                        getView().showToast(StringUtil.isEmpty(response.getRespMsg()) ? "短信发送成功" : response.getRespMsg());
                        getView().showCountDown();
                        break;
                    // "050004" gets its own dialog instead of a toast.
                    case "050004":
                        getView().showBeSigninDialog();
                        break;
                    default:
                        getView().showToast(response.getRespMsg());
                        break;
                }
            }
        });
    }

    public void checkVerCode(String phoneNum, String verifyCode) {
        getView().closeIME();
        Map map = new HashMap<>();
        map.put("phone", phoneNum);
        map.put("verifyCode", verifyCode);
        map.put("codeType", "REGISTER");
        HttpConfig.doPostRequest("portal.sms.valid.verifycode", map, new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                getView().onError("短信验证失败");
            }

            @Override
            public void onResponse(XBaseResponse response, int id) {
                // A null response and a non-success code both end here. The server message is used
                // when present, otherwise the fixed text.
                if (response == null || !"000000".equals(response.getRespCode())) {
                    getView().onError(response == null || TextUtils.isEmpty(response.getRespMsg()) ? "短信验证失败" : response.getRespMsg());
                    return;
                }
                RegisterToken token = DealJson.toObject(response, RegisterToken.class);
                // A success code alone is not enough; the parsed token and its tokenValidCode must
                // both be present before the step counts as passed.
                if (token == null || token.getTokenValidCode() == null) {
                    getView().onError(TextUtils.isEmpty(response.getRespMsg()) ? "短信验证失败" : response.getRespMsg());
                } else {
                    MobclickAgent.onEvent(MyApplication.application, "verifyRegisterCode");
                    // The countdown is dismissed through the view before onSuccess moves the flow
                    // on.
                    getView().dismissCuontDown();
                    getView().onSuccess(phoneNum, token.getTokenValidCode());
                }
            }
        });
    }

    public void cancelCuontDown() {
        // Both the view and the timer are null-checked, so this can run during teardown, including
        // a second doDestroy after the timer was nulled.
        if (getView() != null) {
            getView().resetButtonState();
        }
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }
}
