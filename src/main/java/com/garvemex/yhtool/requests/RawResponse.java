/*
 * Holds one HTTP answer fully in memory: the status code, the status line text and the body bytes,
 * which readAll fills from a stream and readToText decodes. The constructor is package-private, so
 * instances are made only by code in this package.
 */
package com.garvemex.yhtool.requests;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The answer of a request sent by Requests: status and the whole body, already read.
 */
public class RawResponse {

    private final int statusCode;
    private final String statusLine;
    private final byte[] body;

    RawResponse(int statusCode, String statusLine, byte[] body) {
        this.statusCode = statusCode;
        this.statusLine = statusLine;
        this.body = body;
    }

    public int statusCode() {
        return statusCode;
    }

    /**
     * e.g. "200 OK"
     */
    public String statusLine() {
        return statusLine;
    }

    /**
     * The body as UTF-8 text.
     */
    public String readToText() {
        return new String(body, StandardCharsets.UTF_8);
    }

    /**
     * Reads the stream to its end and closes it. A null stream, such as an absent error body,
     * gives an empty array instead of failing.
     */
    static byte[] readAll(InputStream in) throws IOException {
        if (in == null) {
            return new byte[0];
        }
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = input.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }
}
