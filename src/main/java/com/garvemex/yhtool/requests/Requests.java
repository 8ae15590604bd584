package com.garvemex.yhtool.requests;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A small HTTP client: Requests.post(url).headers(..).jsonBody(..).timeout(..).send().
 */
public final class Requests {

    private Requests() {
    }

    public static RequestBuilder post(String url) {
        return new RequestBuilder("POST", url);
    }

    /**
     * One request being put together; send() runs it on the calling thread.
     */
    public static final class RequestBuilder {
        private final String method;
        private final String url;
        private final Map<String, String> headers = new LinkedHashMap<>();
        private byte[] body;
        private String contentType;
        private int timeout = 30000;

        RequestBuilder(String method, String url) {
            this.method = method;
            this.url = url;
        }

        /**
         * Adds the map's entries as request headers (values as text; null values left out).
         */
        public RequestBuilder headers(Map<?, ?> headerMap) {
            if (headerMap != null) {
                for (Map.Entry<?, ?> e : headerMap.entrySet()) {
                    if (e.getKey() != null && e.getValue() != null) {
                        headers.put(e.getKey().toString(), e.getValue().toString());
                    }
                }
            }
            return this;
        }

        /**
         * The body: the value written as JSON by fastjson (so @JSONField names apply).
         */
        public RequestBuilder jsonBody(Object value) {
            body = JSON.toJSONString(value).getBytes(StandardCharsets.UTF_8);
            contentType = "application/json;charset=utf-8";
            return this;
        }

        /**
         * Connect and read timeout in milliseconds.
         */
        public RequestBuilder timeout(int millis) {
            timeout = millis;
            return this;
        }

        /**
         * Whether https certificates are checked. They always are: turning the check off is
         * refused.
         */
        public RequestBuilder verify(boolean verify) {
            if (!verify) {
                throw new IllegalArgumentException("certificate checks can't be turned off");
            }
            return this;
        }

        /**
         * Sends the request. A failed connection comes back as status -1 with the error as its
         * status line.
         */
        public RawResponse send() {
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setRequestMethod(method);
                conn.setConnectTimeout(timeout);
                conn.setReadTimeout(timeout);
                for (Map.Entry<String, String> e : headers.entrySet()) {
                    conn.setRequestProperty(e.getKey(), e.getValue());
                }
                if (body != null) {
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", contentType);
                    try (OutputStream out = conn.getOutputStream()) {
                        out.write(body);
                    }
                }
                int code = conn.getResponseCode();
                String line = code + " " + (conn.getResponseMessage() == null ? "" : conn.getResponseMessage());
                byte[] data = RawResponse.readAll(code >= 400 ? conn.getErrorStream() : conn.getInputStream());
                return new RawResponse(code, line, data);
            } catch (IOException e) {
                return new RawResponse(-1, String.valueOf(e.getMessage()), new byte[0]);
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
    }
}
