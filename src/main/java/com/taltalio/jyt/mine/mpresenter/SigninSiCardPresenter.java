/*
 * Opens an account with a social-security card. It filters the cards passed in as JSON down to
 * those with state "01", checks that a card number was entered, and posts name, ID number and card
 * number for certification. On a success code, the returned medical card and card link are written
 * into the LoginVO held by LoginHelper, and the view receives the default bank card value.
 * EVENT_LOGIN_SUCCESS is then posted, and the family list is fetched and cached as JSON through
 * SPHelper. setView must run before the other methods, because they all use the stored view.
 */
package com.taltalio.jyt.mine.mpresenter;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kaozhibao.mylibrary.http.XBaseResponse;
import com.kaozhibao.mylibrary.network.callback.GenericsCallback;
import com.taltalio.jyt.home.bean.FamilyVO;
import com.taltalio.jyt.home.bean.IdCertificationVO;
import com.taltalio.jyt.home.bean.LoginVO;
import com.taltalio.jyt.mine.bean.SiCardInfo;
import com.taltalio.jyt.mine.mview.CommonView;
import com.taltalio.jyt.mine.mview.SigninSiCardView;
import com.taltalio.jyt.mine.utils.LoginHelper;
import com.taltalio.jyt.net.HttpConfig;
import com.taltalio.jyt.net.utils.DealJson;
import com.taltalio.jyt.net.utils.IJsonGenericsSerializator;
import com.taltalio.jyt.net.utils.StringUtil;
import com.taltalio.jyt.utils.SPHelper;
import com.taltalio.jyt.utils.eventbus.MessageEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 社保卡开户
 */
public class SigninSiCardPresenter implements CommonPresenter {

    /**
     * Set only through setView; every view call in this class goes through it.
     */
    private SigninSiCardView mSigninSiCardView;

    /**
     * Only cards in this state survive inflateData.
     */
    private static final String STATE_AVAILABLE = "01";    //有效

    @Override
    public void setView(CommonView view) {
        // The cast throws ClassCastException if a CommonView that is not a SigninSiCardView is
        // passed.
        this.mSigninSiCardView = (SigninSiCardView) view;
    }

    public List<SiCardInfo> inflateData(String siCardInfos) {
        List<SiCardInfo> tempList = new ArrayList<>();
        // Empty or null input returns an empty list without calling Gson.
        if (TextUtils.isEmpty(siCardInfos)) {
            return tempList;
        }
        Gson gson = new Gson();
        List<SiCardInfo> result = gson.fromJson(siCardInfos, new TypeToken<List<SiCardInfo>>() {
        }.getType());
        if (result != null && result.size() > 0) {
            for (SiCardInfo siCardInfo : result) {
                // Cards are kept in input order. Example: states "01", "02", "01" keep the first
                // and third cards.
                if (STATE_AVAILABLE.equals(siCardInfo.getState())) {
                    tempList.add(siCardInfo);
                }
            }
        }
        return tempList;
    }

    /**
     * Only emptiness is checked; the card number's format is left to the server.
     */
    public boolean checkSiCard(String siCard) {
        if (TextUtils.isEmpty(siCard)) {
            mSigninSiCardView.showToast("请输入社保卡号");
            return false;
        }
        return true;
    }

    public void openAccount(Activity activity, String userName, String idNo, String siCard) {
        // The progress dialog opened here is dismissed first in both callbacks, so every outcome
        // closes it.
        mSigninSiCardView.showProgressDialog();
        Map<String, String> map = new HashMap<>();
        map.put("name", userName);
        map.put("idNo", idNo);
        map.put("cardNo", siCard);
        HttpConfig.doPostRequest("portal.account.certifyIdByUserDTO2", map, new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                mSigninSiCardView.dismissProgressDialog();
                mSigninSiCardView.showToast("开户失败");
            }

            @Override
            public void onResponse(XBaseResponse response, int id) {
                mSigninSiCardView.dismissProgressDialog();
                if (response != null) {
                    String errorCode = response.getRespCode();
                    if ("000000".equals(errorCode)) {
                        IdCertificationVO idCertificationVO = DealJson.toObject(response, IdCertificationVO.class);
                        if (idCertificationVO != null) {
                            LoginVO loginVO = LoginHelper.getInstance().getLoginVo();
                            // The current and master medical card are both set to the same
                            // returned card, changing the shared LoginVO in place.
                            loginVO.setCurrentMedicalCardDTO(idCertificationVO.getMedicalCardDTO());
                            loginVO.setMastertMedicalCardDTO(idCertificationVO.getMedicalCardDTO());
                            loginVO.setUserCardLinkDTO(idCertificationVO.getUserCardLinkDTO());
                            mSigninSiCardView.primaryIdentifyResult(idCertificationVO.getAddDefaultBankCardVO());
                        }
                        // The login event and family fetch run for every success code, even when
                        // the certification data did not parse.
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.EVENT_LOGIN_SUCCESS));
                        requestFamilyDatas();
                    } else if ("050048".equals(errorCode)) {
                        // "050048" opens a dedicated dialog instead of a toast.
                        mSigninSiCardView.showFindMyCardDialog();
                    } else {
                        mSigninSiCardView.showToast(response, "开户失败");
                    }
                } else {
                    // A null response goes to the same view overload as failure codes, with the
                    // fixed fallback text.
                    mSigninSiCardView.showToast(response, "开户失败");
                }
            }
        });
    }

    /**
     * 获取家人关系
     **/
    private void requestFamilyDatas() {
        // Without a stored ID number, nothing is fetched and the cached family list stays as it
        // was.
        String idNo = LoginHelper.getInstance().getIdNo();
        if (StringUtil.isEmpty(idNo)) {
            return;
        }
        // No parameters are sent; the request carries only a null map.
        HttpConfig.doPostRequest("portal.family.getFamilyNew", null, new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {

            // Failures are ignored silently, leaving the previous cache in place.
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(XBaseResponse response, int id) {
                if (response == null || !"000000".equals(response.getRespCode())) {
                    return;
                }
                // The list is cached only when parsing gives a non-null list, serialized with
                // fastjson.
                List<FamilyVO> familyVOS = DealJson.toList(response, FamilyVO.class);
                if (familyVOS != null) {
                    SPHelper.putFamilyMember(JSON.toJSONString(familyVOS));
                }
            }
        });
    }
}
