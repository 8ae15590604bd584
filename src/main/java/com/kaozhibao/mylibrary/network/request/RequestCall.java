/*
 * Sends one request from an OkHttpRequestBuilder asynchronously through the shared OkHttp client
 * and hands the outcome to a GenericsCallback via the OkHttpUtils delivery. Timeouts must be set
 * before execute, which reads them in buildClient and stores the call that cancel and getCall use.
 * onBefore runs on the caller's thread before enqueueing; afterwards onResponse or onError is
 * posted, followed by onAfter. A failed call that was not cancelled, or a non-success status,
 * falls back to the cached body for the key when one exists.
 */
package com.kaozhibao.mylibrary.network.request;

import android.content.Context;
import android.text.TextUtils;

import com.kaozhibao.mylibrary.network.OkHttpUtils;
import com.kaozhibao.mylibrary.network.builder.OkHttpRequestBuilder;
import com.kaozhibao.mylibrary.network.callback.GenericsCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 一次可执行的请求：超时设置、发送、缓存与回调分发（回调和解析都在主线程）。
 * <p>
 * Cache: with a non-empty cache key, each successful body is stored under that key in the app's
 * cache folder, and when a later request with the same key fails, the stored body is delivered to
 * onResponse instead of onError.
 */
public class RequestCall {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final OkHttpRequestBuilder<?> builder;
    /**
     * Timeouts in milliseconds; zero or a negative value keeps the shared client's own setting.
     */
    private long readTimeOut;
    private long writeTimeOut;
    private long connTimeOut;
    /**
     * Replaced by each execute, so after a second execute cancel only reaches the newer call.
     */
    private Call call;

    public RequestCall(OkHttpRequestBuilder<?> builder) {
        this.builder = builder;
    }

    public RequestCall readTimeOut(long readTimeOut) {
        this.readTimeOut = readTimeOut;
        return this;
    }

    public RequestCall writeTimeOut(long writeTimeOut) {
        this.writeTimeOut = writeTimeOut;
        return this;
    }

    public RequestCall connTimeOut(long connTimeOut) {
        this.connTimeOut = connTimeOut;
        return this;
    }

    public Call getCall() {
        return call;
    }

    public void cancel() {
        if (call != null) {
            call.cancel();
        }
    }

    /**
     * 发送请求；context 用于缓存目录，cacheKey 为空时不缓存。isRefresh 表示从网络刷新（请求总是发往服务端）。
     */
    public <T> void execute(final GenericsCallback<T> callback, Context context, String cacheKey, boolean isRefresh) {
        final int id = builder.getId();
        final Request request = builder.generateRequest(callback);
        // Null when there is no context, no key or the cache folder cannot be created; the request
        // then runs without caching.
        final File cacheFile = cacheFile(context, cacheKey);
        call = buildClient().newCall(request);
        if (callback != null) {
            callback.onBefore(request, id);
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A cancelled call gets no cache fallback, so with a callback set it ends in
                // onError.
                failed(call, e, callback, id, call.isCanceled() ? null : cacheFile);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (call.isCanceled()) {
                        failed(call, new IOException("Canceled!"), callback, id, null);
                        return;
                    }
                    if (!response.isSuccessful()) {
                        failed(call, new IOException("request failed , response's code is : " + response.code()),
                                callback, id, cacheFile);
                        return;
                    }
                    // string() reads the whole body into memory; a missing body counts as an empty
                    // string, which is cached and parsed like any other.
                    String body = response.body() == null ? "" : response.body().string();
                    if (cacheFile != null) {
                        writeCache(cacheFile, body);
                    }
                    deliver(call, body, callback, id);
                } catch (Exception e) {
                    // Exceptions here, such as a broken read of the body, skip the cache fallback.
                    failed(call, e, callback, id, null);
                } finally {
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
    }

    private OkHttpClient buildClient() {
        OkHttpClient client = OkHttpUtils.getInstance().getOkHttpClient();
        // Example: readTimeOut 5000 with the others 0 gives a derived client with a 5000 ms read
        // timeout and the shared client's other timeouts; with all three unset the shared client
        // is used as is.
        if (readTimeOut <= 0 && writeTimeOut <= 0 && connTimeOut <= 0) {
            return client;
        }
        OkHttpClient.Builder b = client.newBuilder();
        if (readTimeOut > 0) {
            b.readTimeout(readTimeOut, TimeUnit.MILLISECONDS);
        }
        if (writeTimeOut > 0) {
            b.writeTimeout(writeTimeOut, TimeUnit.MILLISECONDS);
        }
        if (connTimeOut > 0) {
            b.connectTimeout(connTimeOut, TimeUnit.MILLISECONDS);
        }
        return b.build();
    }

    /**
     * Parses on the main thread, since the app's serializator may show a toast or open the login
     * screen for the relogin codes.
     */
    private <T> void deliver(final Call call, final String body, final GenericsCallback<T> callback, final int id) {
        if (callback == null) {
            return;
        }
        OkHttpUtils.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                // Parsing is kept apart from onResponse so an exception from parseNetworkResponse
                // becomes onError, while onResponse runs outside the try.
                T result;
                try {
                    result = callback.parseNetworkResponse(body, id);
                } catch (Exception e) {
                    callback.onError(call, e, id);
                    callback.onAfter(id);
                    return;
                }
                callback.onResponse(result, id);
                callback.onAfter(id);
            }
        });
    }

    private <T> void failed(final Call call, final Exception e, final GenericsCallback<T> callback, final int id,
                            File cacheFile) {
        // A readable cache file turns the failure into a normal delivery of the stored body, which
        // may still end in onError if it fails to parse.
        String cached = cacheFile == null ? null : readCache(cacheFile);
        if (cached != null) {
            deliver(call, cached, callback, id);
            return;
        }
        if (callback == null) {
            return;
        }
        OkHttpUtils.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, id);
                callback.onAfter(id);
            }
        });
    }

    private static File cacheFile(Context context, String cacheKey) {
        if (context == null || TextUtils.isEmpty(cacheKey)) {
            return null;
        }
        File dir = new File(context.getCacheDir(), "http_cache");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        return new File(dir, md5(cacheKey));
    }

    private static String md5(String s) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // %032x pads with leading zeros, which BigInteger drops, so the file name is always 32
            // hex characters.
            return String.format("%032x", new BigInteger(1, md.digest(s.getBytes(UTF_8))));
        } catch (Exception e) {
            // Without MD5 the key's decimal hash code names the file, so two keys may share one
            // file.
            return String.valueOf(s.hashCode());
        }
    }

    /**
     * Overwrites any earlier body for the key; a write error is only printed and the fresh body is
     * still delivered.
     */
    private static void writeCache(File file, String body) {
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(body.getBytes(UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static String readCache(File file) {
        if (!file.exists()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            // read may return fewer bytes than asked, so the loop repeats until the array is full
            // or the stream ends; on an early end only the bytes read are decoded.
            while (off < data.length) {
                int n = in.read(data, off, data.length - off);
                if (n < 0) {
                    break;
                }
                off += n;
            }
            return new String(data, 0, off, UTF_8);
        } catch (IOException e) {
            return null;
        }
    }
}
