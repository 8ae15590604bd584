/*
 * Builds a POST with a text body and chooses its media type in this order: the type set with
 * mediaType, then the caller's Content-Type header with a UTF-8 charset appended, then plain UTF-8
 * text.
 */
package com.kaozhibao.mylibrary.network.builder;

import com.kaozhibao.mylibrary.network.callback.GenericsCallback;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 以文本体（如 JSON 串）POST
 */
public class PostStringBuilder extends OkHttpRequestBuilder<PostStringBuilder> {

    /**
     * Parsed once and shared by every builder of this type.
     */
    private static final MediaType MEDIA_TYPE_PLAIN = MediaType.parse("text/plain;charset=utf-8");

    private String content;
    private MediaType mediaType;

    public PostStringBuilder content(String content) {
        this.content = content;
        return this;
    }

    public PostStringBuilder mediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    @Override
    public Request generateRequest(GenericsCallback<?> callback) {
        MediaType type = mediaType;
        // A Content-Type header given by the caller names the body's type.
        if (type == null && headers.containsKey("Content-Type")) {
            type = MediaType.parse(headers.get("Content-Type") + ";charset=utf-8");
        }
        if (type == null) {
            type = MEDIA_TYPE_PLAIN;
        }
        // A null content is sent as an empty body instead of failing.
        RequestBody body = RequestBody.create(type, content == null ? "" : content);
        return requestBuilder().post(body).build();
    }
}
