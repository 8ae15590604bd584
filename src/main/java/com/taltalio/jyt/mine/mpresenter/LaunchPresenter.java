/*
 * Sends a session id to the server through LoginModel; when the reply's respCode is "000000", it
 * logs PatientTask in with the session id that the reply carries. No view is attached, so other
 * codes are dropped by the filter and errors are ignored without feedback.
 */
package com.taltalio.jyt.mine.mpresenter;

import android.util.ArrayMap;

import com.lorvivan.ehui.ui.mvp.presenter.BasePresenter;
import com.taltalio.inquiry.outer.PatientTask;
import com.taltalio.jyt.mine.mmodel.LoginModel;

import java.util.Map;

public class LaunchPresenter extends BasePresenter {
    public void requestNetSessionId(String sessionId) {
        Map<String,String> paramsMap =new ArrayMap<>();
        paramsMap.put("sessionId",sessionId);
        LoginModel loginModel =new LoginModel();
        loginModel.requestNetSessionId(paramsMap)
                .filter(netSessionResponseEntity -> {
                    if (!"000000".equals(netSessionResponseEntity.getRespCode())) {
                        return false;
                    }
                    return true;
                })
                .subscribe(netSessionResponseEntity -> {
                    // Forwards the session id from the reply, not the argument; the second
                    // argument is null.
                    PatientTask.getInstance().loginBySessionId(netSessionResponseEntity.getParam().getSessionId(), null);
                }, throwable -> {
                });
    }
}
