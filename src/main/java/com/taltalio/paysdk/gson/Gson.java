package com.taltalio.paysdk.gson;

import java.lang.reflect.Type;

/**
 * The pay SDK's bundled JSON mapper, kept under its own package name; it hands the work on to the
 * served com.google.gson library.
 */
public class Gson {
    private final com.google.gson.Gson gson;

    public Gson() {
        this(new com.google.gson.Gson());
    }

    Gson(com.google.gson.Gson gson) {
        this.gson = gson;
    }

    public String toJson(Object src) {
        return gson.toJson(src);
    }

    public <T> T fromJson(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    public <T> T fromJson(String json, Type typeOfT) {
        return gson.fromJson(json, typeOfT);
    }
}
