package com.taltalio.inquiry.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.taltalio.inquiry.bean.XBaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns reply JSON into beans with Gson.
 */
public class DealJson {

    private static final Gson GSON = new Gson();

    /**
     * json is JSON text, or an object whose JSON is read again; a reply (XBaseResponse) gives its
     * param. Null when there is nothing to read or it does not parse.
     */
    public static <T> T toObject(Object json, Class<T> clazz) {
        if (json == null) {
            return null;
        }
        try {
            if (json instanceof XBaseResponse) {
                return toObject(((XBaseResponse) json).getParam(), clazz);
            }
            if (json instanceof String) {
                String text = (String) json;
                if (StringUtil.isEmpty(text)) {
                    return null;
                }
                return GSON.fromJson(text, clazz);
            }
            if (clazz.isInstance(json)) {
                return clazz.cast(json);
            }
            return GSON.fromJson(GSON.toJson(json), clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A JSON array as a list of clazz; an empty list for text that holds no array.
     */
    public static <T> List<T> toList(String json, Class<T> clazz) {
        List<T> list = new ArrayList<>();
        if (StringUtil.isEmpty(json)) {
            return list;
        }
        JsonElement element = JsonParser.parseString(json);
        if (!element.isJsonArray()) {
            return list;
        }
        for (JsonElement item : element.getAsJsonArray()) {
            list.add(GSON.fromJson(item, clazz));
        }
        return list;
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
