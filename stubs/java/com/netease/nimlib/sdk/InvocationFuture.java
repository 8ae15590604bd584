/*
 * Stand-in for the NetEase IM SDK's InvocationFuture (com.netease.nimlib.sdk.InvocationFuture): a
 * pending request whose outcome goes to the callback set on it.
 */
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {

    void setCallback(RequestCallback<T> callback);
}
