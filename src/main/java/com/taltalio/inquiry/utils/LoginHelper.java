/*
 * Logs a doctor or a patient into the backend with one of several kinds of credentials, stores the
 * returned user in UserHelper, and then logs into the NetEase IM service. The public login
 * overloads pick the doctor or patient variant. Each private variant first requires an InquirySDK
 * context, posts a request, and on a non-null param calls imLogin, which alone reports success.
 * Failures in the backend or SDK stage report code 1001, and failures in IM login report 1002.
 * logout clears UserHelper and the IM UI kit accounts.
 */
package com.taltalio.inquiry.utils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.sherlockshi.toast.ToastUtils;
import com.taltalio.inquiry.avchatkit.AVChatKit;
import com.taltalio.inquiry.bean.UserDoctor;
import com.taltalio.inquiry.bean.UserPatient;
import com.taltalio.inquiry.bean.XBaseResponse;
import com.taltalio.inquiry.constant.UrlConstant;
import com.taltalio.inquiry.net.Callback;
import com.taltalio.inquiry.net.NetRequest;
import com.taltalio.inquiry.outer.InquirySDK;
import com.taltalio.inquiry.uikit.api.NimUIKit;
import com.taltalio.inquiry.uikit.business.session.activity.P2PDoctorMessageActivity;
import com.taltalio.inquiry.uikit.business.session.activity.P2PPatientMessageActivity;
import com.taltalio.inquiry.uikit.impl.cache.DataCacheManager;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * 登录助手
 * <p>
 * 对外提供登录、退出登录
 */

public class LoginHelper {

    /**
     * Created on the first getInstance call, which is also the only time the toast utility gets
     * initialised.
     */
    private static LoginHelper userHelper;
    private LoginHelper(){};
    public static LoginHelper getInstance(){
        if (userHelper == null){
            userHelper = new LoginHelper();
            // 初始化toast
            ToastUtils.init(ApplicationUtils.getApplication());
        }
        return userHelper;
    }

    /**
     * Uses user objects the caller already holds, with no network request and no context check; if
     * both are given, the doctor wins.
     */
    public void login (UserDoctor userDoctor, UserPatient userPatient, final LoginCallback loginCallback) {
        if (userDoctor != null) {
            UserHelper.getInstance().setUser(userDoctor);
            imLogin(loginCallback);
        } else if (userPatient != null) {
            UserHelper.getInstance().setUser(userPatient);
            imLogin(loginCallback);
        } else {
            if (loginCallback != null) {
                loginCallback.onFailure(1001, "SDK登录失败");
            }
        }

    }

    /**
     * Phone-and-password login; isDoctor picks which endpoint and field set is used.
     */
    public void login(String mobile, String pwd, boolean isDoctor, final LoginCallback loginCallback) {
        if (isDoctor) {
            doctorLogin(mobile, pwd, loginCallback);
        } else {
            patientLogin(mobile, pwd, loginCallback);
        }
    }

    /**
     * The session id is stored as the IM session id before the request is made, so it stays set
     * even if the login fails.
     */
    public void login(String sessionId, final LoginCallback loginCallback, boolean isDoctor) {
        UserHelper.getInstance().setImSessionId(sessionId);
        if (isDoctor) {
            doctorLoginBySessionId(sessionId, loginCallback);
        } else {
            patientLoginBySessionId(sessionId, loginCallback);
        }
    }

    private void doctorLoginBySessionId(final String sessionId, final LoginCallback loginCallback) {
        if (InquirySDK.getInstance().getContext() == null) {
            if (loginCallback != null) {
                loginCallback.onFailure(1001, "SDK未初始化");
            }
            return;
        }
        // This request sends no parameters, and its response param is parsed as a UserDoctor.
        NetRequest.doPostRequest("/doctor/patient/getDoctorDetail", null,
                new Callback() {
                    @Override
                    public void onResponse(XBaseResponse response) {
                        if (response.getParam() != null) {
                            UserHelper.getInstance().setUser((UserDoctor) response.getParam());
                            // The session id is recorded only after a user has been received, and
                            // then IM login starts.
                            UserHelper.getInstance().setSessionId(sessionId);
                            imLogin(loginCallback);
                        } else {
                            if (loginCallback != null) {
                                loginCallback.onFailure(1001, "SDK登录失败");
                            }
                        }
                    }

                    @Override
                    public void onError(String code, String msg) {
                        if (loginCallback != null) {
                            loginCallback.onFailure(1001, msg);
                        }
                    }
                }, false, UserDoctor.class);

    }

