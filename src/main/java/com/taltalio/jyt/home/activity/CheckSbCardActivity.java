/*
 * Opens a web page whose address comes from a server request. After the shared web view setup
 * runs, checkSbCard posts the query. On a successful response it either decrypts the address from
 * the encrypted payload or builds it from the root URL and the returned parameter, then passes it
 * to loadUrl.
 */
package com.taltalio.jyt.home.activity;

import android.os.Bundle;

import com.kaozhibao.mylibrary.http.UrlConfig;
import com.kaozhibao.mylibrary.http.XBaseResponse;
import com.kaozhibao.mylibrary.network.callback.GenericsCallback;
import com.lorvivan.ehui.utils.SignUtils;
import com.taltalio.jyt.base.activity.ShareWebViewActivity;
import com.taltalio.jyt.net.HttpConfig;
import com.taltalio.jyt.net.utils.IJsonGenericsSerializator;
import com.taltalio.jyt.net.utils.SecurityUtil;

import okhttp3.Call;

/**
 * 社保卡信息查询
 */
public class CheckSbCardActivity extends ShareWebViewActivity {
    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        super.onInitialization(savedInstanceState);
        // The parent setup runs first, so the web view exists before a URL can arrive.
        checkSbCard();
    }

    public void checkSbCard() {
        showDialog();
        HttpConfig.doPostRequest("portal.app.queryMedicalSocial", null, false, new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The callback can arrive after the screen is destroyed, so both callbacks return
                // first without touching the dialog or the web view.
                if (isDestroyed()) {
                    return;
                }
                e.printStackTrace();
                // A failed request only hides the progress dialog; no page is loaded.
                dismissDialog();
            }

            @Override
            public void onResponse(XBaseResponse response, int id) {
                if (isDestroyed()) {
                    return;
                }
                dismissDialog();
                // A null response, or any code other than "000000", ends with the dialog hidden
                // and nothing loaded.
                if (null != response && "000000".equals(response.getRespCode())) {
                    String realUrl = "";
                    // SignUtils.ENTRY selects the path: decrypt the payload with the app secret
                    // and app id, or join the returned parameter to the root URL.
                    if (SignUtils.ENTRY) {
                        try {
                            realUrl = SecurityUtil.decryptByAES(response.getEncryptData(), SignUtils.getAppSecret(), SignUtils.getAppId());
                            // 去掉首尾的引号
                            while (realUrl.startsWith("\"")) {
                                realUrl = realUrl.substring(1, realUrl.length());
                            }
                            while (realUrl.endsWith("\"")) {
                                realUrl = realUrl.substring(0, realUrl.length() - 1);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showToast("加载失败");
                            return;
                        }
                    } else {
                        realUrl = UrlConfig.getRootUrl((String) response.getParam());
                    }
                    // A decryption exception returns above with a message, so nothing is loaded in that case.
                    loadUrl(realUrl);
                }
            }
        });
    }
}
