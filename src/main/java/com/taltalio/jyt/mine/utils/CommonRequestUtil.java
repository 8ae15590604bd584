/*
 * Restores a login session from a saved token. autoLogin reads the token from SPHelper and posts
 * it to the auto-login endpoint. On success it stores the returned LoginVO in LoginHelper, starts
 * requestFamilyDatas and posts a login event on EventBus. A network error or a non-success code
 * logs out and posts a logout event instead. Results reach the caller through one static soft
 * reference shared by every call, so a newer listener replaces the one an earlier pending request
 * would notify. requestFamilyDatas saves the family list to SPHelper as JSON.
 */
package com.taltalio.jyt.mine.utils;

import com.alibaba.fastjson.JSON;
import com.kaozhibao.mylibrary.http.XBaseResponse;
import com.kaozhibao.mylibrary.network.callback.GenericsCallback;
import com.taltalio.jyt.home.bean.FamilyVO;
import com.taltalio.jyt.home.bean.LoginVO;
import com.taltalio.jyt.home.bean.UserLoginToken;
import com.taltalio.jyt.net.HttpConfig;
import com.taltalio.jyt.net.utils.DealJson;
import com.taltalio.jyt.net.utils.IJsonGenericsSerializator;
import com.taltalio.jyt.net.utils.StringUtil;
import com.taltalio.jyt.utils.SPHelper;
import com.taltalio.jyt.utils.eventbus.MessageEvent;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class CommonRequestUtil {


    public interface AutoLoginListener {

        void loginSuccess(String sessionId);

        void loginFail();

    }

    // Last listener passed in; kept softly so it doesn't hold its owner alive
    private static SoftReference<AutoLoginListener> referenceListener;

    public CommonRequestUtil() {

    }


    public static void autoLogin(AutoLoginListener autoLoginListener) {
        UserLoginToken user = SPHelper.getLoginToken();
        // A null argument keeps the previous reference, so the last registered listener still gets
        // this call's result.
        if (autoLoginListener != null){
            referenceListener = new SoftReference<>(autoLoginListener);
        }
        // With no stored token it fails at once, with no request, no logout and no event.
        if (user == null || StringUtil.isEmpty(user.getTokenLogin())) {
            if (referenceListener != null && referenceListener.get() != null) {
                referenceListener.get().loginFail();
            }
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("token", user.getTokenLogin());
        HttpConfig.doPostRequest("portal.app.autoLogin", params, false, new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                if (referenceListener != null && referenceListener.get() != null) {
                    referenceListener.get().loginFail();
                }
                LoginHelper.getInstance().loginOut();
                EventBus.getDefault().post(new MessageEvent(MessageEvent.EVENT_LOGOUT_SUCCESS));
            }

            @Override
            public void onResponse(XBaseResponse response, int id) {

                // Only this exact code counts as success; a null response or any other code takes
                // the logout branch.
                if (response != null && "000000".equals(response.getRespCode())) {
                    LoginVO loginVO = DealJson.toObject(response, LoginVO.class);
                    // An unparseable body reports failure but, unlike the else branch, leaves the
                    // current login state and posts no event.
                    if (loginVO == null) {
                        if (referenceListener != null && referenceListener.get() != null) {
                            referenceListener.get().loginFail();
                        }
                        return;
                    }
                    LoginHelper.getInstance().setLoginVo(loginVO);
                    // This is ordered after setLoginVo so the id number it reads from LoginHelper
                    // can come from this login. The fetch is asynchronous, so the family data may
                    // not be saved yet when loginSuccess runs.
                    requestFamilyDatas();
                    EventBus.getDefault().post(new MessageEvent(MessageEvent.EVENT_LOGIN_SUCCESS));
                    if (referenceListener != null && referenceListener.get() != null) {
                        referenceListener.get().loginSuccess(loginVO.getSessionId());
                    }
                }else {
                    LoginHelper.getInstance().loginOut();
                    EventBus.getDefault().post(new MessageEvent(MessageEvent.EVENT_LOGOUT_SUCCESS));
                    if (referenceListener != null && referenceListener.get() != null) {
                        referenceListener.get().loginFail();
                    }
                }
            }
        });
    }



    public static void requestFamilyDatas(){
        final String idNo = LoginHelper.getInstance().getIdNo();
        // With no id number it sends no request, and the saved family data stays as it was.
        if (StringUtil.isEmpty(idNo)) {
            return;
        }
        HttpConfig.doPostRequest("portal.family.getFamilyNew", null, new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {

            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(XBaseResponse xBaseResponse, int id) {
                if (xBaseResponse != null && "000000".equals(xBaseResponse.getRespCode())) {
                    List<FamilyVO> familyVOS = DealJson.toList(xBaseResponse, FamilyVO.class);
                    // A null list leaves the previous saved value, while an empty list overwrites
                    // it.
                    if (familyVOS != null){
                        SPHelper.putFamilyMember(JSON.toJSONString(familyVOS));
                    }
                }
            }
        });
    }


}
