package com.taltalio.jyt.utils;

import android.content.Context;

import java.io.File;

/**
 * 存储目录
 */
public class SDDirUtils {

    /**
     * Folder for downloaded installation packages: "apk" in the app's external files folder, or
     * in its internal files folder when no external storage is mounted. Made when missing.
     */
    public static File getExternalApkDir(Context context) {
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        File dir = new File(base, "apk");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
