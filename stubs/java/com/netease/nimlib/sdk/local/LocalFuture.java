/*
 * Part of the NetEase IM SDK stand-in (com.netease.nimlib.sdk): a request whose outcome is already
 * known. The callback set on it is called on the main thread, as the SDK does, unless the request
 * was aborted first.
 */
package com.netease.nimlib.sdk.local;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.RequestCallback;

public final class LocalFuture<T> implements AbortableFuture<T> {

    private final T result;
    private final int failCode;
    private volatile boolean aborted;

    private LocalFuture(T result, int failCode) {
        this.result = result;
        this.failCode = failCode;
    }

    public static <T> LocalFuture<T> success(T result) {
        return new LocalFuture<>(result, 0);
    }

    public static <T> LocalFuture<T> failed(int code) {
        return new LocalFuture<>(null, code);
    }

    /**
     * Runs the task on the main thread after the current one returns.
     */
    static void postToMain(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    @Override
    public void setCallback(final RequestCallback<T> callback) {
        if (callback == null) {
            return;
        }
        postToMain(new Runnable() {
            @Override
            public void run() {
                if (aborted) {
                    return;
                }
                if (failCode == 0) {
                    callback.onSuccess(result);
                } else {
                    callback.onFailed(failCode);
                }
            }
        });
    }

    @Override
    public boolean abort() {
        aborted = true;
        return true;
    }
}
