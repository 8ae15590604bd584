/*
 * Drives a phone-number registration screen. requestVerifyCode asks the server to text a REGISTER
 * code, and checkVerCode submits the typed code; on success checkVerCode hands the phone number
 * and the returned token code to the view. A single 60-second CountDownTimer, created with the
 * presenter, feeds resend-countdown text to the view each second. startCountDown starts it,
 * cancelCuontDown stops it and resets the view's button, and doDestroy cancels it and then drops
 * it. Each network callback checks getView() for null before touching the view.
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
import com.taltalio.jyt.mine.mview.InputPhoneView;
import com.taltalio.jyt.net.HttpConfig;
import com.taltalio.jyt.net.utils.DealJson;
import com.taltalio.jyt.net.utils.IJsonGenericsSerializator;
import com.taltalio.jyt.net.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class InputPhonePresenter extends BasePresenter<InputPhoneView> {

    /**
     * Total countdown length in milliseconds: 60 * 1000 = 60000, that is 60 seconds.
     */
    private static final int COUNT_DOWN_TOTAL = 60 * 1000;
    private static final int COUNT_DOWN_INTERVAL = 1000;

    /**
     * Created once per presenter; calling start again sets its stop time to 60 seconds from that
     * moment, and doDestroy sets this field to null.
     */
    private CountDownTimer mCountDownTimer = new CountDownTimer(COUNT_DOWN_TOTAL, COUNT_DOWN_INTERVAL) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates to whole seconds, so 59400 ms left gives 59 and the text
            // reads "59S后重发".
            String finishTime = String.format("%sS后重发", String.valueOf(millisUntilFinished / 1000));
            // The view may already be detached when a tick arrives, so such a tick is skipped
            // rather than delivered.
            if (getView() != null) {
                getView().updateOnTick(finishTime);
            }
        }

        @Override
        public void onFinish() {
            getView().updateOnFinish();
        }
    };


    public void startCountDown() {
        mCountDownTimer.start();
    }

    /**
     * Cancels through cancelCuontDown first, which also resets the view's button, then drops the
     * timer; cancelCuontDown's null check lets it run again afterwards without failing.
     */
    public void doDestroy() {
        cancelCuontDown();
        mCountDownTimer = null;
    }

    /**
     * Closes the keyboard, posts the phone number with codeType REGISTER, then routes the reply by
     * its respCode.
     */
    public void requestVerifyCode(final String phoneNum) {
        getView().closeIME();
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("phone", phoneNum);
        requestMap.put("codeType", "REGISTER");
        HttpConfig.doPostRequest("portal.sms.send.verifycode", requestMap, new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (null != getView()) {
                    getView().onError("短信发送失败，请重试");
                }
            }

            @Override
            public void onResponse(XBaseResponse response, int id) {
                // A null parsed reply is reported like a transport error and returns before the
                // closeDialog call below.
                if (null == response) {
                    if (null != getView()) {
                        getView().onError("短信发送失败，请重试");
                    }
                    return;
                }
                // Any non-null reply closes the dialog first, whatever its respCode.
                if (null != getView()) {
                    getView().closeDialog();
                }
                String respCode = response.getRespCode();
                switch (respCode) {
                    // Only this code logs the GetRegisterCode event through MobclickAgent and asks
                    // the view to show its countdown; the toast uses the server message when it is
                    // non-empty, else a fixed success text.
                    case "000000":
                        MobclickAgent.onEvent(MyApplication.application, "GetRegisterCode");
                        if (null != getView()) {
                            getView().showToast(StringUtil.isEmpty(response.getRespMsg()) ? "短信发送成功" : response.getRespMsg());
                            getView().showCountDown();
                        }
                        break;
                    // This code makes the view show its sign-in dialog instead of a toast.
                    case "050004":
                        if (null != getView()) {
                            getView().showBeSigninDialog();
                        }
                        break;
                    // Any other code shows the server's respMsg as given.
                    default:
                        if (null != getView()) {
                            getView().showToast(response.getRespMsg());
                        }
                        break;
                }
            }
        });


    }

    /**
     * Checks the typed code against the same REGISTER code type that requestVerifyCode asks for.
     */
    public void checkVerCode(final String phoneNum, String verCode) {
        getView().closeIME();
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("phone", phoneNum);
        requestMap.put("verifyCode", verCode);
        requestMap.put("codeType", "REGISTER");
        HttpConfig.doPostRequest("portal.sms.valid.verifycode", requestMap, new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (null != getView()) {
                    getView().onError("短信验证失败");
                }
            }

            @Override
            public void onResponse(XBaseResponse response, int id) {
                // Fallback text used whenever the server gives no message or no reply at all.
                String defaultMsg = "短信验证失败";
                if (response != null) {
                    String respCode = response.getRespCode();
                    if ("000000".equals(respCode)) {
                        // A "000000" reply only counts when it converts to a RegisterToken
                        // carrying a non-null tokenValidCode; otherwise it falls to the error
                        // branch below.
                        RegisterToken registerToken = DealJson.toObject(response, RegisterToken.class);
                        if (registerToken != null && registerToken.getTokenValidCode() != null) {
                            MobclickAgent.onEvent(MyApplication.application, "verifyRegisterCode");
                            if (null != getView()) {
                                // Stops the view's countdown before onSuccess passes the phone
                                // number and token code on.
                                getView().dismissCuontDown();
                                getView().onSuccess(phoneNum, registerToken.getTokenValidCode());
                            }

                        } else {
                            if (null != getView()) {
                                getView().onError(!TextUtils.isEmpty(response.getRespMsg()) ? response.getRespMsg() : defaultMsg);
                            }

                        }
                    } else {
                        if (null != getView()) {
                            getView().onError(!TextUtils.isEmpty(response.getRespMsg()) ? response.getRespMsg() : defaultMsg);
                        }
                    }
                } else {
                    if (null != getView()) {
                        getView().onError(defaultMsg);
                    }
                }
            }
        });
    }

    /**
     * Resets the view's button before cancelling, and tolerates the null timer left by doDestroy.
     */
    public void cancelCuontDown() {
        if (getView() != null) {
            getView().resetButtonState();
        }
        if(null != mCountDownTimer) {
            mCountDownTimer.cancel();
        }
    }
}
