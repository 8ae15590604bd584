package com.taltalio.jyt.utils.permission;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

public class FileProviderCompat {
    private static final String AUTHORITY_SUFFIX = ".fileprovider";

    /**
     * On N and later, the grant flags are set on the intent before resolving. If FileProvider
     * resolution throws, for example because the path is not covered by the provider's configured
     * paths, the raw string is parsed as a URI instead. setFlags replaces any flags already on the
     * intent.
     */
    public static Uri getUriByStr(Context context, String filePath, Intent intent) {
        Uri uri = null;
        if (isN()) {
            try {
                //增加读写和临时生效权限
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                uri = getUriByFile(context, new File(filePath));
            } catch (Exception e) {
                uri = Uri.parse(filePath);
            }
        } else {
            uri = Uri.parse(filePath);
        }
        return uri;
    }

    public static Uri getUriByFile(Context context, File file) {
        Uri uri;
        if (isN()) {
            uri = getUriForFile24(context, file);
            // Grants read and write on the new content URI to this app's own package.
            context.grantUriPermission(context.getPackageName(), uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }

    public static void setIntentDataAndType(Context context, Intent intent, String type, File file) {
        Uri uri = getUriByFile(context, file);
        intent.setDataAndType(uri, type);
        if (isN()) {
            // setFlags overwrites, so any flags set on the intent before this call are lost.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
    }


    private static Uri getUriForFile24(Context context, File file) {
        // FileProvider only resolves this authority if a provider with the same authority string
        // is declared in the manifest.
        return FileProvider.getUriForFile(context, context.getPackageName() + AUTHORITY_SUFFIX, file);
    }


    private static boolean isN() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }
}
