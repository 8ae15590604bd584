/*
 * Stand-in for the "YH" renamed copy of AndroidUtilCode that the app was built with (not served): it hands
 * each call on to the served com.blankj:utilcode 1.30.7.
 */
package com.blankj.utilcode.util;

import android.app.Activity;

import java.util.List;

/**
 * Builds one utilcode PermissionUtils in permission() and passes each listener on to it, wrapped
 * in utilcode's own interfaces, so utilcode decides when the rationale, callback and theme run;
 * request() starts the request.
 */
public final class YHPermissionUtils {

    private final PermissionUtils permissions;

    private YHPermissionUtils(PermissionUtils permissions) {
        this.permissions = permissions;
    }

    /** Permissions or permission groups (PermissionConstants names such as "STORAGE"). */
    public static YHPermissionUtils permission(String... permissions) {
        return new YHPermissionUtils(PermissionUtils.permission(permissions));
    }

    public YHPermissionUtils rationale(final OnRationaleListener listener) {
        permissions.rationale((activity, shouldRequest) -> listener.rationale(activity, shouldRequest::again));
        return this;
    }

    public YHPermissionUtils callback(final FullCallback callback) {
        permissions.callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> permissionsGranted) {
                callback.onGranted(permissionsGranted);
            }

            @Override
            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                callback.onDenied(permissionsDeniedForever, permissionsDenied);
            }
        });
        return this;
    }

    public YHPermissionUtils theme(final ThemeCallback callback) {
        permissions.theme(callback::onActivityCreate);
        return this;
    }

    public void request() {
        permissions.request();
    }

    public interface OnRationaleListener {

        void rationale(Activity activity, ShouldRequest shouldRequest);

        interface ShouldRequest {
            void again(boolean again);
        }
    }

    public interface FullCallback {

        void onGranted(List<String> permissionsGranted);

        void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied);
    }

    public interface ThemeCallback {

        void onActivityCreate(Activity activity);
    }
}
