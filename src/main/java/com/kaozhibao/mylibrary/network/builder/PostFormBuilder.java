/*
 * Builds a POST whose body is a URL-encoded form when no file was added, and a multipart form
 * otherwise; both are built from params in insertion order. Only the multipart body is wrapped for
 * progress. CountingRequestBody reports the bytes written, and each report is posted to the
 * main-thread Handler of OkHttpUtils before it reaches the callback.
 */
package com.kaozhibao.mylibrary.network.builder;

import com.kaozhibao.mylibrary.network.OkHttpUtils;
import com.kaozhibao.mylibrary.network.callback.GenericsCallback;
import com.kaozhibao.mylibrary.network.request.CountingRequestBody;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 表单 POST；加了文件时发 multipart/form-data，并把上传进度交给回调的 inProgress。
 */
public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {

    private final Map<String, String> params = new LinkedHashMap<>();
    private final List<FileInput> files = new ArrayList<>();

    public PostFormBuilder addFile(String name, String filename, File file) {
        files.add(new FileInput(name, filename, file));
        return this;
    }

    public PostFormBuilder addParams(String key, String value) {
        // A repeated key replaces the earlier value, so each form field is sent once.
        params.put(key, value);
        return this;
    }

    @Override
    public Request generateRequest(final GenericsCallback<?> callback) {
        RequestBody body;
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                form.add(entry.getKey(), entry.getValue());
            }
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> entry : params.entrySet()) {
                multipart.addFormDataPart(entry.getKey(), entry.getValue());
            }
            for (FileInput input : files) {
                // The part's media type is guessed from the given filename, not from the file on
                // disk.
                RequestBody fileBody = RequestBody.create(guessMediaType(input.filename), input.file);
                multipart.addFormDataPart(input.key, input.filename, fileBody);
            }
            body = multipart.build();
            if (callback != null) {
                body = new CountingRequestBody(body, new CountingRequestBody.Listener() {
                    @Override
                    public void onRequestProgress(final long bytesWritten, final long contentLength) {
                        // Progress is reported on the thread that writes the body, so each report
                        // is moved to the main thread. The parameters are final, so the posted
                        // task sees this report's numbers.
                        OkHttpUtils.getInstance().getDelivery().post(new Runnable() {
                            @Override
                            public void run() {
                                // progress is the fraction written; for example, 512 of 2048 bytes
                                // gives 0.25. id is read from the builder when the task runs.
                                callback.inProgress(bytesWritten * 1.0f / contentLength, contentLength, id);
                            }
                        });
                    }
                });
            }
        }
        return requestBuilder().post(body).build();
    }

    private static MediaType guessMediaType(String filename) {
        String type = null;
        try {
            type = URLConnection.getFileNameMap().getContentTypeFor(filename);
        } catch (Exception ignored) {
        }
        // An unknown extension, or an exception from the platform's name map, falls back to
        // application/octet-stream.
        return MediaType.parse(type == null ? "application/octet-stream" : type);
    }

    private static class FileInput {
        final String key;
        final String filename;
        final File file;

        FileInput(String key, String filename, File file) {
            this.key = key;
            this.filename = filename;
            this.file = file;
        }
    }
}
