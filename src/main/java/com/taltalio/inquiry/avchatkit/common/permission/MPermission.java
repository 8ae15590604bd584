/*
 * Dispatches a permission result by reflection. onRequestPermissionsResult sorts the grant results
 * into one of three outcomes, then invoke scans the target's public methods for the matching
 * annotation with the same request code and calls each one with no arguments. codeOf reads the
 * code from whichever of the three annotations was found. Annotated methods must therefore be
 * public and take no parameters.
 */
package com.taltalio.inquiry.avchatkit.common.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.taltalio.inquiry.avchatkit.common.permission.annotation.OnMPermissionDenied;
import com.taltalio.inquiry.avchatkit.common.permission.annotation.OnMPermissionGranted;
import com.taltalio.inquiry.avchatkit.common.permission.annotation.OnMPermissionNeverAskAgain;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

/**
 * Hands the result of a runtime permission request to the method of the screen annotated for
 * it: @OnMPermissionGranted(code) when all were granted, else @OnMPermissionNeverAskAgain(code)
 * when a refusal cannot be asked again, else @OnMPermissionDenied(code).
 */
public class MPermission {

    public static void onRequestPermissionsResult(Object target, int requestCode, String[] permissions,
                                                  int[] grantResults) {
        // A null or empty result array counts as not granted, so it ends at the denied handler.
        boolean granted = grantResults != null && grantResults.length > 0;
        boolean neverAskAgain = false;
        // The rationale check needs an Activity. For any other target this stays null, so
        // neverAskAgain is never set and a refusal goes to the denied handler.
        Activity activity = target instanceof Activity ? (Activity) target
                : target instanceof Fragment ? ((Fragment) target).getActivity() : null;
        for (int i = 0; grantResults != null && i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                // A refused permission for which the system would show no rationale is taken as
                // never-ask-again. The length check guards against a permissions array shorter
                // than grantResults.
                if (activity != null && permissions != null && i < permissions.length
                        && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                    neverAskAgain = true;
                }
            }
        }
        if (granted) {
            invoke(target, OnMPermissionGranted.class, requestCode);
        } else if (neverAskAgain && invoke(target, OnMPermissionNeverAskAgain.class, requestCode)) {
            return;
        } else {
            invoke(target, OnMPermissionDenied.class, requestCode);
        }
    }

    /**
     * Calls the methods of target annotated with annotation for requestCode; true when one was
     * found.
     */
    private static boolean invoke(Object target, Class<? extends Annotation> annotation, int requestCode) {
        boolean found = false;
        // getMethods lists public methods only, inherited ones included, so an annotated method
        // that is not public is never called.
        for (Method method : target.getClass().getMethods()) {
            Annotation a = method.getAnnotation(annotation);
            // Methods with parameters are skipped, since invoke passes no arguments.
            if (a == null || codeOf(a) != requestCode || method.getParameterTypes().length != 0) {
                continue;
            }
            try {
                method.setAccessible(true);
                method.invoke(target);
                // found is set only after a call returns. A method that throws is logged and does
                // not count as found.
                found = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return found;
    }

    private static int codeOf(Annotation a) {
        if (a instanceof OnMPermissionGranted) {
            return ((OnMPermissionGranted) a).value();
        } else if (a instanceof OnMPermissionDenied) {
            return ((OnMPermissionDenied) a).value();
        }
        return ((OnMPermissionNeverAskAgain) a).value();
    }
}
