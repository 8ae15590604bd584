// Stand-in for Alipay face verify (com.alipay.mobile.android.verify.sdk.ServiceFactory). Face verification runs in
// Alipay, which cannot be reached here, so no verification ever starts: startService answers on the main thread
// with resultStatus "4000" (verification failed, not cancelled by the user) and a memo saying why. The caller then
// asks its own server for the outcome, which stays "not passed".
package com.alipay.mobile.android.verify.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.android.verify.sdk.interfaces.ICallback;

import java.util.HashMap;
import java.util.Map;

public class ServiceFactory {
    public static final String BIZ_CODE = "FACE_SDK";
    public static final String STATUS_FAILED = "4000";

    private ServiceFactory() {
    }

    public static ServiceFactory build() {
        return new ServiceFactory();
    }

    /** The product code the server starts a verification for. */
    public String getBizCode(Context context) {
        return BIZ_CODE;
    }

    public void startService(Activity activity, JSONObject requestInfo, final ICallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new HashMap<>();
                result.put("resultStatus", STATUS_FAILED);
                result.put("memo", "无法启动支付宝人脸认证");
                callback.onResponse(result);
            }
        });
    }
}
