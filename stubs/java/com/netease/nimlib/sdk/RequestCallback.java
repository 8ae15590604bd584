/*
 * Stand-in for the NetEase IM SDK's RequestCallback (com.netease.nimlib.sdk.RequestCallback): the
 * outcome of one request, called on the main thread.
 */
package com.netease.nimlib.sdk;

public interface RequestCallback<T> {

    void onSuccess(T param);

    void onFailed(int code);

    void onException(Throwable exception);
}
