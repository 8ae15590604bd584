/*
 * Keeps one lazily built OkHttpClient and one main-thread Handler for the whole process, and hands
 * out the two request builders. The client has 10-second connect, read and write limits, plus an
 * interceptor that rewrites each request's address through UrlManager.local before it is sent.
 * Builders reach the shared Handler through getInstance; for example, PostFormBuilder posts upload
 * progress on it.
 */
package com.kaozhibao.mylibrary.network;

import android.os.Handler;
import android.os.Looper;

import com.kaozhibao.mylibrary.network.builder.PostFormBuilder;
import com.kaozhibao.mylibrary.network.builder.PostStringBuilder;
import com.kaozhibao.mylibrary.utils.UrlManager;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * OkHttp 请求入口：postString() 发送文本体，post() 发送表单/文件。
 * Every request of the shared client passes its address through UrlManager.local, so the one
 * server setting also covers fixed addresses handed in by callers.
 */
public class OkHttpUtils {

    public static final long DEFAULT_MILLISECONDS = 10_000L;

    /**
     * The double-checked locking in getInstance needs volatile, so that no thread sees a
     * half-built instance.
     */
    private static volatile OkHttpUtils instance;

    private final OkHttpClient mOkHttpClient;
    private final Handler mDelivery;

    private OkHttpUtils() {
        mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
                .readTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
                .writeTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
                .addInterceptor(localServerInterceptor())
                .build();
        // Bound to the main looper, so anything posted here runs on the UI thread whichever thread
        // posted it.
        mDelivery = new Handler(Looper.getMainLooper());
    }

    public static OkHttpUtils getInstance() {
        // The first check skips the lock once the instance exists. The second check, inside the
        // lock, keeps two threads that both saw null from building two clients.
        if (instance == null) {
            synchronized (OkHttpUtils.class) {
                if (instance == null) {
                    instance = new OkHttpUtils();
                }
            }
        }
        return instance;
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    /**
     * 主线程 Handler，回调都经它发出
     */
    public Handler getDelivery() {
        return mDelivery;
    }

    public static PostStringBuilder postString() {
        return new PostStringBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    /**
     * Rewrites each request's scheme://host:port through UrlManager.local (no change when the
     * setting is not set).
     */
    public static Interceptor localServerInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                String url = request.url().toString();
                String local = UrlManager.local(url);
                // Only a changed address is parsed and swapped in. If the rewritten text does not
                // parse, the request keeps its original address instead of failing.
                if (!url.equals(local)) {
                    HttpUrl httpUrl = HttpUrl.parse(local);
                    if (httpUrl != null) {
                        request = request.newBuilder().url(httpUrl).build();
                    }
                }
                return chain.proceed(request);
            }
        };
    }
}
