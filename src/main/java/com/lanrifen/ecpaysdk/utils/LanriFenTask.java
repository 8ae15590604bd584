package com.lanrifen.ecpaysdk.utils;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.kaozhibao.mylibrary.utils.UrlManager;
import com.lanrifen.ecpaysdk.activity.SettleDetailActivity;
import com.lanrifen.ecpaysdk.activity.SettleListActivity;
import com.lanrifen.ecpaysdk.net.StringUtil;
import com.lanrifen.ecpaysdk.net.UrlConstant;

import org.json.JSONObject;

/**
 * Entry of the medical-insurance pay SDK. The host app gives it the channel's request
 * configuration (a JSON text that may name the settlement and bank addresses, "payUrl" and
 * "bankUrl") and hands it the SDK's push messages: a message about one order opens that order's
 * prescription detail (from which it is paid), any other the list of orders awaiting settlement.
 */
public class LanriFenTask {

    private static final String TAG = "LanriFenTask";
    private static LanriFenTask instance;

    private Context context;
    private boolean debug;
    private String authCode;
    private String chnlUserId;
    private String chnlAppId;

    private LanriFenTask() {
    }

    public static synchronized LanriFenTask getInstance() {
        if (instance == null) {
            instance = new LanriFenTask();
        }
        return instance;
    }

    /**
     * Reads the channel's request configuration; addresses it names replace the defaults.
     */
    public void setRequestConfig(String config, Context context) {
        this.context = context.getApplicationContext();
        if (StringUtil.isEmpty(config)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(config);
            String payUrl = json.optString("payUrl");
            String bankUrl = json.optString("bankUrl");
            if (!StringUtil.isEmpty(payUrl)) {
                UrlConstant.URL_PAY = UrlManager.local(payUrl);
            }
            if (!StringUtil.isEmpty(bankUrl)) {
                UrlConstant.URL_BANK = UrlManager.local(bankUrl);
            }
        } catch (Exception e) {
            Log.w(TAG, "request config not read: " + e);
        }
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        if (debug) {
            Log.d(TAG, "pay at " + UrlConstant.URL_PAY + ", bank cards at " + UrlConstant.URL_BANK);
        }
    }

    /**
     * Takes a push message of the SDK with the user's channel credentials and opens its screen.
     */
    public void dealMessage(Context context, String authCode, String chnlUserId, String chnlAppId, String message) {
        this.context = context.getApplicationContext();
        this.authCode = authCode;
        this.chnlUserId = chnlUserId;
        this.chnlAppId = chnlAppId;
        String payOrdId = null;
        try {
            payOrdId = new JSONObject(message).optString("payOrdId");
        } catch (Exception e) {
            Log.w(TAG, "message not read: " + e);
        }
        Intent intent;
        if (StringUtil.isEmpty(payOrdId)) {
            intent = new Intent(context, SettleListActivity.class);
        } else {
            intent = new Intent(context, SettleDetailActivity.class);
            intent.putExtra("payOrderId", payOrdId);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public Context getContext() {
        return context;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getChnlUserId() {
        return chnlUserId;
    }

    public String getChnlAppId() {
        return chnlAppId;
    }
}
