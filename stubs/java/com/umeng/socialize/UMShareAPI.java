// Stand-in for Umeng share (com.umeng.socialize.UMShareAPI): signing in to share platforms. No platform can be
// reached here, so no platform is ever signed in: signing in fails (with the "not installed" code when the
// platform's app is missing) and signing out succeeds at once.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;

public class UMShareAPI {
    public static final int ACTION_AUTH = 0;
    public static final int ACTION_DELETE = 1;

    private static UMShareAPI sInstance;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    public boolean isAuthorize(Activity activity, SHARE_MEDIA platform) {
        return false;
    }

    public void doOauthVerify(final Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                String error = ShareAction.isClientInstalled(activity, platform)
                        ? ShareAction.ERROR_NOT_SHARED : ShareAction.ERROR_NOT_INSTALLED;
                listener.onError(platform, ACTION_AUTH, new Throwable(error));
            }
        });
    }

    public void deleteOauth(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                listener.onComplete(platform, ACTION_DELETE, new HashMap<String, String>());
            }
        });
    }

    /** Results of platform screens; none is ever started here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void release() {
    }
}
