package com.taltalio.paysdk.gson;

/**
 * Builder of the pay SDK's bundled JSON mapper (served com.google.gson underneath).
 */
public class GsonBuilder {
    private final com.google.gson.GsonBuilder builder = new com.google.gson.GsonBuilder();

    public GsonBuilder disableHtmlEscaping() {
        builder.disableHtmlEscaping();
        return this;
    }

    public Gson create() {
        return new Gson(builder.create());
    }
}
