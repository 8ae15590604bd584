/*
 * Turns raw HTTP response text into typed objects for the network library and sends the user to
 * the login screen on two response codes. init must run before getInstance; otherwise getInstance
 * prints a stack trace and returns null. transform logs the text, parses it with one shared Gson
 * and, if the result is an XBaseResponse, passes it to checkRespCode, which toasts the server
 * message and starts LoginActivity with reLogin set to true.
 */
package com.taltalio.jyt.net.utils;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.kaozhibao.mylibrary.http.XBaseResponse;
import com.kaozhibao.mylibrary.network.callback.IGenericsSerializator;
import com.lorvivan.ehui.ui.dialog.BaseDialogFragment;
import com.lorvivan.ehui.ui.manager.AppManager;
import com.taltalio.jyt.MyApplication;
import com.taltalio.jyt.mine.activity.LoginActivity;
import com.taltalio.jyt.utils.IntentUtil;
import com.taltalio.jyt.utils.Logs;
import com.taltalio.jyt.utils.ToastUtils;

/**
 * http连接序列化工具类
 */
public class IJsonGenericsSerializator implements IGenericsSerializator {
    /**
     * One Gson instance serves every transform call on this object.
     */
    Gson mGson = new Gson();
    Context context;
    private static IJsonGenericsSerializator instance;
    private BaseDialogFragment mReloginDialog;

    private IJsonGenericsSerializator(Context context){
        this.context = context;
    }

    /**
     * Each call replaces any earlier instance.
     */
    public static void init(Context context){
        instance = new IJsonGenericsSerializator(context);
    }
    public static IJsonGenericsSerializator getInstance(){
        if(instance == null){
            // The exception is thrown and caught at once only to print a stack trace; callers
            // still get null back.
            try {
                throw new Exception("IJsonGenericsSerializator must init before use");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return instance;
    }


    @Override
    public <T> T transform(String response, Class<T> classOfT) {
        if(response!=null){
            Logs.d("httpConnect", "response:" + response);
        }else{
            Logs.d("httpConnect", "response:" + "null");
        }
        Logs.d("httpConnect", "====================http request end====================");
        // A null response gives null from Gson and skips the code check; malformed JSON throws out
        // of this method to the caller.
        T t = mGson.fromJson(response, classOfT);
        if(t!=null&&(t instanceof XBaseResponse)) {
            checkRespCode((XBaseResponse) t);
        }
        return t;
    }


    // 以下响应码需要跳转登录页重新登录
    public void checkRespCode(XBaseResponse response){
        if (response == null)
            return;
        // Both codes take the same path, a toast and then LoginActivity started from the current
        // activity with reLogin true; any other code, or a null one, does nothing.
        if("050073".equals(response.getRespCode())){
            ToastUtils.showWarn(MyApplication.application,response.getRespMsg());
            Intent intent = new Intent(AppManager.getInstance().currentActivity(), LoginActivity.class);
            intent.putExtra("reLogin",true);
            IntentUtil.startActivity(AppManager.getInstance().currentActivity(),intent);
        }else if("110002".equals(response.getRespCode())){
            ToastUtils.showWarn(MyApplication.application,response.getRespMsg());
            Intent intent = new Intent(AppManager.getInstance().currentActivity(), LoginActivity.class);
            intent.putExtra("reLogin",true);
            IntentUtil.startActivity(AppManager.getInstance().currentActivity(),intent);
        }
    }


}
