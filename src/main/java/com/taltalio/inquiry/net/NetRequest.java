/*
 * Runs HTTP calls on AsyncTask background threads, parses the reply into XBaseResponse with Gson,
 * and reports it on the main thread through one of two callback types. The first POST overload
 * rebuilds the param with DealJson into a given class or list and handles forced logout. The
 * second POST overload hands the param string to GenericsCallback's own parser, while GET returns
 * the raw body. In each path a failed request yields a null result, which the callback receives as
 * a generic failure message. The static mAsyncTask is set only by the first POST overload, so
 * cleanTask can cancel only the latest task started there.
 */
package com.taltalio.inquiry.net;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.taltalio.inquiry.bean.XBaseResponse;
import com.taltalio.inquiry.constant.UrlConstant;
import com.taltalio.inquiry.outer.DoctorTask;
import com.taltalio.inquiry.outer.PatientTask;
import com.taltalio.inquiry.utils.DealJson;
import com.taltalio.inquiry.utils.InquiryLogs;
import com.taltalio.inquiry.utils.SignUtil;
import com.taltalio.inquiry.utils.StringUtil;
import com.taltalio.inquiry.utils.UserHelper;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class NetRequest {

    /**
     * Latest task from the Callback overload; each call overwrites it, so earlier tasks can no
     * longer be reached for cancelling.
     */
    private static AsyncTask mAsyncTask;

    /**
     * isList with clazz picks how the param is rebuilt: as a list of clazz or as a single clazz
     * object.
     */
    public static void doPostRequest(final String address, final TreeMap<String,Object> map, final Callback callBack,final boolean isList,final Class clazz){
        mAsyncTask = new AsyncTask<Void, Void, XBaseResponse>() {
            @Override
            protected XBaseResponse doInBackground(Void... params) {
                if(isCancelled()){
                    return null;
                }
                String url ;
                // An address starting with http is used as is; anything else is a path appended to
                // BASE_URL, such as /consult/getConsultList.
                if (address.startsWith("http")){//传过来的是完整地址
                    url =address;
                }else {
                     url = UrlConstant.BASE_URL+ address;
                }
                InquiryLogs.d("请求地址:"+url);

                 // The body is the JSON of whatever SignUtil.getRequest builds from the map; the
                 // TreeMap supplies its keys in sorted order.
                 String request = new Gson().toJson(SignUtil.getRequest(map));
                InquiryLogs.d("请求内容:"+request);
                String response  = null;
                try {
                     response = NetUtils.postRequest(url,request);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                InquiryLogs.d("请求结果:"+new Gson().toJson(response));
                XBaseResponse xBaseResponse = null;
                try {
                    // If the post threw, response is null and Gson returns null here, so the task
                    // delivers a null result.
                    xBaseResponse = new Gson().fromJson(response,XBaseResponse.class);
                }catch (Exception e){
                    e.printStackTrace();
                }

                if (xBaseResponse != null) {
                    try {
                        // Gson first parsed param into generic maps and lists; serializing it back
                        // to JSON lets DealJson parse it into clazz.
                        response = new Gson().toJson(xBaseResponse.getParam());//转json字符串
                        // Set as the JSON string first, so that if DealJson throws, the caller
                        // sees the string rather than the generic structure.
                        xBaseResponse.setParam(response);
                        if (isList){
                            xBaseResponse.setParam(DealJson.toList(response,clazz));//解析成list
                        }else {
                            xBaseResponse.setParam(DealJson.toObject(response,clazz));//解析成结构体
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                return xBaseResponse;
            }

            @Override
            protected void onPostExecute(XBaseResponse result) {
                super.onPostExecute(result);
                if (callBack != null) {
                    String err = "获取数据失败";
                    // Codes 000000 and 000022 count as success. Any other code goes to onError
                    // with the server message, or with the generic one if that message is empty.
                    if (result == null) {//统一提示获取数据失败
                        callBack.onError("",err);
                    } else if ("000000".equals(result.getRespCode()) || "000022".equals(result.getRespCode())) {
                        callBack.onResponse(result);
                    } else {
                        if (!StringUtil.isEmpty(result.getRespMsg())) {
                            callBack.onError(result.getRespCode(), result.getRespMsg());
                        } else {
                            callBack.onError(result.getRespCode(),err);
                        }
                        //这里作统一登录判断
                        String msgCode = result.getRespCode();
                        // After onError has run, these codes, or 999999 with the expired-login
                        // message, force a logout through the doctor or patient listener. The
                        // listener is chosen by the current user's role, and if it is absent no
                        // logout happens.
                        if ("110002".equals(msgCode)||"110003".equals(msgCode)||"050015".equals(msgCode)||"050073".equals(msgCode)
                                ||"010003".equals(msgCode) ||"050050".equals(msgCode)||("999999".equals(msgCode)&&"没有登录或登录过期了".equals(result.getRespMsg()))){
                            if (UserHelper.getInstance().isDoctor()){
                                if (DoctorTask.getInstance().getInquiryListener() != null) {

                                    DoctorTask.getInstance().getInquiryListener().focreLogout();
                                }
                            }else {
                                if (PatientTask.getInstance().getInquiryListener() != null) {

                                    PatientTask.getInstance().getInquiryListener().focreLogout();
                                }
                            }

                        } else if ("100003".equals(msgCode)) {
                        }
                    }
                }
            }
        }.execute();
    }

    /**
     * Unlike the first overload, this one always prefixes BASE_URL, treats only 000000 as success
     * and runs no logout check. It is not stored in mAsyncTask, so cleanTask cannot cancel it.
     */
    public static void doPostRequest(final String address, final TreeMap<String,Object> map, final GenericsCallback callBack){
       AsyncTask<Void, Void, XBaseResponse> asyncTask = new AsyncTask<Void, Void, XBaseResponse>() {
            @Override
            protected XBaseResponse doInBackground(Void... params) {
                if(isCancelled()){
                    return null;
                }
                String url = UrlConstant.BASE_URL+ address;
                InquiryLogs.d("请求地址:"+url);

                String request = new Gson().toJson(SignUtil.getRequest(map));
                InquiryLogs.d("请求内容:"+request);
                String response  = null;
                try {
                    response = NetUtils.postRequest(url,request);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                InquiryLogs.d("请求结果:"+new Gson().toJson(response));
                XBaseResponse xBaseResponse = null;
                try {

                    xBaseResponse = new Gson().fromJson(response,XBaseResponse.class);
                }catch (Exception e){
                    e.printStackTrace();
                }

                if (xBaseResponse != null) {
                    try {

                        // Param goes to the callback's own parser: maps and lists as JSON, anything
                        // else by toString. If param is
                        // null, the exception is caught and param stays null.
                        Object param = xBaseResponse.getParam();
                        response = (param instanceof Map || param instanceof List) ? new Gson().toJson(param) : param.toString();
                        xBaseResponse.setParam(callBack.parseNetworkResponse(response));
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                return xBaseResponse;
            }

            @Override
            protected void onPostExecute(XBaseResponse result) {
                super.onPostExecute(result);
                if (callBack != null) {
                    String err = "获取数据失败";
                    if (result == null) {//统一提示获取数据失败
                        callBack.onError(err);
                    } else if ("000000".equals(result.getRespCode())) {
                        callBack.onResponse(result.getRespCode(), result.getRespMsg(),result.getParam());
                    } else {

                        if (!StringUtil.isEmpty(result.getRespMsg())) {
                            callBack.onError(result.getRespMsg());
                        } else {
                            callBack.onError(err);
                        }

                    }
                }
            }
        };
        asyncTask.execute();
    }

    /**
     * Fetches url as given, with no base prefix or signed body. The raw body goes to onResponse as
     * its third argument, with null code and message, and any exception becomes the generic error.
     */
    public static void doGetRequest(final String url, final GenericsCallback callBack){
        AsyncTask<Void, Void, String> asyncTask = new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                InquiryLogs.d("请求地址:" + url);
                String response = null;
                try {
                    response = NetUtils.get(url);
                    InquiryLogs.d("请求结果:" + new Gson().toJson(response));
                    return response;
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }

            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                if (callBack != null) {
                    if (result == null) {
                        callBack.onError("获取数据失败");
                    } else {
                        callBack.onResponse(null,null,result);
                    }
                }
            }
        };
        asyncTask.execute();
    }

    /**
     * Cancels only while the stored task is running: a pending or finished task is left alone, and
     * the field is cleared only after a cancel. A cancelled AsyncTask skips onPostExecute, so its
     * callback is never called.
     */
    public static void cleanTask(){
        if (mAsyncTask != null && !mAsyncTask.isCancelled()){//异步任务为非取消状态
            if (mAsyncTask.getStatus() == AsyncTask.Status.RUNNING){//异步任务状态为正在执行
                mAsyncTask.cancel(true);
                mAsyncTask = null;
            }
        }
    }
}
