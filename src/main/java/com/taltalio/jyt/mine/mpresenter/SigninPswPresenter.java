/*
 * Validates a password and its confirmation on the device, then registers the phone number with
 * the server and logs the user in from the reply. checkPsw and startRegister are independent: the
 * caller decides whether to run the check first. A success reply stores the login object and
 * token, posts REFRESH_LOGIN_INFO, and calls onSuccess. Failures report the server message or a
 * fixed text.
 */
package com.taltalio.jyt.mine.mpresenter;

import android.text.TextUtils;

import com.kaozhibao.mylibrary.http.XBaseResponse;
import com.kaozhibao.mylibrary.network.callback.GenericsCallback;
import com.lorvivan.ehui.ui.mvp.presenter.BasePresenter;
import com.taltalio.jyt.home.bean.LoginVO;
import com.taltalio.jyt.mine.mview.SigninPswView;
import com.taltalio.jyt.mine.utils.LoginHelper;
import com.taltalio.jyt.net.HttpConfig;
import com.taltalio.jyt.net.utils.DealJson;
import com.taltalio.jyt.net.utils.IJsonGenericsSerializator;
import com.taltalio.jyt.net.utils.StringUtil;
import com.taltalio.jyt.utils.CommonUtil;
import com.taltalio.jyt.utils.SPHelper;
import com.taltalio.jyt.utils.eventbus.MessageEvent;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class SigninPswPresenter extends BasePresenter<SigninPswView> {

    /**
     * Returns false at the first failing rule after toasting its reason. The rules are: password
     * empty, confirmation empty, the two differ, or CommonUtil returns a non-empty complaint.
     * Example: two empty inputs stop at the first rule.
     */
    public boolean checkPsw(String psw, String confirmPsw) {
        if (TextUtils.isEmpty(psw)) {
            getView().showToast("密码不能为空");
            return false;
        }
        if (StringUtils.isEmpty(confirmPsw)) {
            getView().showToast("确认密码不能为空");
            return false;
        }
        if (!psw.equals(confirmPsw)) {
            getView().showToast("两次密码输入不匹配");
            return false;
        }
        String checkResult = CommonUtil.validateLoginPwdChar(psw);
        if (!StringUtils.isEmpty(checkResult)) {
            getView().showToast(checkResult);
            return false;
        }
        return true;
    }

    public void startRegister(String psw, String phoneNum, String token, String ehcId) {
        Map<String, String> map = new HashMap<>();
        map.put("phone", phoneNum);
        map.put("password", psw);
        map.put("token", token);
        // The optional ehcId key is left out entirely when the value is null or empty.
        if (!StringUtil.isEmpty(ehcId)) {
            map.put("ehcId", ehcId);
        }
        HttpConfig.doPostRequest("portal.app.registerAndLogin", map, new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                getView().onError("注册失败");
            }

            @Override
            public void onResponse(XBaseResponse response, int id) {
                // A null response is treated the same as a transport error.
                if (response == null) {
                    getView().onError("注册失败");
                    return;
                }
                String errorCode = response.getRespCode();
                switch (errorCode) {
                    case "000000":
                        // The account exists once the code is "000000". If LoginVO cannot be
                        // parsed, the user sees the registered-but-not-logged-in error instead of
                        // onSuccess.
                        LoginVO loginVO = DealJson.toObject(response, LoginVO.class);
                        if (loginVO != null) {
                            LoginHelper.getInstance().setLoginVo(loginVO);
                            // The token is persisted before the refresh event, so listeners
                            // reading stored login state get the new token.
                            SPHelper.saveLoginToken(loginVO.getUserLoginToken());
                            getView().showToast("注册成功,继续开通账户操作");
                            EventBus.getDefault().post(new MessageEvent(MessageEvent.REFRESH_LOGIN_INFO));
                            getView().onSuccess();
                        } else {
                            getView().onError("注册成功,登录失败");
                        }
                        break;
                    default:
                        // Any code other than "000000" shows the server text, or "注册失败" when that
                        // text is empty.
                        getView().onError(StringUtils.isEmpty(response.getRespMsg()) ? "注册失败" : response.getRespMsg());
                        break;
                }
            }
        });
    }
}
