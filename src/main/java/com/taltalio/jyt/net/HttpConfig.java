/*
 * Sends POST requests built from a parameter map, uploads files, and streams files from FTP or
 * HTTP addresses, reporting results through callbacks. doPostRequest normalises the map, hands it
 * with the service name to SignUtils.getRequest, wraps the result in an XBaseRequest, checks the
 * URL and connectivity, then posts the parameters as JSON via OkHttpUtils. Posting and uploading
 * both fail fast with a toast and onError before any request is built. The two stream loaders each
 * run on a new thread and give the LoadStreamListener either an InputStream or an error message on
 * that thread.
 */
package com.taltalio.jyt.net;

import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.kaozhibao.mylibrary.http.XBaseRequest;
import com.kaozhibao.mylibrary.log.Log;
import com.kaozhibao.mylibrary.network.OkHttpUtils;
import com.kaozhibao.mylibrary.network.builder.PostStringBuilder;
import com.kaozhibao.mylibrary.network.callback.GenericsCallback;
import com.kaozhibao.mylibrary.utils.NetWorkUtils;
import com.kaozhibao.mylibrary.utils.UrlManager;
import com.lorvivan.ehui.utils.SignUtils;
import com.lorvivan.ehui.utils.ToastUtils;
import com.lorvivan.ehui.utils.Utils;
import com.taltalio.jyt.utils.Logs;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPClientConfig;
import org.apache.commons.net.ftp.FTPFile;

public class HttpConfig {
    /**
     * Posts with refresh off, so the cache key passed on stays empty.
     */
    public static void doPostRequest(String service, Map param, GenericsCallback genericsCallback){
        doPostRequest(service, param, false, genericsCallback);
    }

    /**
     * A null param is allowed; when SignUtils.ENTRY is on, the caller's own map is emptied and
     * replaced by a filtered copy.
     */
    public static void doPostRequest(String service, Map param, boolean isRefresh, GenericsCallback genericsCallback){
        // A null map becomes an empty TreeMap, so the later steps always receive a map.
        if(param == null){
            param = new TreeMap();
        }
        //获取主url地址
        String http_url = UrlManager.getInstance().getBaseUrl();
        // Only this service name posts to a fixed address instead of the base URL; the URL stored
        // in the XBaseRequest and checked below still comes from the base URL.
        if(service.equals("portal.app.getHoubHaoInfo")){
            http_url = "https://api.example/ehc-portal-csapp/app/unifyapi";
        }

        //根据安全开关组织入参
        if(SignUtils.ENTRY){
            // The TreeMap keeps keys sorted whatever map type the caller passed. Worked example:
            // {name:"", age:12, ids:[1,2]} becomes {age:"12", ids:[1,2]}, since the empty string
            // is dropped, the number becomes text and the collection is kept as it is.
            TreeMap<String, Object> request_params = new TreeMap<>();
            for(Map.Entry<String, Object> entry:((Map<String, Object>)param).entrySet()){
                Object value = entry.getValue();
                //如果value为空，则不参与签名
                if(value!=null && !"".equals(value)){
                    // If turning the value into text throws, the raw value is stored instead.
                    try{
                        if(value instanceof Collection<?>){
                            request_params.put(entry.getKey(), entry.getValue());
                        }else{
                            request_params.put(entry.getKey(), String.valueOf(entry.getValue()));
                        }
                    }catch (Exception e){
                        request_params.put(entry.getKey(), entry.getValue());
                    }
                }
            }
            // Clearing happens on the caller's map before the local reference moves to the
            // filtered copy, so the caller sees an empty map afterwards.
            param.clear();
            param = request_params;
        }

        //组织xbase对象
        final XBaseRequest xBaseRequest = getXBaseRequest(SignUtils.getRequest(param, service));

        //检查url是否存在
        if(xBaseRequest.getUrl() == null){
            // Each early failure shows a toast, calls onError with a null first argument and 0,
            // and returns without sending anything.
            ToastUtils.showWarn("连接地址错误");
            genericsCallback.onError(null, new Exception("连接地址错误"), 0);
            return;
        }else if(!NetWorkUtils.getInstance().isNetworkConnected()){
            //检查网络是否可用
            ToastUtils.showWarn("网络无连接");
            genericsCallback.onError(null, new Exception("网络无连接"), 0);
            return;
        }


        // Only the parameter map goes into the JSON body; the XBaseRequest URL is not part of it,
        // and the post itself targets http_url.
        String requestStr =  JSON.toJSONString(xBaseRequest.getParam());

        try {
            PostStringBuilder builder = OkHttpUtils.postString()
                                                    .content(requestStr).url(http_url)
                                                    .addHeader("Content-Type", "text/xml");
            Logs.d("httpConnect", "========================================BBB========================================");
            Logs.d("httpConnect", "request params:" + requestStr);
            Logs.d("httpConnect", "request service:" + http_url + "/" + service);
            // The key stays empty unless isRefresh is set; then it is http_url, a slash and the
            // service, e.g. base "B" with service "s.t" gives "B/s.t".
            String cacheKey = "";
            if(isRefresh){
                cacheKey = http_url+"/"+service;
            }
            // All three timeouts are set to 60*1000 = 60000; any exception while building or
            // starting the call is caught below and reported through onError.
            builder.build().writeTimeOut(60*1000).readTimeOut(60*1000).connTimeOut(60*1000).execute(genericsCallback, Utils.getApp(), cacheKey, isRefresh);
        } catch (Exception e) {
            e.printStackTrace();
            genericsCallback.onError(null, e, 0);
        }
    }