    private void patientLoginBySessionId(final String sessionId, final LoginCallback loginCallback) {
        if (InquirySDK.getInstance().getContext() == null) {
            if (loginCallback != null) {
                loginCallback.onFailure(1001, "SDK未初始化");
            }
            return;
        }
        // Same flow as the doctor session-id path, against the patient detail endpoint with
        // UserPatient parsing.
        NetRequest.doPostRequest("/user/detail", null, new Callback() {
            @Override
            public void onResponse(XBaseResponse response) {
                if (response.getParam() != null) {
                    UserHelper.getInstance().setUser((UserPatient) response.getParam());
                    UserHelper.getInstance().setSessionId(sessionId);
                    imLogin(loginCallback);
                } else {
                    if (loginCallback != null) {
                        loginCallback.onFailure(1001, "SDK登录失败");
                    }
                }
            }

            @Override
            public void onError(String code, String msg) {
                if (loginCallback != null) {
                    loginCallback.onFailure(1001, msg);
                }
            }
        }, false, UserPatient.class);

    }

    /**
     * onSuccess is called only after IM login succeeds; onFailure gets 1001 for SDK or backend
     * errors and 1002 for IM errors.
     */
    public static interface LoginCallback {
        void onSuccess();
        void onFailure(int code,String msg);
    }

    /**
     * Login by name, phone and ID number; isDoctor picks the endpoint.
     */
    public void login(String name, String mobile, String idNo, boolean isDoctor, final LoginCallback loginCallback) {
        if (isDoctor) {
            doctorLogin(name, mobile, idNo, loginCallback);
        } else {
            patientLogin(name, mobile, idNo, loginCallback);
        }
    }

    /**
     * Login by platform id. Only the argument order tells this overload apart from the session-id
     * one: (String, boolean, callback) here and (String, callback, boolean) there.
     */
    public void login(String platId, boolean isDoctor, final LoginCallback loginCallback) {

        if (isDoctor) {
            doctorLogin(platId, loginCallback);
        } else {
            patientLogin(platId, loginCallback);
        }
    }

    private void patientLogin(String platId, final LoginCallback loginCallback) {
        if (InquirySDK.getInstance().getContext() == null) {
            if (loginCallback != null) {
                loginCallback.onFailure(1001, "SDK未初始化");
            }
            return;
        }
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("platId", platId);
        NetRequest.doPostRequest("/account/login", map, new Callback() {
            @Override
            public void onResponse(XBaseResponse response) {
                // setUser runs before the null check, so a response without a param still passes
                // null to UserHelper before the failure is reported.
                UserHelper.getInstance().setUser((UserPatient) response.getParam());
                if (response.getParam() != null) {
                    imLogin(loginCallback);
                } else {
                    if (loginCallback != null) {
                        loginCallback.onFailure(1001, "SDK登录失败");
                    }
                }
            }

            @Override
            public void onError(String code, String msg) {
                if (loginCallback != null) {
                    loginCallback.onFailure(1001, msg);
                }
            }
        }, false, UserPatient.class);
    }

    private void patientLogin(String name, String mobile, String idNo, final LoginCallback loginCallback) {
        if (InquirySDK.getInstance().getContext() == null) {
            if (loginCallback != null) {
                loginCallback.onFailure(1001, "SDK未初始化");
            }
            return;
        }
        // A TreeMap keeps the body keys in sorted order.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("phone", mobile);
        map.put("idNo", idNo);
        map.put("name", name);
        NetRequest.doPostRequest("/account/login", map, new Callback() {
            @Override
            public void onResponse(XBaseResponse response) {
                UserHelper.getInstance().setUser((UserPatient) response.getParam());
                if (response.getParam() != null) {
                    imLogin(loginCallback);
                } else {
                    if (loginCallback != null) {
                        loginCallback.onFailure(1001, "SDK登录失败");
                    }
                }
            }

            @Override
            public void onError(String code, String msg) {
                if (loginCallback != null) {
                    loginCallback.onFailure(1001, msg);
                }
            }
        }, false, UserPatient.class);
    }


