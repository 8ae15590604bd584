/*
 * Validates a new password pair locally and posts it to the server, either to register and log in
 * a phone number or to set the account password. checkPsw is a separate local check, and the two
 * request methods do not call it. Both request methods send a string map through
 * HttpConfig.doPostRequest and handle the reply in a callback. There, respCode "000000" counts as
 * success, and any other code shows the server message or a fixed fallback. On success both post
 * REFRESH_LOGIN_INFO on EventBus before calling onSuccess, and registration also stores the
 * returned login object and token.
 */
package com.taltalio.jyt.mine.mpresenter;

import android.text.TextUtils;

import com.kaozhibao.mylibrary.http.XBaseResponse;
import com.kaozhibao.mylibrary.network.callback.GenericsCallback;
import com.lorvivan.ehui.ui.mvp.presenter.BasePresenter;
import com.taltalio.jyt.home.bean.LoginVO;
import com.taltalio.jyt.mine.mview.SetPasswordView;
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

public class SetPasswordPresenter extends BasePresenter<SetPasswordView> {

    /**
     * The checks run in a fixed order: empty password, empty confirmation, mismatch, then
     * CommonUtil's character rule, which returns a non-empty message when the password fails. Only
     * the first failure is toasted. Example: "abc" and "abd" stop at the mismatch, so the
     * character rule never runs.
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
        // ehcId is added only when non-empty, so an empty value sends no key at all.
        if (!StringUtil.isEmpty(ehcId)) {
            map.put("ehcId", ehcId);
        }
        HttpConfig.doPostRequest("portal.app.registerAndLogin", map, new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                // Transport failures get a fixed text, because there is no server message to show.
                getView().onError("注册失败");
            }

            @Override
            public void onResponse(XBaseResponse response, int id) {
                if (response == null) {
                    getView().onError("注册失败");
                    return;
                }
                String errorCode = response.getRespCode();
                switch (errorCode) {
                    case "000000":
                        // DealJson maps the response body onto LoginVO. A null result means the
                        // account was created but no login data came back, which is reported as a
                        // separate error.
                        LoginVO loginVO = DealJson.toObject(response, LoginVO.class);
                        if (loginVO != null) {
                            // The login object and token are stored before the EventBus post, so
                            // subscribers refreshing login info already see the new session.
                            LoginHelper.getInstance().setLoginVo(loginVO);
                            SPHelper.saveLoginToken(loginVO.getUserLoginToken());
                            getView().showToast("注册成功,继续开通账户操作");
                            EventBus.getDefault().post(new MessageEvent(MessageEvent.REFRESH_LOGIN_INFO));
                            getView().onSuccess();
                        } else {
                            getView().onError("注册成功,登录失败");
                        }
                        break;
                    default:
                        // An empty server message falls back to the fixed failure text.
                        getView().onError(StringUtils.isEmpty(response.getRespMsg()) ? "注册失败" : response.getRespMsg());
                        break;
                }
            }
        });
    }

    /**
     * password and repassword are sent as given, with no local check here. On success no response
     * body is read; only the refresh event and onSuccess follow.
     */
    public void setPassWord(String password, String repassword) {
        Map<String, String> map = new HashMap<>();
        map.put("password", password);
        map.put("repassword", repassword);
        HttpConfig.doPostRequest("portal.v2account.setPassword", map, new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                getView().onError("设置密码失败");
            }

            @Override
            public void onResponse(XBaseResponse response, int id) {
                if (response == null) {
                    getView().onError("设置密码失败");
                    return;
                }
                String errorCode = response.getRespCode();
                switch (errorCode) {
                    case "000000":
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.REFRESH_LOGIN_INFO));
                        getView().onSuccess();
                        break;
                    default:
                        // Same fallback rule as registration: the server message when present,
                        // otherwise the fixed text.
                        getView().onError(StringUtils.isEmpty(response.getRespMsg()) ? "设置密码失败" : response.getRespMsg());
                        break;
                }
            }
        });
    }
}