    /**
     * Builds a request holder from the given URL and map with no further processing.
     */
    public static XBaseRequest getXBaseRequest(String url, Map<String, String> map){
        XBaseRequest xBaseRequest = new XBaseRequest();
        xBaseRequest.setUrl(url);
        xBaseRequest.setParam(map);
        return xBaseRequest;
    }

    /**
     * 使用主url地址组织请求对象
     */
    public static XBaseRequest getXBaseRequest(Map<String, String> map){
        // Takes the current base URL from UrlManager, so a null base URL makes doPostRequest fail
        // its address check.
        return getXBaseRequest(UrlManager.getInstance().getBaseUrl(), map);
    }

    public void getSign(){
    }




    /**
     * 文件上传
     */
    public static void upLoadFile(String actionUrl, String filePath, final GenericsCallback genericsCallback){

        // Only a null actionUrl is rejected here; an empty string is left to the HTTP library.
        if(actionUrl == null){
            ToastUtils.showWarn("连接地址错误");
            genericsCallback.onError(null, new Exception("连接地址错误"), 0);
            return;
        }else if(!NetWorkUtils.getInstance().isNetworkConnected()){
            //检查网络是否可用
            ToastUtils.showWarn("网络无连接");
            genericsCallback.onError(null, new Exception("网络无连接"), 0);
            return;
        }


        // A null filePath makes new File throw, which the catch below reports through onError.
        try {
            Log.d("http", "====================http request start====================");
            Log.d("http", "file upload:" );
            Log.d("http", "http url:" + actionUrl);
            Log.d("http", "file path:" + filePath);
            //上传文件
            File file = new File(filePath);

            // The file is attached under the form field "file" with its own name; a null cache key
            // with refresh off is passed to execute.
            OkHttpUtils.post()//
                        .addFile("file", file.getName(), file)
                        .url(actionUrl)
                    .build().connTimeOut(60*1000)//
                    .writeTimeOut(60*1000).readTimeOut(60*1000)
                    .execute(genericsCallback, Utils.getApp(), null, false);
        } catch (Exception e) {
            e.printStackTrace();
            genericsCallback.onError(null, e, 0);
        }
    }



