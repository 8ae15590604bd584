/*
 * Gives a device id that stays the same across calls. It is derived from ANDROID_ID when that is
 * available, or else taken from a random UUID kept in private preferences.
 */
package com.taltalio.smartguidance.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import com.lorvivan.ehui.utils.Utils;

import java.util.UUID;

/**
 * 设备信息
 */
public class DeviceUtils {
    private static final String SP_NAME = "smart_guidance_device";
    private static final String KEY_UUID = "device_uuid";

    private DeviceUtils() {
    }

    /**
     * 设备唯一标识：优先 ANDROID_ID，取不到时生成一个 UUID 并保存，之后每次返回同一个值
     */
    public static String getUUid() {
        Context context = Utils.getApp();
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(androidId)) {
            // nameUUIDFromBytes builds a name-based (MD5) UUID, so the same ANDROID_ID always
            // yields the same 36-character string; getBytes uses the platform default charset.
            return UUID.nameUUIDFromBytes(androidId.getBytes()).toString();
        }
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        String uuid = sp.getString(KEY_UUID, "");
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            // apply writes to disk later, but the in-memory preferences hold the value at once, so
            // the next call in this process reads the same UUID back.
            sp.edit().putString(KEY_UUID, uuid).apply();
        }
        return uuid;
    }
}
