package com.lanrifen.ecpaysdk.gson;

/**
 * The payment SDK's bundled JSON mapper, kept under its own package name; it hands the work on to
 * the served com.google.gson library.
 */
public class Gson {
    private final com.google.gson.Gson gson = new com.google.gson.Gson();

    public <T> T fromJson(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }
}
