package com.lorvivan.ehui.utils;

import android.annotation.SuppressLint;
import android.app.Application;

/**
 * Holds the application for the library classes that need a context.
 */
public class Utils {

    @SuppressLint("StaticFieldLeak")
    private static Application sApplication;

    private Utils() {
    }

    /**
     * Called once from the application's onCreate.
     */
    public static void init(Application app) {
        if (app != null) {
            sApplication = app;
        }
    }

    /**
     * The application given to init, or the running application when init has not been called yet.
     */
    public static Application getApp() {
        if (sApplication == null) {
            sApplication = currentApplication();
        }
        if (sApplication == null) {
            throw new NullPointerException("Utils.init(Application) has not been called");
        }
        return sApplication;
    }

    @SuppressLint("PrivateApi")
    private static Application currentApplication() {
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Object app = activityThread.getMethod("currentApplication").invoke(null);
            return app instanceof Application ? (Application) app : null;
        } catch (Exception e) {
            return null;
        }
    }
}
