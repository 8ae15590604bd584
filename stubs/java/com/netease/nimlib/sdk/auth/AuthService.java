/*
 * Stand-in for the NetEase IM SDK's AuthService (com.netease.nimlib.sdk.auth.AuthService), taken
 * through NIMClient.getService(AuthService.class). Login succeeds for any account and token the
 * backend gave; a missing account or token fails.
 */
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.AbortableFuture;

public interface AuthService {

    AbortableFuture<LoginInfo> login(LoginInfo info);

    void logout();
}
