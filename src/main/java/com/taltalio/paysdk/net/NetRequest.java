/*
 * Runs the SDK's two network calls on background threads with AsyncTask and reports back on the
 * main thread through a GenericsCallback. doPostRequest has SignUtil build a signed, AES-encrypted
 * request map and posts its JSON to UrlConstant.getUrl(). It then decrypts the reply's encryptData
 * and lets the callback parse it. doGetRequest fetches a URL and hands back the raw body. Both
 * read the static configuration in UrlConstant, so setDefaultConfig needs to have run first.
 */
package com.taltalio.paysdk.net;

import android.os.AsyncTask;

import com.taltalio.paysdk.gson.Gson;
import com.taltalio.paysdk.utils.PayLogs;

import java.util.TreeMap;

public class NetRequest {
    public static void doPostRequest(final String service, final TreeMap<String, Object> map, final GenericsCallback callBack) {
        new AsyncTask<Void, Void, XBaseResponse>() {

            @Override
            protected XBaseResponse doInBackground(Void... voids) {
                String url = UrlConstant.getUrl();
                PayLogs.d("请求地址:" + url);
                // The request map is built here on the background thread, so its timestamp and
                // signature reflect when the task runs, not when doPostRequest was called.
                String content = new Gson().toJson(SignUtil.getRequest(map, service));
                PayLogs.d("请求秘文:" + content);
                String ret = null;
                // A failed post is only logged and leaves ret null; the next block then turns that
                // into a null result.
                try {
                    ret = NetUtils.postRequest(url, content);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                PayLogs.d("请求结果:" + new Gson().toJson(ret));
                // Any failure in parsing the envelope, in AES decryption with APP_SECRET and
                // APP_ID, or in the callback's parseNetworkResponse lands in the catch and yields
                // null. A null callBack also ends here, because parseNetworkResponse is called
                // before onPostExecute checks for null.
                try {
                    XBaseResponse xBaseResponse = new Gson().fromJson(ret, XBaseResponse.class);
                    String data = SecurityUtil.decryptByAES(xBaseResponse.getEncryptData(), UrlConstant.APP_SECRET, UrlConstant.APP_ID);
                    PayLogs.d("密文解析:" + data);
                    // The parsed object is stored on the response so that onPostExecute can pass
                    // it to onResponse on the main thread.
                    xBaseResponse.setParam(callBack.parseNetworkResponse(data));
                    return xBaseResponse;
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }

            @Override
            protected void onPostExecute(XBaseResponse xBaseResponse) {
                super.onPostExecute(xBaseResponse);
                if (callBack != null) {
                    String errrMsg = "获取数据失败";
                    // Only a respCode equal to CODE_SUCCESS counts as success. A null result gives
                    // onError with an empty code, and a server error falls back to the generic
                    // message when respMsg is empty.
                    if (xBaseResponse == null) {
                        callBack.onError("", errrMsg);
                    } else if (UrlConstant.CODE_SUCCESS.equals(xBaseResponse.getRespCode())) {
                        callBack.onResponse(xBaseResponse.getRespCode(), xBaseResponse.getRespMsg(), xBaseResponse.getParam());
                    } else {
                        callBack.onError(xBaseResponse.getRespCode(),
                                !StringUtil.isEmpty(xBaseResponse.getRespMsg()) ? xBaseResponse.getRespMsg() : errrMsg);
                    }
                }
            }
        }.execute();
    }

    public static void doGetRequest(final String url, final GenericsCallback callBack) {
        new AsyncTask<Void, Void, String>() {

            @Override
            protected String doInBackground(Void... voids) {
                PayLogs.d("请求地址:" + url);
                String ret = null;
                try {
                    // Unlike doPostRequest, nothing is signed, encrypted or decrypted; the body is
                    // returned as it comes.
                    ret = NetUtils.get(url);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                PayLogs.d("请求结果:" + new Gson().toJson(ret));
                return ret;
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                if (callBack != null) {
                    // Any non-null body goes to onResponse with an empty code and message,
                    // whatever its content; only a null body reports failure.
                    if (s == null) {
                        callBack.onError("", "获取数据失败");
                    } else {
                        callBack.onResponse("", "", s);
                    }
                }
            }
        }.execute();
    }
}
