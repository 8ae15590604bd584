/*
 * Wraps one SharedPreferences file per name and caches each wrapper, so every getInstance call
 * with the same name returns the same object. The no-argument form uses a fixed default file.
 * Writes go through apply, and reads return the given default when a key is missing.
 */
package com.lorvivan.ehui.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * Key-value settings kept in SharedPreferences, one file per name.
 */
public class SPUtils {

    private static final String DEFAULT_NAME = "spUtils";
    private static final Map<String, SPUtils> INSTANCES = new HashMap<>();

    private final SharedPreferences mSp;

    private SPUtils(String name) {
        mSp = Utils.getApp().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SPUtils getInstance() {
        return getInstance(DEFAULT_NAME);
    }

    /**
     * Synchronized so that two threads asking for a new name at the same moment create and store
     * only one instance in the HashMap.
     */
    public static synchronized SPUtils getInstance(String name) {
        SPUtils spUtils = INSTANCES.get(name);
        if (spUtils == null) {
            spUtils = new SPUtils(name);
            INSTANCES.put(name, spUtils);
        }
        return spUtils;
    }

    public void put(String key, String value) {
        mSp.edit().putString(key, value).apply();
    }

    public void put(String key, boolean value) {
        mSp.edit().putBoolean(key, value).apply();
    }

    public String get(String key, String defaultValue) {
        return mSp.getString(key, defaultValue);
    }

    public boolean get(String key, boolean defaultValue) {
        return mSp.getBoolean(key, defaultValue);
    }

    public void remove(String key) {
        mSp.edit().remove(key).apply();
    }
}
