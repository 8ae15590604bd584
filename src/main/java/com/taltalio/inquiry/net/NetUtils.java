/*
 * Synchronous OkHttp helpers that all share one lazily built client. postRequest sends JSON and
 * get fetches text, and both throw IOException on a non-2xx status; getByte returns raw bytes, or
 * null on any failure. uploadFile sends one file as a multipart form, and ProgressBody counts the
 * bytes as they are written. Every call closes its response before returning, so each body is read
 * inside the try block.
 */
package com.taltalio.inquiry.net;

import com.google.gson.Gson;
import com.taltalio.inquiry.bean.XBaseResponse;
import com.taltalio.inquiry.constant.UrlConstant;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * Blocking HTTP calls of the inquiry module; callers run them off the main thread.
 */
public class NetUtils {

    /**
     * Content type of every JSON post; it names the charset so the text is sent and decoded as
     * UTF-8.
     */
    private static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");

    private static OkHttpClient client;

    /**
     * Synchronized, so two threads calling at once still build only one client, and all calls then
     * share it. It waits 30 s to connect and 30 s to read, while writes such as uploads get 60 s.
     */
    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    /**
     * Posts the JSON text to url and returns the reply body.
     *
     * @throws IOException when the server cannot be reached or answers with an HTTP error
     */
    public static String postRequest(String url, String json) throws IOException {
        Request request = new Request.Builder().url(url).post(RequestBody.create(JSON, json)).build();
        // try-with-resources closes the response, so the body is read into a string before the
        // block ends. A reply with no body gives null rather than an error.
        try (Response response = client().newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            ResponseBody body = response.body();
            return body == null ? null : body.string();
        }
    }

    public static String get(String url) throws IOException {
        Request request = new Request.Builder().url(url).get().build();
        try (Response response = client().newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            ResponseBody body = response.body();
            return body == null ? null : body.string();
        }
    }

    /**
     * The bytes at url, or null when they cannot be read.
     */
    public static byte[] getByte(String url) {
        // Unlike get, this never throws: an HTTP error, a missing body or any exception all give
        // null, so callers only test for null.
        try {
            Request request = new Request.Builder().url(url).get().build();
            try (Response response = client().newCall(request).execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    return null;
                }
                return body.bytes();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Uploads one file as multipart field "file" to address (relative to UrlConstant.BASE_URL
     * unless it is a full URL) and reports progress, then the parsed reply.
     */
    public static void uploadFile(String address, String filePath, final LoadCallback callback) {
        File file = filePath == null ? null : new File(filePath);
        // A null path, a missing file or a directory is reported through onError, and nothing is
        // sent.
        if (file == null || !file.isFile()) {
            callback.onError("文件不存在");
            return;
        }
        final int total = (int) file.length();
        RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        RequestBody multipart = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), fileBody)
                .build();
        RequestBody counting = new ProgressBody(multipart, new ProgressBody.Listener() {
            @Override
            public void onSent(long sent) {
                // The counted bytes include the multipart boundary and part headers, so they end
                // above the file size. Clamping keeps progress at or below total: a 1000-byte file
                // that counts, say, 1180 sent bytes shows 1000 of 1000.
                callback.onProgress((int) Math.min(sent, total), total);
            }
        });
        Request request = new Request.Builder().url(UrlConstant.getBaseUrl(address)).post(counting).build();
        try (Response response = client().newCall(request).execute()) {
            ResponseBody body = response.body();
            String text = body == null ? null : body.string();
            XBaseResponse reply = text == null ? null : new Gson().fromJson(text, XBaseResponse.class);
            // Success needs all three of an HTTP 2xx status, a body that parses and respCode
            // "000000". Otherwise the server's respMsg is passed on when present, and a fixed
            // failure text when it is not.
            if (response.isSuccessful() && reply != null && "000000".equals(reply.getRespCode())) {
                callback.onSuccess(reply);
            } else {
                callback.onError(reply != null && reply.getRespMsg() != null ? reply.getRespMsg() : "上传失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
            callback.onError("上传失败");
        }
    }

    /**
     * Request body that reports how many bytes of the wrapped body were written.
     */
    private static class ProgressBody extends RequestBody {

        interface Listener {
            void onSent(long sent);
        }

        private final RequestBody body;
        private final Listener listener;

        ProgressBody(RequestBody body, Listener listener) {
            this.body = body;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return body.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // Counts bytes as they pass through to the real sink; sent keeps growing across the
            // whole body and is reported after each write.
            Sink counting = new ForwardingSink(sink) {
                long sent;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    sent += byteCount;
                    listener.onSent(sent);
                }
            };
            BufferedSink buffered = Okio.buffer(counting);
            body.writeTo(buffered);
            // Okio.buffer keeps bytes in its own buffer, so without this flush the end of the body
            // would never reach the request sink or be counted.
            buffered.flush();
        }
    }
}