    private void patientLogin(String mobile, String pwd, final LoginCallback loginCallback) {
        if (InquirySDK.getInstance().getContext() == null) {
            if (loginCallback != null) {
                loginCallback.onFailure(1001, "SDK未初始化");
            }
            return;
        }

        TreeMap<String, Object> map = new TreeMap<>();

        map.put("phone", mobile);

        // Password login sends a fixed loginType and empty strings for the fields this path does
        // not use.
        map.put("loginType", "PASSWORD");

        map.put("password", pwd);

        map.put("verificationCode", "");

        map.put("deviceId", DeviceUtils.getDeviceUUid(InquirySDK.getInstance().getContext()));

        map.put("deviceType", "Android");

        map.put("openId", "");

        map.put("unionId", "");

        map.put("miniOpenId", "");

        map.put("liveId", "");

        // Unlike the other patient requests, this one posts to a full URL instead of a relative
        // path.
        NetRequest.doPostRequest("https://api.example/ihp-gateway/api/account/login", map, new Callback() {
            @Override
            public void onResponse(XBaseResponse response) {

                UserHelper.getInstance().setUser((UserPatient) response.getParam());

                if (response.getParam() != null) {

                    imLogin(loginCallback);
                } else {
                    if (loginCallback != null) {
                        loginCallback.onFailure(1001, "SDK登录失败");
                    }
                }
            }

            @Override
            public void onError(String code, String msg) {
                if (loginCallback != null) {
                    loginCallback.onFailure(1001, msg);
                }
            }
        }, false, UserPatient.class);
    }

    private void doctorLogin(String name, String mobile, String idNo, final LoginCallback loginCallback) {
        if (InquirySDK.getInstance().getContext() == null) {
            if (loginCallback != null) {
                loginCallback.onFailure(1001, "SDK未初始化");
            }
            return;
        }
        TreeMap<String, Object> map = new TreeMap<>();
        // Doctor identity login nests device details under "loginBO", and the device UUID is sent
        // as both the token and the id.
        Map loginBo = new HashMap();
        loginBo.put("deviceToken", DeviceUtils.getDeviceUUid(InquirySDK.getInstance().getContext()));
        loginBo.put("deviceId", DeviceUtils.getDeviceUUid(InquirySDK.getInstance().getContext()));
        loginBo.put("os", "Android");
        map.put("loginBO", loginBo);
        map.put("phone", mobile);
        map.put("idNo", idNo);
        map.put("name", name);
        NetRequest.doPostRequest("/doctor/account/extLogin", map, new Callback() {
            @Override
            public void onResponse(XBaseResponse response) {
                UserHelper.getInstance().setUser((UserDoctor) response.getParam());
                if (response.getParam() != null) {
                    imLogin(loginCallback);
                } else {
                    if (loginCallback != null) {
                        loginCallback.onFailure(1001, "SDK登录失败");
                    }
                }
            }

            @Override
            public void onError(String code, String msg) {
                if (loginCallback != null) {
                    loginCallback.onFailure(1001, msg);
                }
            }
        }, false, UserDoctor.class);
    }

    private void doctorLogin(String platId, final LoginCallback loginCallback) {
        if (InquirySDK.getInstance().getContext() == null) {
            if (loginCallback != null) {
                loginCallback.onFailure(1001, "SDK未初始化");
            }
            return;
        }
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("platId", platId);
        NetRequest.doPostRequest("/account/ext/login", map, new Callback() {
            @Override
            public void onResponse(XBaseResponse response) {
                UserHelper.getInstance().setUser((UserDoctor) response.getParam());
                if (response.getParam() != null) {
                    imLogin(loginCallback);
                } else {
                    if (loginCallback != null) {
                        loginCallback.onFailure(1001, "SDK登录失败");
                    }
                }
            }

            @Override
            public void onError(String code, String msg) {
                if (loginCallback != null) {
                    loginCallback.onFailure(1001, msg);
                }
            }
        }, false, UserDoctor.class);
    }


