/*
 * Claims an Ehc from a typed name and id number, then refreshes login state step by step.
 * getHealthCard posts to the server. On a "000000" reply it records an analytics event, converts
 * the response to EhcInfo for the view, and starts CommonRequestUtil.autoLogin with this presenter
 * as listener. On loginSuccess, the returned session id is exchanged through LoginModel for
 * another session id, which PatientTask uses to log in. A failed login is ignored.
 */
package com.taltalio.jyt.mine.mpresenter;

import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;

import com.kaozhibao.mylibrary.http.XBaseResponse;
import com.kaozhibao.mylibrary.network.callback.GenericsCallback;
import com.umeng.analytics.MobclickAgent;
import com.lorvivan.ehui.ui.mvp.presenter.BasePresenter;
import com.taltalio.inquiry.outer.PatientTask;
import com.taltalio.jyt.MyApplication;
import com.taltalio.jyt.mine.bean.EhcInfo;
import com.taltalio.jyt.mine.mmodel.LoginModel;
import com.taltalio.jyt.mine.mview.InputIdentityInfoView;
import com.taltalio.jyt.mine.utils.CommonRequestUtil;
import com.taltalio.jyt.net.HttpConfig;
import com.taltalio.jyt.net.utils.DealJson;
import com.taltalio.jyt.net.utils.IJsonGenericsSerializator;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class InputIdentityInfoPresenter extends BasePresenter<InputIdentityInfoView> implements CommonRequestUtil.AutoLoginListener {
    /**
     * 提交身份信息-领取
     */
    public void getHealthCard(String name, String idCard) {
        Map<String, String> params = new HashMap<>();
        params.put("name", name);
        params.put("idNo", idCard);
        // This request uses a callback rather than an Rx chain, so it is not bound to the view's
        // lifecycle, and each callback checks getView() for null.
        HttpConfig.doPostRequest("portal.app.selfInputEhc", params, new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                if (getView() != null) {
                    getView().onError("领取健康卡失败");
                }
            }

            @Override
            public void onResponse(XBaseResponse response, int id) {
                if (response != null && "000000".equals(response.getRespCode())) {
                    MobclickAgent.onEvent(MyApplication.application, "selfInputEhc");
                    EhcInfo ehcInfo = DealJson.toObject(response, EhcInfo.class);
                    if (getView() != null) {
                        getView().onSuccess(ehcInfo);
                    }
                    // autoLogin starts after the view has already been told of success, so a later
                    // failure in the login chain does not change what the user saw.
                    CommonRequestUtil.autoLogin(InputIdentityInfoPresenter.this);
                } else {
                    if (getView() != null) {
                        // A null response or an empty message falls back to a fixed text.
                        getView().onError(response == null || TextUtils.isEmpty(response.getRespMsg()) ? "领取健康卡失败" : response.getRespMsg());
                    }
                }
            }
        });
    }

    @Override
    public void loginSuccess(String sessionId) {
        requestNetSessionId(sessionId);
    }

    @Override
    public void loginFail() {

    }

    /**
     * 询问患者任务服务的sessionid
     */
    private void requestNetSessionId(String sessionId) {
        Map<String, String> map = new ArrayMap<String, String>();
        map.put("sessionId", sessionId);

        new LoginModel().requestNetSessionId(map)
                .filter(netSessionResponseEntity -> {
                    if (!"000000".equals(netSessionResponseEntity.getRespCode())) {
                        getView().onError(netSessionResponseEntity.getRespMsg());
                        return false;
                    } else {
                        return true;
                    }
                })
                .subscribe(netSessionResponseEntity -> {
                    // Only a "000000" reply reaches this point; the session id from its param is
                    // handed on to PatientTask.
                    requestNetSessionIdSuccess(netSessionResponseEntity.getParam().getSessionId());
                }, throwable -> {
                    // Errors here are only logged and the user is not told, because the health
                    // card has already been reported as claimed.
                    Log.e("InputIdentityInfoPresenter", "net session request failed", throwable);
                });
    }

    private void requestNetSessionIdSuccess(String netId) {
        PatientTask.getInstance().loginBySessionId(netId, null);
    }


}