    //FTP 加载文件
    public static void ftpUrlLoad(final Uri uri, final LoadStreamListener listener){
        // Work runs on a new background thread, so listener callbacks arrive off the calling
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                FTPClient ftpClient = new FTPClient();
                try {
                    // Uri.getPort returns -1 when the URI has no port, and then the client's
                    // default FTP port is used.
                    ftpClient.connect(uri.getHost(), uri.getPort() != -1 ? uri.getPort() : ftpClient.getDefaultPort());
                    boolean result = ftpClient.login("YOUR_FTP_USER", "YOUR_FTP_PASSWORD");
                    // A rejected login closes the connection before reporting, so no socket stays
                    // open on this path.
                    if(!result){
                        disconnectQuietly(ftpClient);
                        if(listener!=null){
                            listener.onError("加载失败");
                        }
                        return;
                    }
                    // The first word of the server's system-type reply is used, e.g. "UNIX Type:
                    // L8" gives "UNIX", to choose how listings are parsed.
                    FTPClientConfig conf = new FTPClientConfig(ftpClient.getSystemType().split(" ")[0]);
                    conf.setServerLanguageCode("zh");
                    ftpClient.configure(conf);

                    // Passive mode and binary type are set before listing and retrieving; binary
                    // keeps file bytes unchanged in transfer.
                    ftpClient.enterLocalPassiveMode();
                    ftpClient.setFileType(FTPClient.BINARY_FILE_TYPE);
                    FTPFile[] files = ftpClient.listFiles();

                    //取文件列表中的最后一个文件
                    if(files!=null&&files.length>0){
                        // Only the last entry in listing order is fetched. An empty listing reports
                        // an error.
                        FTPFile lastFile = files[files.length-1];
                        // The stream, possibly null, is passed on as returned, and the connection
                        // is left open on this path so the stream can still be read.
                        InputStream is = ftpClient.retrieveFileStream(lastFile.getName());
                        if(listener!=null){
                            listener.onResponse(is);
                        }
                    } else if(listener!=null){
                        listener.onError("文件加载失败");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // On any IOException the connection is closed and the same failure message is
                    // sent.
                    disconnectQuietly(ftpClient);
                    if(listener!=null){
                        listener.onError("文件加载失败");
                    }
                }
            }
        }).start();
    }

    /**
     * Closes the connection only if open and ignores any IOException from disconnect, so the error
     * paths can still go on to notify the listener.
     */
    private static void disconnectQuietly(FTPClient ftpClient){
        try {
            if(ftpClient.isConnected()){
                ftpClient.disconnect();
            }
        } catch (IOException ignored) {
        }
    }

    /**
     * Http 加载文件
     */
    public static void httpUrlLoad(final Uri uri, final LoadStreamListener listener){
       // Same threading as the FTP loader: a new thread per call, with callbacks on it.
       new Thread(new Runnable() {
           @Override
           public void run() {
               try {
                   // The URI text is first passed through UrlManager.local before the request is
                   // built.
                   Request request = new Request.Builder().url(UrlManager.local(uri.toString())).build();
                   // A new OkHttpClient is built per call, with each timeout set to 100000
                   // seconds.
                   OkHttpClient mOkHttpClient = new OkHttpClient.Builder() //
                           .readTimeout(100000, TimeUnit.SECONDS) //
                           .writeTimeout(100000, TimeUnit.SECONDS) //
                           .connectTimeout(100000, TimeUnit.SECONDS).build();
                   Response response = mOkHttpClient.newCall(request).execute();
                   if (response.isSuccessful()) {
                       // The body stream is handed over without closing the response, so the
                       // listener owns the stream and closes it when done.
                       InputStream is = response.body().byteStream();
                       if(listener!=null){
                           listener.onResponse(is);
                       }
                   }else{
                       // A response that is not successful is closed here to free its connection
                       // before reporting.
                       response.close();
                       if(listener!=null){
                           listener.onError("加载失败");
                       }
                   }
               } catch (Exception e) {
                   // Any exception, including one from building the request, gives the same
                   // failure message.
                   e.printStackTrace();
                   if(listener!=null){
                       listener.onError("加载失败");
                   }
               }
           }
       }).start();
    }



    /**
     * Receives either the loaded stream or a failure message, on the loader's worker thread.
     */
    public interface LoadStreamListener{
        void onResponse(InputStream is);
        void onError(String error);
    }
}
