/*
 * Stand-in for the NetEase IM SDK's AbortableFuture (com.netease.nimlib.sdk.AbortableFuture): a
 * pending request that can be dropped before its outcome is delivered.
 */
package com.netease.nimlib.sdk;

public interface AbortableFuture<T> extends InvocationFuture<T> {

    /**
     * Drops the request: its callback is not called afterwards.
     */
    boolean abort();
}