    private void doctorLogin(String mobile, String pwd, final LoginCallback loginCallback) {
        if (InquirySDK.getInstance().getContext() == null) {
            if (loginCallback != null) {
                loginCallback.onFailure(1001, "SDK未初始化");
            }
            return;
        }
        TreeMap<String, Object> map = new TreeMap<>();

        map.put("phone", mobile);

        map.put("password", pwd);

        map.put("deviceToken", DeviceUtils.getDeviceUUid(InquirySDK.getInstance().getContext()));

        map.put("deviceId", DeviceUtils.getDeviceUUid(InquirySDK.getInstance().getContext()));

        // The doctor password request sends "01" as deviceType, while the patient password request
        // sends "Android".
        map.put("deviceType", "01");

        map.put("openId", "");


        // The address is built from UrlConstant.BASE_URL plus the doctor login path.
        NetRequest.doPostRequest(UrlConstant.BASE_URL +"/doctor/account/login", map, new Callback() {
            @Override
            public void onResponse(XBaseResponse response) {

                UserHelper.getInstance().setUser((UserDoctor) response.getParam());

                if (response.getParam() != null) {
                    imLogin(loginCallback);
                } else {
                    if (loginCallback != null) {
                        loginCallback.onFailure(1001, "SDK登录失败");
                    }
                }
            }

            @Override
            public void onError(String code, String msg) {
                if (loginCallback != null) {
                    loginCallback.onFailure(1001, msg);
                }
            }
        }, false, UserDoctor.class);
    }


    // 登录IM
    public void imLogin(final LoginCallback loginCallback) {
        // The IM credentials are read from UserHelper, which the backend login paths fill through
        // setUser just before they call this method.
        LoginInfo info = new LoginInfo(UserHelper.getInstance().getImAccid(), UserHelper.getInstance().getImToken());
        RequestCallback<LoginInfo> callback =
                new RequestCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo param) {
                        // The account is set in the UI kit and the AV chat kit before the cache is
                        // built and the caller is told of success.
                        NimUIKit.setAccount(UserHelper.getInstance().getImAccid());
                        AVChatKit.setAccount(UserHelper.getInstance().getImAccid());

                        // 构建缓存
                        DataCacheManager.buildDataCacheAsync();

                        if (loginCallback != null){
                            loginCallback.onSuccess();
                        }
                    }

                    @Override
                    public void onFailed(int code) {
                        if (loginCallback != null){
                            // The NIM failure code is appended to the message text, while the
                            // callback code stays 1002.
                            loginCallback.onFailure(1002,"IM登录失败:"+code);
                        }
                    }

                    @Override
                    public void onException(Throwable exception) {
                        if (loginCallback != null){
                            loginCallback.onFailure(1002,"IM登录失败:"+exception.getMessage());
                        }
                    }
                };

        NIMClient.getService(AuthService.class).login(info).setCallback(callback);
    }

    private void toggleNotification(boolean isDoctor) {
        // Ring and vibration are turned on, and the notification title is not limited to the app
        // name.
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        config.ring = true;
        config.vibrate = true;
        config.titleOnlyShowAppName = false;
        // A tapped notification opens the doctor or the patient chat screen, depending on the
        // role.
        if (isDoctor) {
            config.notificationEntrance = P2PDoctorMessageActivity.class;

        } else {
            config.notificationEntrance = P2PPatientMessageActivity.class;

        }


        NIMClient.updateStatusBarNotificationConfig(config);
        NIMClient.toggleNotification(true); // enable status bar notifications
    }

    /**
     * 退出登录
     */
    public void logout(){
        // Clears the stored user first, then the UI kit login, then the AV chat account.
        UserHelper.getInstance().logout();
        NimUIKit.logout();
        //音视频注销
        AVChatKit.setAccount(null);
    }

}
