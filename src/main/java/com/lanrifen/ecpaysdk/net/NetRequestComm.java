/*
 * Sends the pay SDK's requests with HttpURLConnection: the parameter map becomes a JSON body, each
 * call runs on its own new thread, and the reply's respCode, respMsg and param fields decide which
 * callback method runs. Results reach the main looper through one shared Handler, so callbacks
 * never run on the worker thread. The URL first passes through UrlManager.local, so the server
 * override applies here too.
 */
package com.lanrifen.ecpaysdk.net;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kaozhibao.mylibrary.utils.UrlManager;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Requests of the pay SDK: the parameter map is POSTed as JSON on a worker thread, the answer
 * comes to the callback on the main thread. A success whose data is empty comes as an error with
 * the message "data_null" (the screens treat it as "nothing to show" or "done").
 */
public class NetRequestComm {

    private static final String TAG = "NetRequestComm";
    private static final int TIMEOUT = 30000;
    private static final Gson GSON = new Gson();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Network, HTTP, JSON and non-success failures all reach onError; only a success code with a
     * non-null param reaches onResponse, with param converted to the type the callback names.
     */
    public static void doPostRequestByUrl(final String url, final Map map, final GenericsCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Defaults used when the request or the parsing fails before the reply's own code
                // and message are read.
                String code = "";
                String message = "网络请求失败，请稍后再试";
                try {
                    String reply = post(UrlManager.local(url), GSON.toJson(map));
                    JsonObject json = JsonParser.parseString(reply).getAsJsonObject();
                    code = text(json, "respCode");
                    // Once read, these replace the defaults, so a non-success reply reaches
                    // onError with the server's text, or an empty string when respMsg is absent.
                    message = text(json, "respMsg");
                    if (UrlConstant.CODE_SUCCESS.equals(code)) {
                        JsonElement param = json.get("param");
                        if (param == null || param.isJsonNull()) {
                            deliverError(callback, code, "data_null");
                        } else {
                            deliver(callback, code, message, GSON.fromJson(param, callback.entityType()));
                        }
                        return;
                    }
                } catch (Exception e) {
                    // Only logged; the error then goes out with whatever code and message were
                    // read before the failure.
                    Log.w(TAG, url + ": " + e);
                }
                deliverError(callback, code, message);
            }
        }).start();
    }

    private static String text(JsonObject json, String key) {
        JsonElement e = json.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    @SuppressWarnings("unchecked")
    private static void deliver(final GenericsCallback callback, final String code, final String message, final Object data) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(code, message, data);
            }
        });
    }

    private static void deliverError(final GenericsCallback callback, final String code, final String message) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(code, message);
            }
        });
    }

    private static String post(String url, String body) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json;charset=utf-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            // Status 400 and above is read from the error stream so a JSON error reply can still
            // be parsed; getErrorStream may return null, which yields an empty reply.
            try (InputStream in = conn.getResponseCode() >= 400 ? conn.getErrorStream() : conn.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                int n;
                while (in != null && (n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            }
        } finally {
            // Disconnecting in finally releases the connection even when writing or reading
            // throws.
            conn.disconnect();
        }
    }
}
