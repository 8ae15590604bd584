package com.taltalio.paysdk.net;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Plain HTTP calls of the pay SDK, run on the calling thread.
 */
public class NetUtils {

    private static final int TIMEOUT = 30000;

    /**
     * POSTs the JSON text and returns the reply text; throws on a failed connection or an HTTP
     * error status.
     */
    public static String postRequest(String url, String content) throws IOException {
        HttpURLConnection conn = open(url);
        try {
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json;charset=utf-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(content.getBytes(StandardCharsets.UTF_8));
            }
            return new String(read(conn), StandardCharsets.UTF_8);
        } finally {
            conn.disconnect();
        }
    }

    /**
     * GETs the address and returns the reply text; throws on a failed connection or an HTTP
     * error status.
     */
    public static String get(String url) throws IOException {
        HttpURLConnection conn = open(url);
        try {
            return new String(read(conn), StandardCharsets.UTF_8);
        } finally {
            conn.disconnect();
        }
    }

    /**
     * The bytes at the address (e.g. an image), or null when they can't be fetched.
     */
    public static byte[] getByte(String url) {
        try {
            HttpURLConnection conn = open(url);
            try {
                return read(conn);
            } finally {
                conn.disconnect();
            }
        } catch (Exception e) {
            return null;
        }
    }

    private static HttpURLConnection open(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(TIMEOUT);
        conn.setReadTimeout(TIMEOUT);
        return conn;
    }

    private static byte[] read(HttpURLConnection conn) throws IOException {
        int code = conn.getResponseCode();
        if (code >= 400) {
            throw new IOException("HTTP " + code);
        }
        try (InputStream in = conn.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }
}
