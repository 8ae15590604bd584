/*
 * Wraps one private SharedPreferences file, "inquiry_sdk_sp", in static helpers and keeps a
 * per-user keyword search history in it. init must run before any other call, because the
 * constructor is the only place the static sp field is set. Writes use apply. Reads pick the typed
 * getter from the type of the default value given. A user's history is stored as one ';'-joined
 * string under the card user id plus a fixed suffix.
 */
package com.taltalio.inquiry.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcelable;

import com.taltalio.inquiry.bean.HistoryKeywordWrapEntity;
import com.taltalio.inquiry.uikit.common.media.imagepicker.Constants;

import java.util.ArrayList;
import java.util.Arrays;

public class SPHelperUtil {

    /**
     * The instance is thrown away; only the static sp assignment matters.
     */
    private SPHelperUtil(Context context) {
        sp = context.getSharedPreferences("inquiry_sdk_sp", Context.MODE_PRIVATE);
    }

    private static SharedPreferences sp;

    public static void init(Context context) {
        new SPHelperUtil(context);
    }

    /**
     * Picks the typed setter from the runtime type. Any other type is stored as a toString string,
     * so it can only be read back with a String default. apply updates memory at once and writes
     * to disk in the background.
     */
    public static void put(String key, Object object) {
        SharedPreferences.Editor editor = sp.edit();
        if (object instanceof String) {
            editor.putString(key, String.valueOf(object));
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, object.toString());
        }
        editor.apply();
    }

    public static void remove(String key) {
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        editor.apply();
    }


    @SuppressWarnings("unchecked")
    public static <T> T get(String key, T t) {
        // The default's runtime type picks the getter: get("n", 0) reads an int and get("n", "")
        // reads a string. A default of any other type, or null, returns null. SharedPreferences
        // throws ClassCastException if the stored value has a different type.
        if (t instanceof String) {
            return (T) sp.getString(key, (String) t);
        }
        if (t instanceof Integer) {
            return (T) Integer.valueOf(sp.getInt(key, (Integer) t));
        }
        if (t instanceof Boolean) {
            return (T) Boolean.valueOf(sp.getBoolean(key, (Boolean) t));
        }
        if (t instanceof Float) {
            return (T) Float.valueOf(sp.getFloat(key, (Float) t));
        }
        if (t instanceof Long) {
            return (T) Long.valueOf(sp.getLong(key, (Long) t));
        }
        return null;
    }

    public static void cleanSearchHistory() {
        String key = UserHelper.getInstance().getCardUserId();
        // Clears the history by writing an empty string under the key rather than removing it.
        SPHelperUtil.put(key + Constants.KEY_DOCTOR_SEARCH_HISTORY, "");
    }

    public static void putSearchHistory(String searchKeywords) {
        String key = UserHelper.getInstance().getCardUserId();
        String sh = SPHelperUtil.get(key + Constants.KEY_DOCTOR_SEARCH_HISTORY, "");
        if (StringUtil.isEmpty(sh)) {
            SPHelperUtil.put(key + Constants.KEY_DOCTOR_SEARCH_HISTORY, searchKeywords);
        } else {
            // Matching is exact and duplicates are skipped. Adding "b" to "a;b" leaves it
            // unchanged, while adding "c" gives "a;b;c", so the oldest keyword comes first.
            if (!Arrays.asList(sh.split(";")).contains(searchKeywords)) {
                StringBuilder stringBuilder = new StringBuilder(sh);
                stringBuilder.append(";").append(searchKeywords);
                SPHelperUtil.put(key + Constants.KEY_DOCTOR_SEARCH_HISTORY, stringBuilder.toString());
            }
        }
    }

    public static ArrayList<Parcelable> getSearchHistory() {
        String key = UserHelper.getInstance().getCardUserId();
        String sh = SPHelperUtil.get(key + Constants.KEY_DOCTOR_SEARCH_HISTORY, "");
        if (StringUtil.isEmpty(sh)) {
            return new ArrayList<>();
        } else {
            // Each ';'-separated piece becomes one HistoryKeywordWrapEntity, in stored order.
            String[] items = sh.split(";");
            ArrayList<Parcelable> dataSource = new ArrayList<>(items.length);
            for (String item : items) {
                HistoryKeywordWrapEntity h = new HistoryKeywordWrapEntity(item);
                dataSource.add(h);
            }
            return dataSource;
        }
    }

}
