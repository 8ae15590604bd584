/*
 * Turns an XBaseResponse or a JSON string into typed objects with Gson. When SignUtils.ENTRY is
 * on, the payload is decrypted with SecurityUtils using the response's encryption type; otherwise
 * the param field is written back to JSON with fastjson and read by Gson. Each method returns null
 * on null input or on any parsing or decryption exception, after printing the stack trace.
 */
package com.taltalio.jyt.net.utils;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.kaozhibao.mylibrary.http.XBaseResponse;
import com.lorvivan.ehui.utils.SecurityUtils;
import com.lorvivan.ehui.utils.SignUtils;
import com.taltalio.jyt.BuildConfig;
import com.taltalio.jyt.utils.Logs;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * 返回数据处理类
 */
public class DealJson {

    /**
     * 解析单个对象
     */
    public static <T> T toObject(XBaseResponse xBaseResponse, Class<T> tClass){
        if(xBaseResponse == null){
            return null;
        }
        try{
            // The plain param JSON is built first, so with ENTRY on but no encrypted data it is
            // still what gets parsed.
            String requestStr = JSON.toJSONString(xBaseResponse.getParam());
            if(SignUtils.ENTRY){
                if(xBaseResponse.getEncryptData()!=null){
                    requestStr = SecurityUtils.decryptByType(xBaseResponse.getEncryptType(), xBaseResponse.getEncryptData());
                }
                // Decrypted text is logged only in debug builds.
                if(BuildConfig.DEBUG) {
                    Logs.d("httpConnect", "after entry:" + requestStr);
                }
            }
            Gson gson = new Gson();
            T t = gson.fromJson(requestStr, tClass);
            return t;
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 根据返回数据结构获取列表
     */
    public static <T> ArrayList<T> toList(XBaseResponse xBaseResponse, Class<T> tclass){
        if(xBaseResponse == null){
            return null;
        }
        try {
            String json;
            if(SignUtils.ENTRY) {
                // Unlike toObject, a missing encrypted payload here gives null, with no fallback
                // to param.
                if (xBaseResponse.getEncryptData() == null) {
                    return null;
                }
                json = SecurityUtils.decryptByType(xBaseResponse.getEncryptType(), xBaseResponse.getEncryptData());
                if (BuildConfig.DEBUG) {
                    Logs.d("httpConnect", "after entry:" + json);
                }
            }else{
                if(xBaseResponse.getParam() == null){
                    return null;
                }
                json = JSON.toJSONString(xBaseResponse.getParam());
            }
            // Hands the JSON text to the string overload, which does the array parsing.
            return toList(json,tclass);
        }catch (Exception e){
            e.printStackTrace();
        }
       return null;
    }

    /**
     * 根据返回数据结构获取列表
     */
    public static <T> ArrayList<T> toList(String requestStr,Class<T> tclass){
        if(requestStr == null){
            return null;
        }
        try {
            // Parses in two passes: first into a list of JsonObject, then each element into
            // tclass. E.g. "[{"id":1},{"id":2}]" yields two objects and "[]" an empty list, while
            // a non-array or an array of non-objects throws into the catch and gives null.
            Type listType = new TypeToken<ArrayList<JsonObject>>(){}.getType();
            ArrayList<JsonObject> orgs=new Gson().fromJson(requestStr, listType);
            ArrayList<T> list = new ArrayList<>();
            for (JsonObject jsonObject : orgs) {
                T t=new Gson().fromJson(jsonObject,tclass);
                list.add(t);
            }
            return list;
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }
}
